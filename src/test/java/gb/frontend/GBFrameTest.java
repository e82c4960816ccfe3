package gb.frontend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GBFrameTest {

	private static void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			SwingUtilities.invokeAndWait(() -> {});
			Thread.sleep(100);
		}
	}

	@Test
	void repaintedBoardShowsTheBlackBackground() throws Exception {
		GBFrame frame = new GBFrame("test");
		try {
			frame.setLocation(0, 0);
			frame.show();
			settle();
			JGBBoard board = null;
			for (java.awt.Component c : frame.getContentPane().getComponents()) {
				if (c instanceof JGBBoard) board = (JGBBoard) c;
			}
			// A repaint, as any exposure of the window causes, must draw the board again.
			board.repaint();
			settle();
			Point p = board.getLocationOnScreen();
			Color centre = new Robot().getPixelColor(p.x + board.getWidth() / 2, p.y + board.getHeight() / 2);
			assertEquals(Color.black, centre);
		} finally {
			frame.dispose();
		}
	}
}
