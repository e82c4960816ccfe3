package gb.prototypes;

import gb.backend.GizmoEngine;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A class to redirect the binding of Key events to the JPanel to the backend
 */
class KeyForwarder implements KeyListener {

	private GizmoEngine	internalGizmoEngine;

	public KeyForwarder( GizmoEngine internalGizmoEngine ) {
		this.internalGizmoEngine = internalGizmoEngine;
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Only press and release reach the engine, by key code; keyTyped is ignored.
	 */
	public void keyPressed(KeyEvent e) {
		internalGizmoEngine.keyPressed(e.getKeyCode());
	}

	public void keyReleased(KeyEvent e) {
		internalGizmoEngine.keyReleased(e.getKeyCode());
	}
}
