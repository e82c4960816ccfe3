package gb.backend;

import gb.frontend.DrawingCanvas;

/**
 * the top-most parent interface for all the various drawable game objects,
 * like boards, flippers, bumpers, etc.
 */
public interface Drawable {

    /**
     * Draws onto the given canvas; each implementer chooses its own colour index.
     */
    public void drawSelf(DrawingCanvas dc);

}
