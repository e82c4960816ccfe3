package gb.backend;

/**
 * A world of physical objects, including collisions. This class is aware of
 * which physical objects are fixed (i.e. in a static location) and which are
 * mobile (i.e. knows about other balls). It is aware of Gravity.
 */
public interface PhysicalWorld
{
	/**
	 * Adds a PhysicalObject to the set of "fixed" objects.
	 * 
	 * @param object
	 *            the object to add to the set of objects with fixed locations.
	 */
	public void addFixedObject(PhysicalObject object);

	/**
	 * Adds a PhysicalObject to the set of "mobile" objects.
	 * 
	 * @param object
	 *            the object to add to the set of objects with locations which
	 *            change.
	 */
	public void addMobileObject(PhysicalObject object);

	/**
	 * Adds a PhysicalObject to the set of "pivot" objects.
	 * 
	 * @param object
	 *            the object to add to the set of objects which rotate around a
	 *            pivot.
	 */
	public void addPivotObject(PhysicalObject object);

	/**
	 * Removes a PhysicalObject from the physical world, automatically removing
	 * it from the appropriate subcategories.
	 * 
	 * @param object
	 *            Object to be removed.
	 */
	public void removePhysicalObject(PhysicalObject object);

	/**
	 * Advances the physical world by the given time, handling collisions on
	 * the way.
	 * 
	 * @param time
	 *            The time to move through
	 */
	public void advanceTime(double time);
}
