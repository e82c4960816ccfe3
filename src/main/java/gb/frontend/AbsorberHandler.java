/*
 * Turns two mouse clicks on the board into one absorber. The first valid click stores a corner in
 * X1/Y1. A second click more than one unit right of and below it makes an element from the
 * absorber prototype at the first corner and sizes it from the span between the clicks. Every
 * second click, accepted or not, resets X1/Y1, and makeInfoFrame rebuilds the side panel after
 * each change of state.
 */
package gb.frontend;

import gb.GameLogger;
import gb.GameOptions;
import gb.IllegalBoardElementException;
import gb.IllegalPositionException;
import gb.IllegalPropertyException;
import gb.RepInvException;
import gb.backend.BoardElement;
import gb.backend.GizmoEngine;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class AbsorberHandler
  extends MouseAdapter
{
	private static String INITIAL_INSTRUCTIONS =
			  "To make an absorber, you first\n" +
				"click on the position you would like\n" +
				"the upper right corner, and then\n" +
			  "you click on the position you would like\n" +
			  "to be the lower right corner.";

	private static String MID_INSTRUCTIONS = 
			 "Please click on a second point\n" +
			 "to define the lower right corner\n"+
			 " of this absorber";

	private GizmoEngine g;
	/**
	 * Clicks are acted on only while this is positive; the constructor sets it to 1.
	 */
	private int time_to_live;
  /**
   * First corner in board units, or -1.0 for both when none is chosen; stored corners are always
   * positive, so they cannot clash with this sentinel.
   */
  private double X1,Y1;
	/**
	 * First element type whose getType is "Absorber"; passed to makeElement as the kind of element
	 * to create.
	 */
	private BoardElement sampleAbsorber = null;
	private JGBInfoFrame infoFrame;

	public AbsorberHandler(GizmoEngine g, JGBInfoFrame infoFrame)
	{
		if (g == null)
			throw new RepInvException("g null in new AbsorberHandler(...)");
		this.g = g;
		time_to_live = 1;
		this.infoFrame = infoFrame;

		Iterator      it = g.listAvailableElementTypes();
		BoardElement  be;
		while (it.hasNext()) {
			be = (BoardElement)it.next();
			if (be.getType().equals("Absorber")) {
				sampleAbsorber = be;
				break;
			}
		}
	if ( sampleAbsorber == null)
		throw new RepInvException("Could not find a canonical absorber");
		
		Y1 = -1.0;
		X1 = -1.0;
		makeInfoFrame();
	}
	
	private void makeInfoFrame()
	{
		String instructions = null;
		String target       = null;
		
		// The two fields are always reset together, so both being -1.0 means no first corner is
		// pending.
		if (X1 == -1.0 && Y1 == -1.0) { // No first point chosen
			instructions = INITIAL_INSTRUCTIONS;
			target     = "No point selected";
		}
		else { // First point has been chosen.
			instructions = MID_INSTRUCTIONS;
			target     = "Point (" + X1 + "," + Y1 + ") selected.";
		}
		infoFrame.getContentPane().removeAll();
		infoFrame.getContentPane().add(new JLabel("Make: Absorber"), BorderLayout.NORTH);
		infoFrame.getContentPane().add(new JTextArea(instructions), BorderLayout.CENTER);
		infoFrame.getContentPane().add(new JLabel(target), BorderLayout.SOUTH);
		infoFrame.updateInfoFrame();
	}
	
	public void mouseClicked(MouseEvent mevent)
	{
		double X2,Y2;
		int x,y;
		
		x = mevent.getX();
		y = mevent.getY();
		BoardElement myAbsorber;
		
		if (time_to_live > 0) {
			// Pixel to board units: subtract the border, then divide by the cell size L; with a
			// border of 10 and L of 20, x=110 gives 5.0.
			X2 = (x-JGBBoard.borderWidth)/(double)JGBBoard.L;
			Y2 = (y-JGBBoard.borderWidth)/(double)JGBBoard.L;

			if (X2 > 0 && Y2 > 0 && GameOptions.validPos(X2, Y2)) { // inside board.
				if ((X1 < 0) && (Y1 < 0)) {
					X1 = X2;
					Y1 = Y2;
					makeInfoFrame();
				}
				else if (X2 > X1 + 1.0 && Y2 > Y1 + 1.0) {
						try { // Create the absorber.
							// A failure to create the absorber is only logged, and the sizing below
							// is skipped, so an element already at the first point is left alone.
							g.makeElement(X1,Y1,sampleAbsorber);
							myAbsorber = g.getElementAt(X1,Y1);
							if (myAbsorber == null) {
								throw new RepInvException("myAbsorber is null");
							}
							// Change the properties of the created object.
							// Both corners are counted, hence the +1. For X1=2.3 and X2=5.6 the
							// width is round(4.3)=4.
							int width  = (int)Math.round(X2-X1+1.0);
							int height = (int)Math.round(Y2-Y1+1.0);
							// Height is set before width, so a refused height leaves the width
							// unset and skips drawBoard.
							myAbsorber.setProperty("height",Integer.toString(height));
							myAbsorber.setProperty("width",Integer.toString(width));
							g.drawBoard();
						}
						catch (IllegalBoardElementException ibee) {
							GameLogger.printLog("Backend could not create an abosrber");
						}
						catch (IllegalPositionException ipe) {
							GameLogger.printLog("Illegal Position reported.");
						}
						catch (IllegalPropertyException ipe) {
							GameLogger.printLog("Unable to change absorber property: " +
									ipe.getMessage());
						}
						// Reached after success or any caught failure, so the next click always
						// starts a new absorber.
						Y1 = -1.0;
						X1 = -1.0;
						makeInfoFrame();
				}
				else { // Not valid second point.
						// A rejected second point also discards the first, so the user starts
						// again from the first corner.
						GameLogger.printLog("(" + X2 + "," + Y2 + ")" +
								" is not a valid second point for making an Absorber.");
						Y1 = -1.0;
						X1 = -1.0;
						makeInfoFrame();
				}
			}
		}
	}
}
