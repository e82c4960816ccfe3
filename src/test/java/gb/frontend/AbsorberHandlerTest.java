/*
 * Drives AbsorberHandler with mouse clicks built by hand on a JGBBoard and checks that the
 * absorber made by a first pair of clicks keeps its size after a second pair is refused.
 * JGBInfoFrame is a real window, so it is disposed in finally even when an assertion fails.
 */
package gb.frontend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gb.backend.BoardElement;
import gb.backend.GBGizmoWorld;
import gb.backend.GBPhysicalWorld;
import gb.backend.QuietCanvas;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class AbsorberHandlerTest {

	private static void click(AbsorberHandler h, JGBBoard board, double x, double y) {
		// A pixel is the border width plus board units times L; the int cast drops the fraction,
		// so an x.5 position lands inside its cell.
		h.mouseClicked(new MouseEvent(board, MouseEvent.MOUSE_CLICKED, 0, 0,
				(int) (JGBBoard.borderWidth + x * JGBBoard.L), (int) (JGBBoard.borderWidth + y * JGBBoard.L), 1, false));
	}

	@Test
	void secondAbsorberStartedOnTheFirstLeavesTheFirstAsItWas() throws Exception {
		GBPhysicalWorld pw = new GBPhysicalWorld();
		GBGizmoWorld world = new GBGizmoWorld(new QuietCanvas(), pw);
		pw.setPhysGizComm(world);
		JGBInfoFrame info = new JGBInfoFrame();
		try {
			AbsorberHandler h = new AbsorberHandler(world, info);
			JGBBoard board = new JGBBoard();
			// Corners (2.5, 2.5) and (5.5, 4.5) span cells 2 to 5 across and 2 to 4 down, hence
			// width 4 and height 3.
			click(h, board, 2.5, 2.5);
			click(h, board, 5.5, 4.5);
			BoardElement first = world.getElementAt(2, 2);
			assertEquals("4", first.getProperty("width"));
			// The engine refuses an absorber at (3.5,3.5), which the first one covers.
			click(h, board, 3.5, 3.5);
			click(h, board, 9.5, 9.5);
			assertEquals("4", first.getProperty("width"));
			assertEquals("3", first.getProperty("height"));
		} finally {
			info.dispose();
		}
	}
}
