package gb.backend;

/**
 * The corresponding interface for elements of a Gizmoball board which define
 * behavior associated with the passage of time.
 */
public interface HasAction
{
	/**
	 * Does the action required in one clock tick. Required for any class which
	 * has time-based events, in which case this method will be called every
	 * clock tick.
	 */
	public void doAction();
}
