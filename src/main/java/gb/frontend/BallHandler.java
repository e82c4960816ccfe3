/*
 * Places a ball where the user clicks and then asks for its starting velocity. A valid click makes
 * an element from the ball prototype; only if that succeeds does a dialog with two sliders open,
 * and its OK button copies their values into Vx and Vy. The dialog is modal, so the code after
 * show() runs only once it closes. That code writes the values into the new ball's vx and vy
 * properties and restores the initial instructions.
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
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;

public class BallHandler
	extends MouseAdapter
{
	private static String INITIAL_INSTRUCTIONS =
		"To make a ball, first click\n" +
		"on the board space, the ball\n" +
		"will occupy. You can not place\n" +
		"balls too close to other board\n" +
		"objects.";

	private static String VELOCITY_INSTRUCTIONS =
		"Set the ball's initial velocity\n" +
		"using the sliders. The X-velocity\n" +
		"field sets the ball's velocity\n" +
		"from left to right, and the\n" +
		"Y-velocity field sets the ball's\n" +
		"velocity top to bottom.";

	private GizmoEngine g;
	private int time_to_live;
  /**
   * Last chosen velocity, kept across clicks, so a dialog closed without OK leaves the previous
   * ball's values (0 at first) in place.
   */
  private double Vx = 0,Vy = 0;
	/**
	 * First element type whose getType is "Ball"; if no type matches, it stays null.
	 */
	private BoardElement sampleBall = null;
	private JFrame jf;
	JSlider xVelocity, yVelocity;
	JDialog velocityDialog;
	private JGBInfoFrame infoFrame;

	public BallHandler(GizmoEngine g, JFrame jf, JGBInfoFrame infoFrame)
	{
		if (g == null)
			throw new RepInvException("g null in new BallHandler(...)");
		this.g = g;
		this.jf = jf;
		time_to_live = 1;
		Iterator      it = g.listAvailableElementTypes(); 
		BoardElement  be;
		while (it.hasNext()) {
			be = (BoardElement)it.next();
			if (be.getType().equals("Ball")) {
				sampleBall = be;
				break;
			}
		}

		this.infoFrame = infoFrame;
		setupInfoPane(INITIAL_INSTRUCTIONS);
	}

	/* Sets up the info frame with the given instruction */
	private void setupInfoPane(String instructions)
	{
		infoFrame.getContentPane().removeAll();
		infoFrame.getContentPane().add(new JLabel("Make: Ball"), BorderLayout.NORTH);
		infoFrame.getContentPane().add(new JTextArea(instructions), BorderLayout.CENTER);
		infoFrame.updateInfoFrame();
	}

	public void mouseClicked(MouseEvent mevent)
	{
		double X,Y;
		int x,y;

		x = mevent.getX();
		y = mevent.getY();

		if (time_to_live > 0) {
			// Pixel to board units, as in the other handlers: subtract the border, then divide by
			// L.
			X = (x-JGBBoard.borderWidth)/(double)JGBBoard.L;
			Y = (y-JGBBoard.borderWidth)/(double)JGBBoard.L;

			if (GameOptions.validPos(X, Y)) { // inside board.
				try {
					g.makeElement(X,Y,sampleBall);
				}
				catch (IllegalBoardElementException ibee) {
	      		// A placement the engine refuses ends the click silently, with the instructions
	      		// unchanged and no dialog.
	      		return;
				}
				catch (IllegalPositionException ipe) {
					return;
				}
				setupInfoPane(VELOCITY_INSTRUCTIONS);
				// Range -100 to 100, starting at 0, with major ticks every 50 and minor ticks
				// every 10.
				xVelocity = new JSlider(JSlider.HORIZONTAL, -100, 100, 0);
				xVelocity.setPaintTicks(true);
				xVelocity.setMajorTickSpacing(50);
				xVelocity.setMinorTickSpacing(10);
				xVelocity.setPaintLabels(true);

				yVelocity = new JSlider(JSlider.HORIZONTAL, -100, 100, 0);
				yVelocity.setMajorTickSpacing(50);
				yVelocity.setMinorTickSpacing(10);
				yVelocity.setPaintTicks(true);
				yVelocity.setPaintLabels(true);
				
				// Passing true makes the dialog modal, so show() below blocks until dispose() is
				// called.
				velocityDialog = new JDialog(jf, "Choose ball velocity", true);

				velocityDialog.getContentPane().setLayout(new BorderLayout());

				JPanel xPanel = new JPanel(new FlowLayout());
				JPanel yPanel = new JPanel(new FlowLayout());

				velocityDialog.getContentPane().add(xPanel, BorderLayout.NORTH);
				velocityDialog.getContentPane().add(yPanel, BorderLayout.CENTER);

				xPanel.add(new JLabel("X-velocity"));
				yPanel.add(new JLabel("Y-velocity"));

				xPanel.add(xVelocity);
				yPanel.add(yVelocity);
				AbstractButton xButton = new JButton("OK");
				xButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent aevent) {
						// The action command defaults to the button text, so this matches the OK
						// button.
						if (aevent.getActionCommand().equals("OK")) {
							Vx = xVelocity.getValue();
							Vy = yVelocity.getValue();
							velocityDialog.dispose();
						}
					}
				});
				velocityDialog.getContentPane().add(xButton, BorderLayout.SOUTH);

				velocityDialog.pack();
				velocityDialog.setLocation(100, 100);
				velocityDialog.show();

				// The ball is looked up at the click point so its velocity can be set after it
				// exists.
				BoardElement myBall = g.getElementAt(X,Y);
				if (myBall == null) {
					throw new RuntimeException("ball is null in BallHandler");
				}
				try { // Change the properties of the created object.
					// The cast drops any fraction before conversion; a slider at 50 gives Vx 50.0,
					// then 50, then the string "50.0".
					myBall.setProperty("vx", Float.toString((int)Vx));
					myBall.setProperty("vy", Float.toString((int)Vy));
				}
				catch (NumberFormatException nfe) {
					throw new RepInvException("Error converting number to string in BallHandler");
				}
				catch (IllegalPropertyException ipe) {
					// A refused property is only logged and the ball stays on the board; if vx is
					// refused, vy is not attempted.
					GameLogger.printLog("Unable to set ball's velocity to VX: " + Vx + " VY: " + Vy);
				}
				setupInfoPane(INITIAL_INSTRUCTIONS);
			}

		}
	}
}
