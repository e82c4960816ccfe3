/*
 * Builds a physical world and a gizmo world joined both ways, places elements with makeElement at
 * board coordinates, and drives time by calling advanceTime in fixed 0.02 s steps before checking
 * the positions, velocities and angles that result. JUnit makes a new instance for each test
 * method, so every test starts from fresh, empty worlds.
 */
package gb.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gb.IllegalPositionException;
import gb.physics.Angle;

import java.lang.ref.WeakReference;

import org.junit.jupiter.api.Test;

/** Worlds joined the way GBFrame joins them. */
class WorldTest {

	private final GBPhysicalWorld pw = new GBPhysicalWorld();
	private final GBGizmoWorld world = new GBGizmoWorld(new QuietCanvas(), pw);

	/**
	 * The gizmo world takes pw when it is made, but pw can only be handed the gizmo world back
	 * here, once both fields exist, and this must happen before any advanceTime.
	 */
	WorldTest() {
		pw.setPhysGizComm(world);
	}

	@Test
	void ballDroppedOnSquareBumperComesBackUp() throws Exception {
		// The ball, of radius 0.25, starts straight above the bumper; the upper bound 9.75 below
		// is 10 less that radius, the lowest its centre can be while resting on a surface at y =
		// 10, with 1e-9 for rounding.
		world.makeElement(5, 10, SquareBumper.makeSquareBumper(0, 0));
		world.makeElement(5.5, 4, Ball.makeBall(1, 1, 0.25));
		Ball ball = (Ball) world.getElementAt(5.5, 4);
		double lowest = 0;
		boolean wentUp = false;
		// 100 steps of 0.02 give two seconds of board time; since y grows downward, lowest keeps
		// the largest y seen.
		for (int i = 0; i < 100; i++) {
			pw.advanceTime(0.02);
			lowest = Math.max(lowest, ball.getCircle().getCenter().y());
			// Records whether, once the centre has come below y = 9, the ball was ever seen moving
			// up, which is a negative y velocity.
			wentUp |= lowest > 9 && ball.getVelocity().y() < 0;
		}
		assertTrue(lowest > 9.7 && lowest <= 9.75 + 1e-9, "lowest centre " + lowest);
		assertTrue(wentUp);
		assertTrue(ball.getCircle().getCenter().y() < 9);
	}

	@Test
	void struckBallKeepsTheSpeedItWasGiven() throws Exception {
		// The centres are 3 apart and the radii sum to 0.5, so at vx 20 the gap of 2.5 closes in
		// about 0.125 s, well inside the 15 steps of 0.3 s.
		world.makeElement(3, 10, Ball.makeBall(1, 1, 0.25));
		world.makeElement(6, 10, Ball.makeBall(1, 1, 0.25));
		Ball striker = (Ball) world.getElementAt(3, 10);
		Ball struck = (Ball) world.getElementAt(6, 10);
		striker.setProperty("vx", "20");
		for (int i = 0; i < 15; i++) {
			pw.advanceTime(0.02);
		}
		// Equal masses swap their velocities.
		assertTrue(struck.getVelocity().x() > 19, "struck ball's vx " + struck.getVelocity().x());
		assertTrue(Math.abs(striker.getVelocity().x()) < 1, "striker's vx " + striker.getVelocity().x());
	}

	@Test
	void leftFlipperSwingsUpAndBackAcrossZeroDegrees() throws Exception {
		// A new left flipper rests at 90 degrees; 60 steps, 1.2 s, give the swing time to reach 0
		// and stop. An overshoot below 0 would wrap, through Angle's constructor, to just under
		// 2*pi, so the exact equality with ZERO also checks that the swing stops on 0.
		world.makeElement(8, 12, LeftFlipper.makeLeftFlipper(0, 0));
		Flipper flipper = (Flipper) world.getElementAt(8, 12);
		assertEquals(Angle.DEG_90, flipper.getAngle());
		flipper.doAction();
		for (int i = 0; i < 60; i++) {
			pw.advanceTime(0.02);
		}
		assertEquals(Angle.ZERO, flipper.getAngle());
		assertEquals(0.0, flipper.getAngularVelocity());
		flipper.doAction();
		for (int i = 0; i < 60; i++) {
			pw.advanceTime(0.02);
		}
		assertEquals(Angle.DEG_90, flipper.getAngle());
		flipper.checkRep();
	}

	@Test
	void movedRightFlipperHasItsPivotWhereANewOneThereHasIt() throws Exception {
		world.makeElement(6, 5, RightFlipper.makeRightFlipper(0, 0));
		Flipper flipper = (Flipper) world.getElementAt(6, 5);
		// The expected pivot comes from a flipper made directly at (10, 5), and Vect.equals
		// compares exactly, so a move must put the pivot where creation would.
		world.moveElement(flipper, 10, 5);
		assertEquals(RightFlipper.makeRightFlipper(10, 5).getPivotCircle().getCenter(),
				flipper.getPivotCircle().getCenter());
	}

	@Test
	void ballMovedWithinTheSlackPastTheLeftEdgeStaysOnTheBoard() throws Exception {
		// A ball of radius 0.4 whose centre is moved to x 0.35 would reach 0.05 past x = 0.
		world.makeElement(5.5, 10.5, Ball.makeBall(1, 1, 0.4));
		Ball ball = (Ball) world.getElementAt(5.5, 10.5);
		try {
			world.moveElement(ball, 0.35, 5);
		} catch (IllegalPositionException refused) {
			// Refusing the move is allowed; losing the ball is not.
		}
		// Whether the move was refused or made, looking up the ball's current centre must still
		// find this same ball.
		assertSame(ball, world.getElementAt(ball.getCircle().getCenter().x(), ball.getCircle().getCenter().y()));
	}

	@Test
	void droppedWorldIsCollectedThoughItsTimerRuns() throws Exception {
		// Only a weak reference holds the new world, so the world can be collected even while its
		// timer runs; System.gc is retried up to 50 times, 20 ms apart, since one call need not
		// collect it.
		WeakReference dropped = new WeakReference(new GBGizmoWorld(new QuietCanvas(), new GBPhysicalWorld()));
		for (int i = 0; i < 50 && dropped.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(dropped.get());
	}
}
