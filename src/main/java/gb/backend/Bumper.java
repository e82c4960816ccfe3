package gb.backend;

import gb.frontend.DrawingCanvas;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public abstract class Bumper extends Gizmo {

    /**
     * The canvas colour bumpers are drawn in.
     */
    public final int bumperColor = DrawingCanvas.RED;

    /**
     * Creates a new Bumper at the given position and size with an empty
     * target list.
     */
    protected Bumper(int x, int y, int w, int h) {
        super(new Vector(), x,y,w,h);
    }

    public abstract String getName();

    public abstract String getType();

    public abstract void drawSelf(DrawingCanvas dc);

    public Iterator getGizmoBallFileStrings() {
        // The first line is "type x y", for example "Circle 3 4". The lines from Gizmo follow it.
        String selfString = getType()+" "+x()+" "+y();

        Vector temp = new Vector();
        temp.add(selfString);

        return combineCollectionAndIterator(temp, super.getGizmoBallFileStrings());
    }

    public abstract Collection getPrimativeShapes();

}
