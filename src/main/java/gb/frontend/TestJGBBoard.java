/*
 * Swing test frame that puts a JGBBoard above a row of five buttons. Each shape button toggles
 * fixed shapes on and off the board, and Clear fills the canvas with blue. main builds the frame
 * and both panels and registers the frame as the listener for every button, so all clicks go to
 * actionPerformed.
 */
package gb.frontend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TestJGBBoard extends JFrame implements ActionListener {
  private JGBBoard boardPanel;
  private JPanel buttonPanel;

  /**
   * Each flag records whether its shapes are currently shown. It flips after every press, so the
   * next press undraws the same coordinates it drew.
   */
  private boolean rectangleIsDrawn;
  private boolean lineIsDrawn;
  private boolean triangleIsDrawn;
  private boolean circleIsDrawn;

  public TestJGBBoard(String s) {
    super(s);
  }

  public static void main (String[] argv) {
    TestJGBBoard f = new TestJGBBoard("Testing JGBBoard");
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    f.boardPanel = new JGBBoard();

    f.buttonPanel = new JPanel();
    JButton[] buttonlist =  new JButton[] {
      new JButton("Rectangle"),
      new JButton("Line"),
      new JButton("Triangle"),
      new JButton("Circle"),
      new JButton("Clear")};
    // The add and the increment both sit in the loop's update clause, so the loop has an empty
    // body.
    for (int i=0; i < buttonlist.length; f.buttonPanel.add(buttonlist[i]), i++);

    for (int i=0; i < buttonlist.length; buttonlist[i++].addActionListener(f));

    f.getContentPane().add(f.buttonPanel, BorderLayout.SOUTH);
    f.getContentPane().add(f.boardPanel, BorderLayout.CENTER);

    f.pack();
    f.show();

  }

  /**
   * The action command is the button's label, so a label and the string it is compared with here
   * must change together. Clear does not reset the flags, so a shape that was on before Clear is
   * undrawn, not drawn, on its next press.
   */
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();

    if (command.equals("Rectangle")) {
      // Draw rectangle
      if (!rectangleIsDrawn) {
        boardPanel.drawFilledRectangle(2, 2, 10,10, DrawingCanvas.RED);
      }
      else boardPanel.undrawFilledRectangle(2, 2, 10,10);
      rectangleIsDrawn = !rectangleIsDrawn;
    }
    else if (command.equals("Triangle")) {
      // Draw triangle
      if (!triangleIsDrawn) {
        // Two triangles are drawn together and undrawn together under one flag.
        boardPanel.drawFilledTriangle(19,0, 18,3, 19,2, DrawingCanvas.RED);
        boardPanel.drawFilledTriangle(0,0, 1,0, 0,1, DrawingCanvas.GREEN);
      }
      else {
        boardPanel.undrawFilledTriangle(19,0, 18,3, 19,2);
        boardPanel.undrawFilledTriangle(0,0, 1,0, 0,1);
      }
      triangleIsDrawn = !triangleIsDrawn;
    }

    else if (command.equals("Line")) {
      // Draw line
      if (!lineIsDrawn) {
        boardPanel.drawLine(10f,10f,12f,13f, DrawingCanvas.BLACK);
        boardPanel.drawLine(20f,20f,15,15, DrawingCanvas.PURPLE);
      }
      else {
        boardPanel.undrawLine(10f,10f,12f,13f);
        boardPanel.undrawLine(20f,20f,15,15);
      }
      lineIsDrawn = !lineIsDrawn;
    }

    else if (command.equals("Circle")) {
      // Draw Circle
      if (!circleIsDrawn) {
        boardPanel.drawFilledCircle(12f, 12f, 4, DrawingCanvas.GREEN);
      }
      else {
        boardPanel.undrawFilledCircle(12f, 12f,4);
      }
      circleIsDrawn = !circleIsDrawn;
    }
    else if (command.equals("Clear")) {
      // Clear canvas
      boardPanel.clearCanvas(DrawingCanvas.BLUE);
    }
  }
}
