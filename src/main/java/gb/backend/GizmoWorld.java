package gb.backend;

/**
 * Communication interface for the physical world to tell the Gizmo world that a
 * collision or movement has occured.
 */
public interface GizmoWorld
{
	/**
	 * Alert the Gizmo of a collision.
	 * 
	 * @param ball
	 *            The ball which collided
	 * @param object
	 *            The object which it ball collided with
	 */
	public void collisionAlert(PhysicalObject ball, PhysicalObject object);

	/**
	 * Alert the Gizmo of movement.
	 * 
	 * @param object
	 *            whose movement triggered the alert
	 */
	public void movementAlert(PhysicalObject object);
}
