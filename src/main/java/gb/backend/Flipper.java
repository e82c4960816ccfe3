/*
 * Models a flipper as a pivoting object kept inside a square board area, swinging between a start
 * and an end angle. doAction chooses the angular velocity, and setAngle moves the angle, clamping
 * it and stopping the flipper at either limit. drawSelf erases the shapes it drew on the previous
 * call before drawing the current ones, so it keeps drawing state between calls. checkRep ties
 * these together: the angle stays within the limits, and the velocity is 0 or plus or minus
 * initialAV, with 0 only at a limit.
 */
package gb.backend;

import gb.GameOptions;
import gb.IllegalPropertyException;
import gb.RepInvException;
import gb.frontend.DrawingCanvas;
import gb.physics.Angle;
import gb.physics.Circle;
import gb.physics.LineSegment;
import gb.util.Counter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public abstract class Flipper extends PivotPO implements BoardElement, Drawable, TakesSpace, HasAction {

    public final static Counter repCounter = new Counter("Flipper checkRep");

    int xpos;
    int ypos;
    int sideLength;

    protected double initialAV;
    protected Angle startAngle;
    protected Angle endAngle;

    //colorIndex
    public final static int flipperColor = DrawingCanvas.GREEN;

    /**
     * These hold the shapes sent to the canvas by the last drawSelf call. They are null until the
     * first draw and are kept so the same geometry can be undrawn on the next call.
     */
    private LineSegment oldSeg1 = null;
    private LineSegment oldSeg2 = null;
    private Circle oldPivotCircle = null;
    private Circle oldEndCircle = null;

    /**
     * @throws IllegalArgumentException if an angle is null, the flipper does not
     *  fit on the board, initialAV is not positive or fin_a is not greater than init_a
     */
    protected Flipper(int x, int y, int len,
                      Circle pivotCircle,
                      Angle init_a, Angle fin_a, double initialAV) {
        // The second PivotPO argument is the side length less the pivot diameter; for len 2 and a
        // pivot radius of 0.25 it is 1.5.
        super(pivotCircle, len - (2*pivotCircle.getRadius()));

        if(init_a == null)
            throw new IllegalArgumentException("null initial Angle");
        else if(fin_a == null)
            throw new IllegalArgumentException("null final Angle");
        else if (!GameOptions.validX(x) || !GameOptions.validX(x+len))
            throw new IllegalArgumentException("You can't create a flipper with x="+x);
        else if (!GameOptions.validY(y) || !GameOptions.validY(y+len))
            throw new IllegalArgumentException("You can't create a flipper with y="+y);
        else if (!(initialAV > 0))
            throw new IllegalArgumentException("Initial AV must be greater than 0");
        else if((fin_a.compareTo(init_a)!=1))
            throw new IllegalArgumentException("finalA not greter than initialA");

        xpos = x;
        ypos = y;
        this.sideLength = len;

        startAngle = init_a;
        endAngle = fin_a;
        this.initialAV = initialAV;

        currentAngle=startAngle;
    }

    /**
     * Callers must first set a non-zero angular velocity whose sign matches the direction of the
     * move. A target at or beyond either limit snaps to that limit and sets the velocity to 0, so
     * the flipper stops there.
     */
    public void setAngle(Angle a) {
        if(a == null)
            throw new IllegalArgumentException("null angle passed to setAngle in Flipper");
        else if(getAngularVelocity() == 0.0)
            throw new RepInvException("To set an angle in Flipper, you need to set angularVelocity to non null");
        else if (a.compareTo(getAngle()) == 1 && !(getAngularVelocity() > 0))
            throw new RepInvException("If you increase the angle, flipper needs to have a positive av:"+getAngularVelocity());
        else if (a.compareTo(getAngle()) == -1 && !(getAngularVelocity() < 0))
            throw new RepInvException("If you decrease the angle, flipper needs to have a negative av");


        if (a.compareTo(startAngle) == -1 || a.compareTo(startAngle) == 0) {
            currentAngle = startAngle;
            setAngularVelocity(0.0);
        } else if (a.compareTo(endAngle) == 1 || a.compareTo(endAngle) == 0) {
            currentAngle = endAngle;
            setAngularVelocity(0.0);
        } else {
            // Strictly between the limits the move goes to PivotPO and the velocity is left as it
            // is.
            super.setAngle(a);
        }

    }

    public void drawSelf(DrawingCanvas dc) {

        // A null oldSeg1 marks the first draw, when there is nothing on the canvas to erase yet.
        if(oldSeg1 == null) {
            oldSeg1 = getSeg1();
            oldSeg2 = getSeg2();
            oldPivotCircle = getPivotCircle();
            oldEndCircle = getEndCircle();

            drawFlipper(dc, oldSeg1, oldSeg2, oldPivotCircle, oldEndCircle);
        } else {
            // The old shapes are erased before the new ones are captured, so a moving flipper
            // leaves no trail; swapping these steps would erase the new position instead.
            undrawFlipper(dc, oldSeg1, oldSeg2, oldPivotCircle, oldEndCircle);

            oldSeg1 = getSeg1();
            oldSeg2 = getSeg2();
            oldPivotCircle = getPivotCircle();
            oldEndCircle = getEndCircle();

            drawFlipper(dc, oldSeg1, oldSeg2, oldPivotCircle, oldEndCircle);

        }
    }

    private static void drawFlipper(DrawingCanvas dc, LineSegment s1, LineSegment s2, Circle c1, Circle c2) {
        dc.drawLine(s1.p1().x(), s1.p1().y(), s1.p2().x(), s1.p2().y(), flipperColor);
        dc.drawLine(s2.p1().x(), s2.p1().y(), s2.p2().x(), s2.p2().y(), flipperColor);
        dc.drawFilledCircle(c1.getCenter().x(), c1.getCenter().y(), c1.getRadius(), flipperColor);
        dc.drawFilledCircle(c2.getCenter().x(), c2.getCenter().y(), c2.getRadius(), flipperColor);
    }

    private static void undrawFlipper(DrawingCanvas dc, LineSegment s1, LineSegment s2, Circle c1, Circle c2) {
        dc.undrawLine(s1.p1().x(), s1.p1().y(), s1.p2().x(), s1.p2().y());
        dc.undrawLine(s2.p1().x(), s2.p1().y(), s2.p2().x(), s2.p2().y());
        dc.undrawFilledCircle(c1.getCenter().x(), c1.getCenter().y(), c1.getRadius());
        dc.undrawFilledCircle(c2.getCenter().x(), c2.getCenter().y(), c2.getRadius());
    }

    /**
     * From rest at startAngle the flipper swings toward endAngle, and from endAngle it swings
     * back. Between the limits, each call reverses the current swing, which keeps the velocity
     * among the values checkRep accepts.
     */
    public void doAction(){
        if(getAngle().equals(startAngle)) {
            setAngularVelocity(initialAV);
        } else if(getAngle().equals(endAngle)) {
            setAngularVelocity(-1*initialAV);
        } else {
            setAngularVelocity(-1*getAngularVelocity());
        }
    }

    /**
     * Bounds are inclusive on every side: a flipper at (6,5) with side 2 contains any point with 6
     * <= x <= 8 and 5 <= y <= 7.
     */
    public boolean isWithin(double locX, double locY) {
        return((locX >= x())&&(locX <= x()+ width())&&(locY >=  y())&&(locY <=  y()+ height()));
    }

    public int x() {
        return xpos;
    }
    public int y() {
        return ypos;
    }

    public int width() {
        return sideLength;
    }

    public int height() {
        return sideLength;
    }

    /**
     * The pivot circle keeps its radius and moves by as much as the corner, so it keeps its place
     * inside the flipper's square: a pivot at (7.75,5.25) with corner (6,5) moves to (11.75,5.25)
     * with corner (10,5).
     */
    public void setPosition(int x, int y, int newside){
        // The new side, not the old one, must fit: x = 19 with side 2 fails on a board 20 wide.
        if (x < 0 || x + newside > GameOptions.getMaxBoardWidth())
            throw new IllegalArgumentException("You can't create a flipper with x="+x);
        else if (y < 0 || y + newside > GameOptions.getMaxBoardHeight())
            throw new IllegalArgumentException("You can't create a flipper with y="+y);
        // The pivot is shifted by the change in the corner, and this must happen before xpos and
        // ypos are overwritten because the shift is measured from the old corner.
        pivotCircle = new Circle(pivotCircle.getCenter().x() + x - xpos,
                                 pivotCircle.getCenter().y() + y - ypos,
                                 pivotCircle.getRadius());
        xpos = x;
        ypos = y;
        sideLength = newside;
    }

    /**
     * Keeps the current side length, so only the corner moves.
     */
    public void setPosition(int xval, int yval) {
        this.setPosition(xval, yval, this.width());
    }

    public abstract String getName();

    public abstract String getType();

    /**
     * Returns a fresh empty collection, since getProperty and setProperty here always throw.
     */
    public Collection getProperties() {
        return new Vector();
    }

    public String getProperty(String propName) throws IllegalPropertyException{
        throw new IllegalPropertyException("No user settable properties are available in "+getName()+
                                           " so you can't ask for "+propName+"'s value.");
    }

    public void setProperty(String propName, String value) throws IllegalPropertyException{
        throw new IllegalPropertyException("No user settable properties are available in "+getName()+
                                                          " so you can't set "+propName+"'s value to "+value+
                                                          ".");
    }



    /**
     * Produces one line with the type, x and y separated by single spaces; a type T at (3,4) gives
     * "T 3 4".
     */
    public Iterator getGizmoBallFileStrings() {
        String selfString = getType()+" "+x()+" "+y();
        Vector temp = new Vector();
        temp.add(selfString);

        return temp.iterator();
    }

    public void checkRep() {
        repCounter.begin();
        if (x() < 0 || x() + width() > GameOptions.getMaxBoardWidth())
            throw new RepInvException("flipper has illegal x & width");
        else if (y() < 0 || y() + height() > GameOptions.getMaxBoardHeight())
            throw new RepInvException("flipper has illegal y & height");

        else if (!(initialAV > 0))
            throw new RepInvException("intiialAV <= 0");
        else if(startAngle.compareTo(endAngle) != -1)
            throw new RepInvException("startAngle not < endAngle");
        else if (getAngle().compareTo(startAngle) == -1)
            throw new RepInvException("this.angle < this.restingAngle:"+getAngle()+"--"+startAngle);
        else if(getAngle().compareTo(endAngle) == 1)
            throw new RepInvException("this.angle > this.finalAngle");
        else if( getAngularVelocity() != initialAV &&
                 getAngularVelocity() != -1*initialAV &&
                 getAngularVelocity() != 0.0)
            throw new RepInvException("Angular velocity not valid: "+getAngularVelocity());
        else if (getAngularVelocity() == 0.0 &&
                 !getAngle().equals(startAngle) &&
                 !getAngle().equals(endAngle))
            throw new RepInvException("AngularVelocity = 0, but angle is not at resting or final");
        repCounter.end();
    }

    public String toString() {
        // Example: a flipper of type T at (3,4) with side 2 prints "T(3,4)(2,2)".
        return getType()+
            "("+x()+","+y()+")"+
            "("+width()+","+height()+")";
    }

}
