/*
 * Writes a board file with one left flipper and a key connection, loads it into a MinimalGUI
 * window's backend, presses Start and types Q through a Robot, then checks that the flipper has
 * left its resting 90 degrees. settle drains the event queue five times, 100 ms apart, so queued
 * Swing work and timer ticks can run.
 */
package gb.prototypes;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import gb.backend.Flipper;
import gb.frontend.StandardFileReader;
import gb.physics.Angle;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MinimalGUITest {

	private static void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			SwingUtilities.invokeAndWait(() -> {});
			Thread.sleep(100);
		}
	}

	@Test
	void keyPressedAfterStartSwingsTheConnectedFlipper(@TempDir Path dir) throws Exception {
		Path board = dir.resolve("k.gb");
		// 81 is the key code of KeyEvent.VK_Q, the key typed below.
		Files.writeString(board, "LeftFlipper 8 12\nKeyConnect 81 down 8 12\n");
		MinimalGUI m = new MinimalGUI("test");
		try {
			m.setLocation(0, 0);
			m.pack();
			m.show();
			new StandardFileReader(board.toString()).applyCommands(m.backend);
			settle();
			for (Component c : m.getContentPane().getComponents()) {
				// Start is searched for one level deep, each child of the content pane being taken
				// as a JPanel.
				for (Component b : ((JPanel) c).getComponents()) {
					if (b instanceof JButton && ((JButton) b).getText().equals("Start")) ((JButton) b).doClick();
				}
			}
			Robot robot = new Robot();
			Point p = m.getLocationOnScreen();
			robot.mouseMove(p.x + m.getWidth() / 2, p.y + m.getHeight() / 2);
			robot.keyPress(KeyEvent.VK_Q);
			robot.keyRelease(KeyEvent.VK_Q);
			settle();
			Flipper flipper = (Flipper) m.backend.getElementAt(8, 12);
			assertNotEquals(Angle.DEG_90, flipper.getAngle());
		} finally {
			// Pausing in finally stops the game's ticks even if the assertion fails, before the
			// window is disposed.
			m.backend.pauseGame();
			m.dispose();
		}
	}
}
