/*
 * Unchecked exception that MinimalGUI's main throws after logging a failure.
 */
package gb.prototypes;

class GameOverManException extends RuntimeException {

	public GameOverManException() {
	}

	public GameOverManException(String msg) {
		super(msg);
	}
}
