/*
 * A one-cell round bumper whose drawn disc and collision circle share the same centre and radius,
 * both derived from its cell and width.
 */
package gb.backend;

import gb.frontend.DrawingCanvas;
import gb.physics.Circle;

import java.util.Collection;
import java.util.Vector;

public class CircleBumper extends Bumper {


    public final static int WIDTH = 1;
    public final static int HEIGHT = 1;
    public final static String BOARDTYPE = "Circle";

    /**
     * Instances come only from makeCircleBumper, and the size is always WIDTH by HEIGHT.
     */
    private CircleBumper(int x, int y) {
        super(x, y, WIDTH,HEIGHT);
    }

    /** creates a new CircleBumper at cell (x, y)
     */
    public static CircleBumper makeCircleBumper(int x, int y) {
        return new CircleBumper(x,y);

    }

    public String getName() {
        return "Circle Bumper";
    }

    public String getType() {
        return BOARDTYPE;
    }


    public void drawSelf(DrawingCanvas dc) {
        // Example: at cell (3,4) with width 1 the disc is centred at (3.5,4.5) with radius 0.5.
        double halfwidth = width() / 2.0;
        dc.drawFilledCircle(x() + halfwidth,
                            y() + halfwidth,
                            halfwidth,
                            bumperColor);
    }

    /**
     * Builds a new single-element collection on every call, holding the same circle that drawSelf
     * paints.
     */
    public Collection getPrimativeShapes() {
        double halfwidth = width() / 2.0;
        Circle c = new Circle(x() + halfwidth,
                              y() + halfwidth,
                              halfwidth);
        Collection temp = new Vector();
        temp.add(c);
        return temp;
    }

}
