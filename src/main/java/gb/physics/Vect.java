package gb.physics;

/**
 * An immutable two dimensional vector in board coordinates: x to the right,
 * y downward.
 */
public class Vect {

	public static final Vect X_HAT = new Vect(1, 0);
	public static final Vect Y_HAT = new Vect(0, 1);

	private final double x;
	private final double y;

	public Vect(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * A vector of the given length pointing along a: length * (cos a, sin a).
	 */
	public Vect(Angle a, double length) {
		this(length * Math.cos(a.radians), length * Math.sin(a.radians));
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public Vect plus(Vect v) {
		return new Vect(x + v.x, y + v.y);
	}

	public Vect minus(Vect v) {
		return new Vect(x - v.x, y - v.y);
	}

	public Vect times(double s) {
		return new Vect(x * s, y * s);
	}

	public Vect neg() {
		return new Vect(-x, -y);
	}

	public double length() {
		return Math.sqrt(x * x + y * y);
	}

	public double distanceSquared(Vect v) {
		double dx = x - v.x;
		double dy = y - v.y;
		return dx * dx + dy * dy;
	}

	double dot(Vect v) {
		return x * v.x + y * v.y;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Vect)) {
			return false;
		}
		Vect v = (Vect) o;
		return x == v.x && y == v.y;
	}

	public int hashCode() {
		return 31 * Double.hashCode(x) + Double.hashCode(y);
	}
}
