package gb.frontend;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Small window showing information about the current
 * tool and the board's connections.
 */
public class JGBInfoFrame extends JFrame { 

  /* screen location of the frame */
  public static final int X = 710;
  public static final int Y = 50;

  public JGBInfoFrame() {
    setResizable(false);
    setTitle("Tool Information");
    setSize(200,200);
    setLocation(X,Y);
    getContentPane().setLayout(new BorderLayout());
  }

  /**
   * Repacks to fit new content and restores the fixed position. It shows the window on first use
   * and afterwards only repaints it.
   */
  public void updateInfoFrame() {
    pack();
    setLocation(X,Y);
    invalidate();
    if (!isVisible()) show();
    else {
      repaint();
      getContentPane().repaint();
    }
  }

}
