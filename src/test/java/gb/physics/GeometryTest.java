/*
 * Checks Geometry's collision times and reflections against cases worked by hand, and Angle's
 * wrapping, comparing within 1e-9 where the arithmetic rounds and exactly where the code returns a
 * constant such as infinity or 0.
 */
package gb.physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GeometryTest {

	private static final double INF = Double.POSITIVE_INFINITY;

	private static void assertVect(double x, double y, Vect v) {
		assertEquals(x, v.x(), 1e-9, "x of " + v);
		assertEquals(y, v.y(), 1e-9, "y of " + v);
	}

	@Test
	void circleCollisionTimes() {
		Circle fixed = new Circle(0, 0, 1);
		// Hit: centres 5 apart, touching at distance 1.5, closing at 2 per second.
		assertEquals(1.75, Geometry.timeUntilCircleCollision(fixed, new Circle(5, 0, 0.5), new Vect(-2, 0)), 1e-9);
		// Miss: passes 2 above.
		assertEquals(INF, Geometry.timeUntilCircleCollision(fixed, new Circle(5, -2, 0.5), new Vect(-2, 0)));
		// Moving apart.
		assertEquals(INF, Geometry.timeUntilCircleCollision(fixed, new Circle(5, 0, 0.5), new Vect(2, 0)));
		// Already overlapping and moving closer: now.
		assertEquals(0.0, Geometry.timeUntilCircleCollision(fixed, new Circle(1.4, 0, 0.5), new Vect(-1, 0)));
	}

	@Test
	void wallCollisionTimes() {
		// The normal of this horizontal wall is (0, 1); a ball at (2, -2) is 2 away, its radius
		// 0.5 leaves 1.5, and closing at 2 gives 0.75, with x 2 inside [0, 4].
		LineSegment wall = new LineSegment(0, 0, 4, 0);
		// From above and from below.
		assertEquals(0.75, Geometry.timeUntilWallCollision(wall, new Circle(2, -2, 0.5), new Vect(0, 2)), 1e-9);
		// From below, the signed distance comes out -2, so the normal is flipped and the same 0.75
		// results.
		assertEquals(0.75, Geometry.timeUntilWallCollision(wall, new Circle(2, 2, 0.5), new Vect(0, -2)), 1e-9);
		// Beyond the wall's end.
		assertEquals(INF, Geometry.timeUntilWallCollision(wall, new Circle(5, -2, 0.5), new Vect(0, 2)));
		// Moving away.
		assertEquals(INF, Geometry.timeUntilWallCollision(wall, new Circle(2, -2, 0.5), new Vect(0, -2)));
	}

	@Test
	void ballBallCollisionTimes() {
		Circle b1 = new Circle(0, 0, 0.25);
		Circle b2 = new Circle(3, 0, 0.25);
		// Offset (-3, 0), relative velocity (2, 0), reach 0.5: b = -6, a = 4, c = 8.75, disc = 36
		// - 35 = 1, so t = (6 - 1) / 4 = 1.25. With equal velocities b is 0, and infinity is
		// returned before a = 0 can divide.
		assertEquals(1.25, Geometry.timeUntilBallBallCollision(b1, new Vect(1, 0), b2, new Vect(-1, 0)), 1e-9);
		// Same velocity: they never meet.
		assertEquals(INF, Geometry.timeUntilBallBallCollision(b1, new Vect(1, 1), b2, new Vect(1, 1)));
	}

	@Test
	void reflections() {
		// Here u = (1, 0), so 2 * 3 * (1, 0) - (3, 4) = (3, -4).
		assertVect(3, -4, Geometry.reflectWall(new LineSegment(0, 0, 1, 0), new Vect(3, 4)));
		// Here u = (1, 1) / sqrt 2 and v.u = 7 / sqrt 2, so 2 (v.u) u = (7, 7), and taking away
		// (3, 4) leaves (4, 3).
		assertVect(4, 3, Geometry.reflectWall(new LineSegment(0, 0, 2, 2), new Vect(3, 4)));
		// Hitting a circle's top keeps the sideways part and reverses the fall.
		assertVect(1, -2, Geometry.reflectCircle(new Vect(0, 0), new Vect(0, -1), new Vect(1, 2)));
	}

	@Test
	void ballsExchangeMomentumAndKeepEnergy() {
		// With n = (1, 0), u1 = 2 and u2 = 0, equal masses give w1 = 0 and w2 = 2, so the first
		// ball keeps only its y part 1.
		Geometry.VectPair same = Geometry.reflectBalls(new Vect(0, 0), 1, new Vect(2, 1), new Vect(1, 0), 1, new Vect(0, 0));
		assertVect(0, 1, same.v1);
		assertVect(2, 0, same.v2);

		Vect v1 = new Vect(3, 1);
		Vect v2 = new Vect(-1, 2);
		// For this slanted contact the numbers are not traced; momentum, and energy as m v.v
		// without the factor 1/2, are compared before and after instead.
		Geometry.VectPair after = Geometry.reflectBalls(new Vect(0, 0), 2, v1, new Vect(0.3, 0.4), 5, v2);
		Vect p = v1.times(2).plus(v2.times(5));
		assertVect(p.x(), p.y(), after.v1.times(2).plus(after.v2.times(5)));
		double energy = 2 * v1.dot(v1) + 5 * v2.dot(v2);
		assertEquals(energy, 2 * after.v1.dot(after.v1) + 5 * after.v2.dot(after.v2), 1e-9);
	}

	@Test
	void anglesWrapAroundAFullTurn() {
		assertEquals(Angle.DEG_90, Angle.DEG_270.plus(Angle.DEG_180));
		assertEquals(Angle.DEG_270, Angle.ZERO.minus(Angle.DEG_90));
		assertTrue(Angle.DEG_90.compareTo(Angle.DEG_180) < 0);
		// Zero less 1e-17 rounds up to exactly 2*pi on adding it, and the second % folds that to
		// 0.
		assertTrue(Angle.ZERO.minus(new Angle(1e-17)).compareTo(Angle.ZERO) == 0);
	}
}
