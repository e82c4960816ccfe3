/*
 * Shows game log messages in a popup window: makePopupWindow builds a frame holding a scrolling
 * text area, registers that area with GameLogger, and each logUpdate call then appends one message
 * as its own line.
 */
package gb.frontend;

import gb.GameLogger;
import gb.LogObserver;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
   Text area that shows the game log messages.
*/
public class JLogObserver extends JTextArea implements LogObserver {

  public JLogObserver() {

    super();
    // Wraps long messages instead of letting one line widen the text area.
    setLineWrap(true);
  }

  public void logUpdate(String s) {
    
    append(s+"\n");
  }


  public static void makePopupWindow() {

    JFrame popup = new JFrame("Log Observer");
    popup.getContentPane().setLayout(new BorderLayout());
    JLogObserver logo = new JLogObserver();
    GameLogger.installObserver(logo);
    JComponent scroller = new JScrollPane(logo);
    scroller.setAutoscrolls(true);
    popup.getContentPane().add(scroller,BorderLayout.CENTER);
    popup.show();
    popup.setSize(new Dimension(400,200));
    popup.setLocation(100,100);
  }

  public String toString() {
    return "GizmoBall Graphical Log Observer";
  }
}
