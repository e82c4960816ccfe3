/*
 * Places the element given to the constructor wherever the user clicks, passing each valid click
 * position and the same BoardElement to GizmoEngine.makeElement. The constructor fills the info
 * panel once, and after each successful placement only the count label changes.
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

public class MakeHandler extends MouseAdapter{
  private BoardElement be;
  private GizmoEngine g;
  private int time_to_live;
  private JGBInfoFrame infoFrame;
  private int currentCount;
  private JLabel countLabel;

  public MakeHandler(BoardElement be, GizmoEngine g, JGBInfoFrame infoFrame){
    if(g==null || be==null)
      throw new RepInvException("be or g null in new MakeHandler(...)");
    this.be=be;
    this.g=g;
    time_to_live=1;
    this.infoFrame=infoFrame;
    currentCount=0;
    countLabel=new JLabel("zero made");    
    String s="To make a "+be.getType()+" "+"click on unoccupied board space.";
    infoFrame.getContentPane().removeAll();
    infoFrame.getContentPane().add(new JLabel("Make: "+be.getType()),
				   BorderLayout.NORTH);
    infoFrame.getContentPane().add(new JTextArea(s), BorderLayout.CENTER);
    infoFrame.getContentPane().add(countLabel, BorderLayout.SOUTH);
    infoFrame.updateInfoFrame();       
  }

  /**
   * Changing the text of the label already in the panel is enough here, so the panel is refreshed
   * rather than rebuilt.
   */
  public void updateCountLabel(){
    countLabel.setText(currentCount+" made");
    infoFrame.updateInfoFrame();
  }

  public void mouseClicked(MouseEvent e){
    int x=e.getX();
    int y=e.getY();
    if(time_to_live>0){
      // screen pixels to board coordinates
      double x_board=(double)(x-JGBBoard.borderWidth)/JGBBoard.L;
      double y_board=(double)(y-JGBBoard.borderWidth)/JGBBoard.L;

      // Clicks outside the valid board area are ignored without logging.
      if(GameOptions.validPos(x_board, y_board)){
	try{
	  g.makeElement(x_board, y_board, be);
	  // The count rises only when makeElement returns without throwing; a rejected element or
	  // position is logged instead and the count is left unchanged.
	  currentCount++;
	  updateCountLabel();
	}
	catch(IllegalBoardElementException excep){
	  GameLogger.printLog("Illegal Board Element: "+excep.getMessage());
	}
	catch(IllegalPositionException excep){
	  GameLogger.printLog("Illegal Position: "+excep.getMessage());
	}
      }
    }
  }
  
}
