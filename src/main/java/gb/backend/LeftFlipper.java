package gb.backend;

import gb.physics.Angle;
import gb.physics.Circle;

/**
 * A Flipper with an angle range of 90 degrees.
 */
public class LeftFlipper extends Flipper
{

	/**
	 * The radius of the Flippers lower circle (the center of which is the
	 * center of rotation).
	 */
	public static final double CIRCLERADIUS = 0.25;

	/**
	 * The name of the gizmo object type.
	 */
	public static final String BOARDTYPE = "LeftFlipper";

	/** Construct the left flipper */
	private LeftFlipper(int x, int y, int length, Circle pivot,
			Angle startAngle, Angle endAngle, double angularVelocity)
	{
		super(x, y, length, pivot, startAngle, endAngle, angularVelocity);
	}

	/**
	 * Get a left flipper which takes up extent (x,y) in the grid. len = 2, xnub =
	 * x+LeftFlipper.CIRCLERADIUS and ynub = y+LeftFlipper.CIRCLERADIUS. Angular
	 * velocity is 90.
	 */
	public static LeftFlipper makeLeftFlipper(int x, int y)
	{
		int len = 2;
		// The pivot circle touches the cell's top and left edges: for (3,4) its center is
		// (3.25,4.25) with radius 0.25.
		Circle pivot = new Circle(x + LeftFlipper.CIRCLERADIUS, y + LeftFlipper.CIRCLERADIUS,
				LeftFlipper.CIRCLERADIUS);
		Angle startAngle = Angle.ZERO;
		Angle endAngle = Angle.DEG_90;
		double angularVelocity = 90;
		LeftFlipper result = new LeftFlipper(x, y, len, pivot, startAngle,
				endAngle, angularVelocity);
		// Velocity is set positive before setAngle, so the backward check in setAngle is skipped
		// and the angle is stored as given.
		result.setAngularVelocity(angularVelocity);
		result.setAngle(Angle.DEG_90);
		return result;
	}

	public void setAngle(Angle angle)
	{
		if (angle == null)
		{
			// Rejected here, before any compareTo on the angle.
			throw new IllegalArgumentException("Don't pass null angles to setAngle");
		}
		double eps = 2.0;
		//The flipper is moving backwards
		if (getAngularVelocity() < 0)
		{
			// tolerance just below a full turn
			Angle epsilon = new Angle(360).minus(new Angle(eps));
			// Only while moving backwards: an angle past startAngle and at or beyond epsilon is
			// replaced by zero before it is stored.
			if (angle.compareTo(startAngle) == 1 && angle.compareTo(epsilon) >= 0)
			{
				angle = Angle.ZERO;
			}
		}
		super.setAngle(angle);
	}
	
	/**
     * Return the user readable name of the gizmo element.
     */
    public String getName()
    {
            return "Gizmoball Left Flipper";
    }

	/**
	 * Get the BoardType for action writing.
	 */
	public String getType()
	{
		return BOARDTYPE;
	}
}
