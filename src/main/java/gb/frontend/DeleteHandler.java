/*
 * Removes whichever board element the user clicks and shows it in the side panel. Each click
 * converts pixels to board units and asks the engine for the element there. If one exists, the
 * handler removes it, redraws the board and names the removed element in the panel.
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

public class DeleteHandler
   extends MouseAdapter
{
	private static String INSTRUCTIONS = 
			"To remove a gizmo on the board,\n" +
			"just click on it. There is no undo.\n" +
			"the last element removed is below.";

	private GizmoEngine g;
	private int time_to_live;
	
	private JGBInfoFrame infoFrame;

	public DeleteHandler(GizmoEngine g, JGBInfoFrame infoFrame)
	{
		if (g == null) {
			throw new RepInvException("g null in new DeleteHandler(...)");
		}
		this.g = g;
		time_to_live = 1;
		this.infoFrame = infoFrame;
		// The panel starts with no element named.
		makeInfoFrame(null);
	}

	private void makeInfoFrame(BoardElement be)
	{
		String elString  = null;

		if (be == null) {
			elString  = "No element.";
		}
		else {
			elString     = be.toString();
		}
		infoFrame.getContentPane().removeAll();
		infoFrame.getContentPane().add(new JLabel("Remove:"), BorderLayout.NORTH);
		infoFrame.getContentPane().add(new JTextArea(INSTRUCTIONS), BorderLayout.CENTER);
		infoFrame.getContentPane().add(new JLabel(elString), BorderLayout.SOUTH);
		infoFrame.updateInfoFrame();
	}

	public void mouseClicked(MouseEvent mevent)
	{
		double X,Y;
		int x,y;

		x = mevent.getX();
		y = mevent.getY();
		
		if (time_to_live > 0) {
			X = (double)(x-JGBBoard.borderWidth)/JGBBoard.L;
			Y = (double)(y-JGBBoard.borderWidth)/JGBBoard.L;

			if (GameOptions.validPos(X, Y)) { // inside board.
				BoardElement be = g.getElementAt(X, Y);
				if (be != null) { // There is something to delete.
					try {
						// If removal throws, the board is not redrawn and the panel still names
						// the previously removed element, with no message.
						g.removeElement(be);
						g.drawBoard();
						// The text comes from the removed object, which the handler still holds
						// after the engine drops it.
						makeInfoFrame(be);
					}
					catch (IllegalBoardElementException ibee) {}
				}
			}
		}
	}
}
