/*
 * Rotates the board element under each valid click through GizmoEngine.rotate, then redraws the
 * board and shows the rotated element in the info panel's bottom label. The panel starts with the
 * "No element." text because nothing has been rotated yet.
 */
package gb.frontend;

import gb.GameOptions;
import gb.IllegalBoardElementException;
import gb.RepInvException;
import gb.backend.BoardElement;
import gb.backend.GizmoEngine;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class RotateHandler extends MouseAdapter{
  private static String INSTRUCTIONS="To rotate a gizmo on the board,\n"+
    "just click on it. Only Triangle\nBumpers can be rotated. In the bar\n"+
    "below is the last board element that\nwas rotated";
  private GizmoEngine g;
  private int time_to_live;
  private JGBInfoFrame infoFrame;
  
  public RotateHandler(GizmoEngine g, JGBInfoFrame infoFrameToBeUsed){
    if(g==null)
      throw new RepInvException("g null in new RotateHandler(...)");
    this.g=g;
    time_to_live=1;
    infoFrame=infoFrameToBeUsed;
    makeInfoFrame(null);
  }

  private void makeInfoFrame(BoardElement be){
    String s;
    if(be==null)
      s="No element.";
    else
      s=be.toString();
    infoFrame.getContentPane().removeAll();
    infoFrame.getContentPane().add(new JLabel("Rotate:"), BorderLayout.NORTH);
    infoFrame.getContentPane().add(new JTextArea(INSTRUCTIONS),
			       BorderLayout.CENTER);
    infoFrame.getContentPane().add(new JLabel(s),BorderLayout.SOUTH);
    infoFrame.updateInfoFrame();
  }

  public void mouseClicked(MouseEvent e){
    int x=e.getX();
    int y=e.getY();
    if(time_to_live>0){
      // screen pixels to board coordinates
      double x_board=(double)(x-JGBBoard.borderWidth)/JGBBoard.L;
      double y_board=(double)(y-JGBBoard.borderWidth)/JGBBoard.L;
      
      if(GameOptions.validPos(x_board, y_board)){
	BoardElement be=g.getElementAt(x_board, y_board);
	// Clicks on empty space do nothing. An element the engine refuses to rotate throws, which
	// skips the redraw and leaves the label showing the previous element.
	if(be!=null){
	  try{
	    g.rotate(be);
	    g.drawBoard();
	    makeInfoFrame(be);
	  }
	  catch(IllegalBoardElementException excep){}
	}
      }
    }
  }
  
}
