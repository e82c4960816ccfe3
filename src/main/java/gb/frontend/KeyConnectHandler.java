/*
 * Lets the user bind a keyboard key to a board element in three steps. The constructor asks in a
 * dialog whether a key press or a key release should trigger. keyPressed then records the first
 * key code typed, and each later mouse click on an element connects that key event to it through
 * the GizmoEngine. triggerType and keycode start at -1 and gate each step, and makeInfoFrame
 * redraws the shared info panel after every change.
 */
package gb.frontend;

import gb.GameOptions;
import gb.IllegalBoardElementException;
import gb.RepInvException;
import gb.backend.BoardElement;
import gb.backend.GizmoEngine;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class KeyConnectHandler extends MouseAdapter implements KeyListener{
  private static String INSTRUCTIONS="To connect your chosen key\n"+
    "to a gizmo, click on the gizmo.\nTo choose a new key event, click\non the "+
    "KeyConnect button again.";
  private static String KEYPRESS_INSTRUCTIONS="Type the trigger key on\nthe key "+
    "board now";


  private JGBInfoFrame infoFrame;
  private String lastConnection;

  private GizmoEngine g;
  private int time_to_live;
  /**
   * Holds the dialog's answer: 0 or 1 for the two options, or -1 if the dialog is closed, in which
   * case keyPressed never records a key.
   */
  private int triggerType=-1;
  private static int TRIGGER_KEY_PRESS=0;
  private static int TRIGGER_KEY_RELEASE=1;
  private int keycode=-1;

  public KeyConnectHandler(GizmoEngine g, JFrame frame,
			   JGBInfoFrame infoFrameToBeUsed){
    if(g==null)
      throw new RepInvException("g null in new KeyConnectHandler(...)");
    this.g=g;
    time_to_live=1;
    lastConnection=null;

    infoFrame=infoFrameToBeUsed;
    Object[] triggerOptions= {"KeyPress", "KeyRelease"};
    makeInfoFrame();
    triggerType=JOptionPane.showOptionDialog
      (frame,
       "Would you like to trigger on a key press or a key release?","KeyConnect",
       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, 
       triggerOptions, triggerOptions[TRIGGER_KEY_PRESS]);
    makeInfoFrame();
  }

  private void makeInfoFrame(){
    infoFrame.getContentPane().removeAll();
    infoFrame.getContentPane().add(new JLabel("KeyConnect:"), BorderLayout.NORTH);
    // Until both a trigger and a key are known, only the prompt to type a key is shown; after that
    // the click instructions, the last connection and the chosen key event appear.
    if(triggerType==-1 || keycode==-1)
      infoFrame.getContentPane().add(new JTextArea(KEYPRESS_INSTRUCTIONS),
				     BorderLayout.CENTER);
    else{
      String s=INSTRUCTIONS;
      if(lastConnection!=null)
	s=s+lastConnection;
      infoFrame.getContentPane().add(new JTextArea(s), BorderLayout.CENTER);
      infoFrame.getContentPane().add(new JLabel("KeyEvent: "+
						getKeyEventString()),
				     BorderLayout.SOUTH);
    }
    infoFrame.updateInfoFrame();
  }

  private String getKeyEventString(){
    String s=GameOptions.getKeyString(keycode);
    // Any trigger other than a press is shown as up, so triggerType 1 reads as the key name
    // followed by " up".
    if(triggerType==TRIGGER_KEY_PRESS)
      s=s+" down";
    else
      s=s+" up";
    return s;
  }
  
  public void keyPressed(KeyEvent e) {
    // Only the first key pressed after a trigger was chosen is kept; later keys are ignored once
    // keycode is set.
    if(triggerType>=0 && keycode <0){
      keycode=e.getKeyCode();
      makeInfoFrame();
    }
  }
  
  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e){

  }

  public void mouseClicked(MouseEvent e){
    int x=e.getX();
    int y=e.getY();
    if(time_to_live>0){
      if(keycode>=0 && triggerType>=0){
	// screen pixels to board coordinates
	double x_board=(double)(x-JGBBoard.borderWidth)/JGBBoard.L;
	double y_board=(double)(y-JGBBoard.borderWidth)/JGBBoard.L;
	
	if(GameOptions.validPos(x_board, y_board)){
	  BoardElement be=g.getElementAt(x_board, y_board);
	  if(be!=null){
	    // If the engine rejects the element, the exception is dropped and lastConnection and the
	    // panel stay as they were.
	    try{
	      if(triggerType==TRIGGER_KEY_PRESS)
		g.connectKeyPress(keycode, be);
	      else if(triggerType==TRIGGER_KEY_RELEASE)
		g.connectKeyRelease(keycode, be);
	      lastConnection="\nLast connected:\n"+
		getKeyEventString()+" to "+be+".";
	      makeInfoFrame();
	    }
	    catch(IllegalBoardElementException excep){}
	  }
	}
      }
    }
  }

}
