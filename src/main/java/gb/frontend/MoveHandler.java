/*
 * Moves a board element with two clicks. The first valid click picks the element under the pointer
 * and stores it in chosenBE. The second click asks GizmoEngine to move it to the clicked position
 * and redraws the board. makeInfoFrame rebuilds the info panel after each step to show the current
 * selection.
 */
package gb.frontend;

import gb.GameLogger;
import gb.GameOptions;
import gb.IllegalBoardElementException;
import gb.IllegalPositionException;
import gb.RepInvException;
import gb.backend.BoardElement;
import gb.backend.GizmoEngine;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class MoveHandler extends MouseAdapter{
  private static String INSTRUCTIONS="To move an element, first click\non "+
    "it, and then click on the new\nposition you would like it to have.\n"+
    "Flippers are decieving becuase they\nactually take up a 2x2 section "+
    "of the grid";

  private GizmoEngine g;
  private int time_to_live;
  private BoardElement chosenBE;
  private JGBInfoFrame infoFrame;

  public MoveHandler(GizmoEngine g, JGBInfoFrame infoFrameToBeUsed){
    if(g==null)
      throw new RepInvException("g null in new MoveHandler(...)");
    this.g=g;
    time_to_live=1;
    infoFrame=infoFrameToBeUsed;
    chosenBE=null;
    makeInfoFrame();
  }

  private void makeInfoFrame(){
    String s;
    if(chosenBE==null)
      s="No element selected";
    else
      s="Selected: "+chosenBE.toString();
    
    infoFrame.getContentPane().removeAll();
    infoFrame.getContentPane().add(new JLabel("Move:"), BorderLayout.NORTH);
    infoFrame.getContentPane().add(new JTextArea(INSTRUCTIONS),BorderLayout.CENTER);
    infoFrame.getContentPane().add(new JLabel(s), BorderLayout.SOUTH);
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
	if(chosenBE==null){	  
	  // If getElementAt returns null for an empty spot, chosenBE stays null, so the next click is
	  // again treated as a selection rather than a move target.
	  chosenBE=g.getElementAt(x_board, y_board);
	  makeInfoFrame();
	}
	else{
	  try{
	    g.moveElement(chosenBE, x_board, y_board);
	    g.drawBoard();
	    // The selection is cleared only after a successful move. If the engine throws, the error
	    // is logged and the element stays selected, so the next click tries another position for
	    // it.
	    chosenBE=null;
	    makeInfoFrame();
	  }
	  catch(IllegalBoardElementException excep){
	    GameLogger.printLog("GameEngine:"+excep.getMessage());
	  }
	  catch(IllegalPositionException excep){
	    GameLogger.printLog("GameEngine: "+excep.getMessage()); 
	  }
	}	
      }
    }
  }
  
}
