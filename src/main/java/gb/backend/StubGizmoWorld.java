package gb.backend;

/**
 * StubGizmoWorld provides a stub implementation of the spec'd out requriements of
 * GizmoWorld
 *
 */
public class StubGizmoWorld implements GizmoWorld {

	private int numCollisions;
	
	public StubGizmoWorld() {
		numCollisions = 0;
	}
	
	public void collisionAlert(PhysicalObject ball, PhysicalObject object) {
		// Every call counts, whatever the arguments, so one pair reported twice counts twice.
		++numCollisions;
	}

	/**
	 * Movement is ignored.
	 */
	public void movementAlert(PhysicalObject object) { }

	/**
	 * Produces the number of collisions that have taken place since the last time 
	 * resetCollisionCount() was called.
	 */
	public int getCollisionCount() {
		return numCollisions;
	}

	/**
	 * Resets the collision count.
	 */
	public void resetCollisionCount() {
		numCollisions = 0;
	}

}
