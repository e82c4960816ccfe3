/*
 * Connects one gizmo's trigger to the actions of others through clicks. The first click that lands
 * on an element fixes it as the source, and nothing here clears it again. Each later click on an
 * element calls connectElement from that source, records the pair in lastConnection and redraws
 * the panel and the board.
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

public class ConnectHandler
	extends MouseAdapter
{
	/* Instructions that is displayed when we are waiting for the first
	    gizmo to be chosen	*/
	private static String INITIAL_INSTRUCTIONS =
	"To connect the trigger of\n" +
	"one gizmo to the action of\n" +
	"another (for instance connecting\n" +
	"a ball hitting a square bumper to\n" +
	"a flipper flipping, fist you click\n" +
	"on the trigger gizmo, and then you\n" +
	"click on the triggee gizmo.";

	/* Instructions we continue to display after we have chosen a source
	    gizmo.	*/
	private static String CHOSEN_INSTRUCTIONS =
	"Any gizmo you click will be connected\n" +
	"to the trigger of the source below. To\n" +
	"choose another source, click on the connect\n" +
	"button again.";

	private JGBInfoFrame infoFrame;
	/**
	 * Text of the most recent successful connection, appended to the instructions; null until the
	 * first one.
	 */
	private String       lastConnection;
	private GizmoEngine g;
	private int time_to_live;
  private BoardElement source, target;

	public ConnectHandler(GizmoEngine g, JGBInfoFrame infoFrame)
	{
		if (g == null)
			throw new RepInvException("g null in new ConnectHandler(...)");
		this.g = g;
		time_to_live = 1;
		source = target = null;
		this.infoFrame = infoFrame;
		lastConnection = null;
		makeInfoFrame();
	}
	
	public void makeInfoFrame()
	{
		String instructions = null;
		String source2      = null;
		
		// With no source the last connection is not shown, and the initial instructions appear
		// instead.
		if (source == null) { // No source chosen
			instructions = INITIAL_INSTRUCTIONS;
			source2     = "Soure: None.";
		}
		else { // Source has been chosen.
			instructions = CHOSEN_INSTRUCTIONS;
			if (lastConnection != null) { // Not first connection.
				instructions += lastConnection;
			}
			source2     = "Source: " + source;

		}
		infoFrame.getContentPane().removeAll();
		infoFrame.getContentPane().add(new JLabel("Connect:"), BorderLayout.NORTH);
		infoFrame.getContentPane().add(new JTextArea(instructions), BorderLayout.CENTER);
		infoFrame.getContentPane().add(new JLabel(source2), BorderLayout.SOUTH);
		infoFrame.updateInfoFrame();
	}

	public void mouseClicked(MouseEvent mevent)
	{
		double X,Y;
		int x,y;
		
		x = mevent.getX();
		y = mevent.getY();
		
		if (time_to_live > 0) {
			X = (x-JGBBoard.borderWidth)/(double)JGBBoard.L;
			Y = (y-JGBBoard.borderWidth)/(double)JGBBoard.L;

			if (GameOptions.validPos(X, Y)) { // inside board.
				if (source == null) {
					// A click on an empty spot leaves source null, so the next click is again
					// taken as the choice of source.
					source = g.getElementAt(X,Y);
					makeInfoFrame();
				}
				else {
					target = g.getElementAt(X,Y);
					// Once a source is set, clicks on empty spots are ignored.
					if (target != null) {
						// If connectElement throws, the lines after it are skipped, so
						// lastConnection and the panel keep their old content and nothing is
						// reported.
						try {
							g.connectElement(source,target);
							lastConnection = "\nLast connected:\n" + source +
									" to " + target + ".";
							makeInfoFrame();
							g.drawBoard();
						}
						catch (IllegalBoardElementException ibee) {}
					}
				}
			}
		}
	}
}
