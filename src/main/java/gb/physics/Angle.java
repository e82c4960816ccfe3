package gb.physics;

/**
 * An immutable angle in radians, always kept in [0, 2*pi). Angles grow
 * clockwise on the board, since its y axis points down.
 */
public class Angle {

	private static final double TWO_PI = 2 * Math.PI;

	public static final Angle ZERO = new Angle(0);
	public static final Angle DEG_90 = new Angle(Math.PI / 2);
	public static final Angle DEG_180 = new Angle(Math.PI);
	public static final Angle DEG_270 = new Angle(3 * Math.PI / 2);

	final double radians;

	public Angle(double radians) {
		// The second % folds a tiny negative value, which rounds up to 2*pi, back to 0.
		this.radians = ((radians % TWO_PI) + TWO_PI) % TWO_PI;
	}

	public Angle plus(Angle a) {
		return new Angle(radians + a.radians);
	}

	public Angle minus(Angle a) {
		return new Angle(radians - a.radians);
	}

	/**
	 * @return -1, 0 or 1 as this angle is less than, equal to or greater than a
	 */
	public int compareTo(Angle a) {
		return radians < a.radians ? -1 : (radians == a.radians ? 0 : 1);
	}

	public boolean equals(Object o) {
		return (o instanceof Angle) && ((Angle) o).radians == radians;
	}

	public int hashCode() {
		return Double.hashCode(radians);
	}

	public String toString() {
		return Math.toDegrees(radians) + " deg";
	}
}
