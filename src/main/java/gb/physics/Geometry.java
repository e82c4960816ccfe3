package gb.physics;

/**
 * Collision times and elastic reflections of balls against walls, circles
 * and other balls. A time is how long, at the given velocities, until the
 * shapes first touch; it is Double.POSITIVE_INFINITY when they never do, or
 * when they already touch but are not moving closer, so that a contact that
 * has been resolved is not found again.
 */
public class Geometry {

	private Geometry() {
	}

	/**
	 * Two velocities, such as those of two balls after they collide.
	 */
	public static class VectPair {
		public final Vect v1;
		public final Vect v2;

		public VectPair(Vect v1, Vect v2) {
			this.v1 = v1;
			this.v2 = v2;
		}
	}

	public static double timeUntilCircleCollision(Circle fixed, Circle ball, Vect ballVelocity) {
		return timeUntilTouch(ball.getCenter().minus(fixed.getCenter()), ballVelocity,
				fixed.getRadius() + ball.getRadius());
	}

	public static double timeUntilBallBallCollision(Circle b1, Vect v1, Circle b2, Vect v2) {
		return timeUntilTouch(b1.getCenter().minus(b2.getCenter()), v1.minus(v2),
				b1.getRadius() + b2.getRadius());
	}

	/**
	 * The first time at which a point at offset d, moving at v, is at distance
	 * reach from the origin: 0 if it is already that close and moving closer.
	 */
	private static double timeUntilTouch(Vect d, Vect v, double reach) {
		double b = d.dot(v);
		if (b >= 0) {
			return Double.POSITIVE_INFINITY;
		}
		double a = v.dot(v);
		double c = d.dot(d) - reach * reach;
		if (c <= 0) {
			return 0;
		}
		double disc = b * b - a * c;
		if (disc < 0) {
			return Double.POSITIVE_INFINITY;
		}
		return (-b - Math.sqrt(disc)) / a;
	}

	/**
	 * Time until the ball touches the wall from either side. Only the segment
	 * between its end points counts: a ball passing beyond an end does not hit
	 * it (the gizmos put circles at their corners for that).
	 */
	public static double timeUntilWallCollision(LineSegment wall, Circle ball, Vect ballVelocity) {
		Vect along = wall.p2().minus(wall.p1());
		double len = along.length();
		Vect u = along.times(1 / len);
		Vect n = new Vect(-u.y(), u.x());
		Vect rel = ball.getCenter().minus(wall.p1());
		double dist = rel.dot(n);
		if (dist < 0) {
			n = n.neg();
			dist = -dist;
		}
		double approach = -ballVelocity.dot(n);
		if (approach <= 0) {
			return Double.POSITIVE_INFINITY;
		}
		double t = Math.max(0, (dist - ball.getRadius()) / approach);
		double pos = rel.plus(ballVelocity.times(t)).dot(u);
		if (pos < 0 || pos > len) {
			return Double.POSITIVE_INFINITY;
		}
		return t;
	}

	/**
	 * The velocity after a perfectly elastic bounce off the wall: the part
	 * along the wall is kept and the part across it reversed.
	 */
	public static Vect reflectWall(LineSegment wall, Vect velocity) {
		Vect along = wall.p2().minus(wall.p1());
		Vect u = along.times(1 / along.length());
		return u.times(2 * velocity.dot(u)).minus(velocity);
	}

	/**
	 * The velocity after a perfectly elastic bounce off a fixed circle, the
	 * ball's center being at ballCenter when they touch.
	 */
	public static Vect reflectCircle(Vect circleCenter, Vect ballCenter, Vect velocity) {
		Vect d = ballCenter.minus(circleCenter);
		Vect n = d.times(1 / d.length());
		return velocity.minus(n.times(2 * velocity.dot(n)));
	}

	/**
	 * The velocities after a perfectly elastic collision of two balls of
	 * masses m1 and m2 touching with centers c1 and c2: momentum and kinetic
	 * energy are kept, and only the parts along the line of centers change.
	 */
	public static VectPair reflectBalls(Vect c1, double m1, Vect v1, Vect c2, double m2, Vect v2) {
		Vect d = c2.minus(c1);
		Vect n = d.times(1 / d.length());
		double u1 = v1.dot(n);
		double u2 = v2.dot(n);
		double w1 = (u1 * (m1 - m2) + 2 * m2 * u2) / (m1 + m2);
		double w2 = (u2 * (m2 - m1) + 2 * m1 * u1) / (m1 + m2);
		return new VectPair(v1.plus(n.times(w1 - u1)), v2.plus(n.times(w2 - u2)));
	}
}
