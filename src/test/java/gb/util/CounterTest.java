/*
 * Reads the advanceTime run count out of Counter.getAllResults and checks that seven onTimer calls
 * add exactly seven. Counters are static and shared by every world made in the run, so the count
 * is compared with the one read before, not with 7.
 */
package gb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gb.backend.GBGizmoWorld;
import gb.backend.GBPhysicalWorld;
import gb.backend.QuietCanvas;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CounterTest {

	private static long advanceTimeRuns() {
		// The pattern skips the non-digits after the counter name and takes the first number, its
		// run count; -1 means no such counter was listed.
		Matcher m = Pattern.compile("GBGizmoWorld\\.advanceTime\\(\\)\\D*(\\d+)").matcher(Counter.getAllResults());
		return m.find() ? Long.parseLong(m.group(1)) : -1;
	}

	@Test
	void reportsTheTicksABoardRan() throws Exception {
		GBPhysicalWorld pw = new GBPhysicalWorld();
		GBGizmoWorld world = new GBGizmoWorld(new QuietCanvas(), pw);
		pw.setPhysGizComm(world);
		long before = advanceTimeRuns();
		// On the event thread, as the engine's own timer ticks, so that timer adds none between.
		SwingUtilities.invokeAndWait(() -> {
			world.startGame();
			for (int i = 0; i < 7; i++) {
				world.onTimer();
			}
			world.pauseGame();
		});
		assertEquals(before + 7, advanceTimeRuns());
	}
}
