package gb.frontend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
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

	/** The first descendant of c that is a button or label with this text, or null. */
	private static Component find(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return k;
			if (k instanceof JLabel && text.equals(((JLabel) k).getText())) return k;
			Component inner = k instanceof Container ? find((Container) k, text) : null;
			if (inner != null) return inner;
		}
		return null;
	}

	@Test
	void keyConnectRecordsTheKeyTyped() throws Exception {
		GBFrame frame = new GBFrame("test");
		try {
			frame.setLocation(0, 0);
			frame.show();
			settle();
			AbstractButton keyConnect = (AbstractButton) find(frame, "KeyConnect");
			// The trigger dialog is modal, so the click is queued and the dialog answered from here.
			SwingUtilities.invokeLater(() -> keyConnect.doClick());
			settle();
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					AbstractButton press = (AbstractButton) find(w, "KeyPress");
					SwingUtilities.invokeLater(() -> press.doClick());
				}
			}
			settle();
			// A click on the board brings the window back to the front, as a user's click would.
			Robot robot = new Robot();
			Point p = frame.getLocationOnScreen();
			robot.mouseMove(p.x + frame.getWidth() / 2, p.y + frame.getHeight() / 2);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			settle();
			robot.keyPress(KeyEvent.VK_A);
			robot.keyRelease(KeyEvent.VK_A);
			settle();
			boolean recorded = false;
			for (Window w : Window.getWindows()) {
				if (w instanceof JGBInfoFrame) recorded |= find(w, "KeyEvent: A down") != null;
			}
			assertTrue(recorded);
		} finally {
			frame.dispose();
		}
	}
}
