package gb.backend;

import gb.GameOptions;
import gb.IllegalPropertyException;
import gb.RepInvException;
import gb.frontend.DrawingCanvas;
import gb.physics.Angle;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * An Abstract Gizmo class. Provides a framework for various subclasses to
 * expand the behavior.
 */
public abstract class Gizmo extends PhysicalObject implements BoardElement,
		Drawable, TakesSpace, HasAction
{

	/**
	 * The rotation of the Gizmo: one of 0, 90, 180 or 270 degrees.
	 */
	protected Angle rotation;

	/**
	 * Grid position of the top-left corner, and the size, are set only through setPosition.
	 */
	int xpos;

	int ypos;

	int xsize;

	int ysize;

	/**
	 * Rotation starts at zero whatever shapes are passed.
	 */
	protected Gizmo(Collection shapes, int xpos, int ypos, int xsize, int ysize)
	{
		super(shapes);
		setPosition(xpos, ypos, xsize, ysize);
		rotation = Angle.ZERO;
	}

	public abstract void drawSelf(DrawingCanvas dc);

	/**
	 * Do an action for this time instance. Gizmo's do not do anything by
	 * default, so this method just returns immediately.
	 */
	public void doAction()
	{
	};

	public Angle getRotation()
	{
		checkRep();
		return rotation;
	}

	/**
	 * Return whether a given point (x,y) falls within the footprint of this
	 * object.
	 * 
	 * @param x
	 *            the x location of the point in question
	 * @param y
	 *            the y location of the point in question
	 * @return whether the point (x, y) is within this object.
	 */
	public boolean isWithin(double x, double y)
	{
		// Both edges are inclusive: a 1x1 gizmo at (2,3) contains (3,4), so a point on a shared
		// edge lies within both neighbours.
		if (x >= x() && x <= x() + width())
		{
			if (y >= y() && y <= y() + height())
			{
				return true;
			}
		}
		return false;
	}

	public int x()
	{
		return xpos;
	}

	public int y()
	{
		return ypos;
	}

	public int width()
	{
		return xsize;
	}

	public int height()
	{
		return ysize;
	}

	/**
	 * Returns a Collection of the primative shapes representing the Gizmo in
	 * physical space.
	 */
	public Collection getPrimativeShapes()
	{
		return super.getPrimativeShapes();
	}

	/**
	 * Set the position of the Gizmo, in board coordinates.
	 */
	protected void setPosition(int x, int y, int width, int height)
	{
		// This is the correct call for resetting the get____() methods of a
		// Gizmo.
		if (!GameOptions.validX(x) || !GameOptions.validX(x + width))
		{
			throw new IllegalArgumentException("You can't create a gizmo with x=" + x);
		}
		if (!GameOptions.validY(y) || !GameOptions.validY(y + height))
		{
			throw new IllegalArgumentException("You can't create a gizmo with y=" + y);
		}
		// Fields are assigned only after both corners pass, so a rejected position leaves the old
		// one in place.
		xpos = x;
		ypos = y;
		xsize = width;
		ysize = height;
	}

	public void setPosition(int x, int y)
	{
		// Moves keep the current size.
		setPosition(x, y, width(), height());
	}

	/**
	 * Steps 0, 90, 180, 270 and back to 0. Any other rotation breaks the invariant and throws.
	 */
	public void rotateCW()
	{
		if (rotation.equals(Angle.ZERO))
		{
			rotation = Angle.DEG_90;
		}
		else if (rotation.equals(Angle.DEG_90))
		{
			rotation = Angle.DEG_180;
		}
		else if (rotation.equals(Angle.DEG_180))
		{
			rotation = Angle.DEG_270;
		}
		else if (rotation.equals(Angle.DEG_270))
		{
			rotation = Angle.ZERO;
		}
		else
		{
			throw new RepInvException("This code should not have been reached.");
		}
	}

	/**
	 * The name of this Gizmo. The name is a human readable string as would
	 * appear on a GUI, or in an external data file.
	 */
	public abstract String getName();

	public abstract String getType();

	/**
	 * The properties which are available to be configured externally. This
	 * method returns an empty collection by default, so subclasses should call
	 * this method if they extend or override it.
	 * 
	 * @return the Collection of all modifyable properties of this BoardElement.
	 */
	public Collection getProperties()
	{
		// A new empty vector each call, so callers may add to it.
		return new Vector();
	}

	/**
	 * Gets a String corresponding to the String ID of some property.
	 * <p>
	 * No default properties are modifyable for Gizmos directly by users. This
	 * method will throw an exception to signal this.
	 * 
	 * @param name
	 *            the name of the property for which the value is requested.
	 * @return the value of the property specified by
	 * @throws IllegalPropertyException
	 *             always, unless the method is overridden
	 */
	public String getProperty(String name) throws IllegalPropertyException
	{
		throw new IllegalPropertyException(
				"No user settable properties are available in "
						+ getName() + " so you can't ask for " + name
						+ "'s value.");
	}

	/**
	 * Sets a property given by name to the value specified by value.
	 * <p>
	 * No default properties are modifyable for Gizmos directly by users. This
	 * method will throw an exception to signal this.
	 * 
	 * @param name
	 *            the name of the property for which the value will be set
	 * @param value
	 *            the value to be assigned to the specified property
	 * @throws IllegalPropertyException
	 *             always, unless the method is overridden
	 */
	public void setProperty(String name, String value)
			throws IllegalPropertyException
	{
		throw new IllegalPropertyException(
				"No user settable properties are available in "
						+ getName() + " so you can't set " + name
						+ "'s value to " + value + ".");
	}

	/**
	 * Returns an iterator of Strings representing the construction of this
	 * Gizmo in accordance with the gizmo file format. The iterator is
	 * guaranteed to be in the proper sequence.
	 */
	public Iterator getGizmoBallFileStrings()
	{
		// Checked first so an invalid rotation throws instead of writing no rotate lines.
		checkRep();
		Vector returnValue = new Vector();
		int numRotations = 0;
		String rotateString = "rotate " + x() + " " + y();
		if (rotation.equals(Angle.ZERO))
		{
			numRotations = 0;
		}
		else if (rotation.equals(Angle.DEG_90))
		{
			numRotations = 1;
		}
		else if (rotation.equals(Angle.DEG_180))
		{
			numRotations = 2;
		}
		else if (rotation.equals(Angle.DEG_270))
		{
			numRotations = 3;
		}
		// One "rotate x y" line per quarter turn, so a rotation of 270 gives three identical
		// lines.
		for (int i = 0; i < numRotations; i++)
		{
			returnValue.add(rotateString);
		}
		return returnValue.iterator();
	}

	/**
	 * Rotation must be non-null and exactly one of the four quarter turns.
	 */
	public void checkRep()
	{
		if (rotation == null)
		{
			throw new RepInvException("rotation is null!");
		}
		if (!rotation.equals(Angle.ZERO))
		{
			if (!rotation.equals(Angle.DEG_90))
			{
				if (!rotation.equals(Angle.DEG_180))
				{
					if (!rotation.equals(Angle.DEG_270))
					{
						throw new RepInvException("Angle " + rotation
								+ " is not 0,90,180,or 270");
					}
				}
			}
		}
	}

	/**
	 * Returns a single iterator which has the elements of the collection, then
	 * the elements of the iterator.
	 */
	public Iterator combineCollectionAndIterator(Collection C, Iterator I)
	{
		// Collection elements come first, then the iterator's. The iterator is used up and the
		// result is a snapshot.
		Vector V = new Vector();
		for (Iterator collIter = C.iterator(); collIter.hasNext();)
		{
			V.add(collIter.next());
		}
		while (I.hasNext())
		{
			V.add(I.next());
		}
		return V.iterator();
	}

	public String toString()
	{
		return getType() + " at (" + x() + "," + y() + ")";
	}
}
