/*
 * Swing test frame that shows an empty JGBBoard above a single "Open File" button. Pressing the
 * button opens a file chooser, and when a file is approved its absolute path is printed to
 * standard output.
 */
package gb.frontend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TestMain extends JFrame implements ActionListener {
  private JGBBoard boardPanel;
  private JPanel buttonPanel;
  /**
   * A single chooser is kept for the frame, so each dialog opens where the last one ended.
   */
  private JFileChooser fc = new JFileChooser();

  public TestMain(String s) {
    super(s);
  }

  public static void main (String[] argv) {
    TestMain f = new TestMain("Testing");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    f.boardPanel = new JGBBoard();

    f.buttonPanel = new JPanel();
    JButton[] buttonlist =  new JButton[] {
      new JButton("Open File")
    };

    for (int i=0; i < buttonlist.length; f.buttonPanel.add(buttonlist[i]), i++);

    for (int i=0; i < buttonlist.length; buttonlist[i++].addActionListener(f));

    f.getContentPane().add(f.buttonPanel, BorderLayout.SOUTH);
    f.getContentPane().add(f.boardPanel, BorderLayout.CENTER);

    f.pack();
    f.show();

  }

  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();

    if (command.equals("Open File")){
      int returnVal = fc.showOpenDialog(this);
      // Cancelling or an error in the dialog leaves nothing printed.
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        String name = fc.getSelectedFile().getAbsolutePath();
        System.out.println(name);
      }
    }
  }
}
