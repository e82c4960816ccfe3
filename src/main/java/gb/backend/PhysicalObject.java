package gb.backend;

import gb.RepInvException;
import gb.physics.Circle;
import gb.physics.LineSegment;
import gb.util.Counter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * A physical representation of a board object as a set of primative shapes.
 */
public abstract class PhysicalObject
{

	private static final Counter repCounter = new Counter(
			"PhysicalObject.checkRep");

	/**
	 * <p>
	 * The physical (primative) shapes of this PhysicalObject. Each must be an
	 * instance of either Circle or LineSegment.
	 */
	Vector physicalShapes;

	/**
	 * A protected constructor for subclasses.
	 */
	protected PhysicalObject()
	{
	}

	/**
	 * Construct a PhysicalObject with direct phsyical shapes.
	 * <p>
	 * Note: The reference to the collection of primative shapes is copied into
	 * a Vector, thus future side effects due to modification of the Collection
	 * passed must be dealt with.
	 * 
	 * @param primatives
	 *            The base primative shapes that make up this PhysicalObject
	 * @effects This[spec.primatives] <- primatives
	 */
	public PhysicalObject(Collection primatives)
	{
		if (primatives == null)
		{
			throw new IllegalArgumentException("null primatives");
		}
		// The shapes are copied into a new Vector, so later changes to the caller's collection do
		// not alter this object. The shape objects themselves are shared.
		physicalShapes = new Vector(primatives);
	}

	/**
	 * Returns a collection representing the primative shapes associated with
	 * this PhysicalObject.
	 */
	public Collection getPrimativeShapes()
	{
		// A copy: changing the result has no effect, so subclasses edit physicalShapes directly.
		return new Vector(physicalShapes);
	}

	/**
	 * Default rep check
	 */
	void checkRep()
	{
		// If a check throws, end() is not reached for this call.
		repCounter.begin();
		Iterator I = physicalShapes.iterator();
		if (physicalShapes.size() <= 0)
		{
			throw new RepInvException("No primative shapes!");
		}
		while (I.hasNext())
		{
			Object O = I.next();
			if (!((O instanceof Circle) || (O instanceof LineSegment)))
			{
				throw new RepInvException(""
						+ "Object of type " + O.getClass().getName()
						+ " found in PhysicalObject!");
			}
		}
		repCounter.end();
	}
}
