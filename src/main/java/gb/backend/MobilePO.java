package gb.backend;

import gb.RepInvException;
import gb.physics.Circle;
import gb.physics.Vect;

import java.util.Iterator;
import java.util.Vector;

/**
 * A Physical Object with an associated velocity. A MobilePO is guaranteed to
 * have exactly one Circle in the primatives associated with this rep invariant,
 * and will have a valid (non-null) velocity Vect.
 */
public abstract class MobilePO extends PhysicalObject
{

	/**
	 * The current velocity of the Physical Object.
	 */
	private Vect currentVelocity;

	public MobilePO(Circle primary_circle, Vect velocity)
	{
		super();
		if (primary_circle == null)
		{
			throw new IllegalArgumentException("Null circle");
		}
		if (velocity == null)
		{
			throw new IllegalArgumentException("Null velocity");
		}
		currentVelocity = velocity;
		// Any shapes set by the superclass are replaced, so there is exactly one Circle.
		physicalShapes = new Vector();
		physicalShapes.add(primary_circle);
	}

	/**
	 * Returns the base circle of this MobilePO
	 */
	public Circle getCircle()
	{
		// Relies on the single-Circle invariant: the first shape of the copy is the circle.
		return ((Circle) (getPrimativeShapes().iterator().next()));
	}

	public Vect getVelocity()
	{
		return currentVelocity;
	}

	public void setVelocity(Vect vect)
	{
		if (vect == null)
		{
			throw new IllegalArgumentException("null vect");
		}
		currentVelocity = vect;
	}

	public void moveBy(Vect translation)
	{
		if (translation == null)
		{
			throw new IllegalArgumentException("null distance!");
		}
		// A center at (1,2) moved by (0.5,-1) ends at (1.5,1).
		setCenter(getCircle().getCenter().plus(translation));
	}

	public void setCenter(Vect vect)
	{
		if (vect == null)
		{
			throw new IllegalArgumentException("null new Center!");
		}
		Circle old = getCircle();
		// A new Circle replaces the old one with the same radius. Removing before adding keeps
		// exactly one shape.
		Circle conew = new Circle(vect, old.getRadius());
		physicalShapes.remove(old);
		physicalShapes.add(conew);
	}

	void checkRep()
	{
		super.checkRep();
		// Runs after super.checkRep, which already rejects an empty list.
		if (getPrimativeShapes().size() != 1)
		{
			throw new RepInvException("Too many things in primatives..."
					+ "(" + getPrimativeShapes().size());
		}
		Iterator I = (physicalShapes.iterator());
		while (I.hasNext())
		{
			Object O = I.next();
			if (!(O instanceof Circle))
			{
				throw new RepInvException(
						"primatives have something which is not a Circle");
			}
		}
		if (currentVelocity == null)
		{
			throw new RepInvException("Null velocity in Mobile PO");
		}
	}
}
