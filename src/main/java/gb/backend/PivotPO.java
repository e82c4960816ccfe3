package gb.backend;

import gb.RepInvException;
import gb.physics.Angle;
import gb.physics.Circle;
import gb.physics.LineSegment;
import gb.physics.Vect;
import gb.util.Counter;

import java.util.Collection;
import java.util.Vector;

/**
 * PivotPO models an object that has a pivot and something pivots off
 * that. It has a "pivotCircle", which is the circle in which something rotates,
 * a "endCircle", which is the circle that is the end of the element, and an
 * angle, which is the angle at which the pivot is currently.
 * 
 * An abstraction function of this class is
 * AF(this) = a pivoting object with an axis of rotation at pivotCircle and the
 * radius of that circle being this.getPivotCircle().getRadius(), and at angle
 * this.getAngle() will the circle endCircle be at the point (this.length,
 * this.getAngle())
 * 
 * where the subclasses are responsible for putting into pivot the appropiate
 * objects for themselves.
 *  
 */
public abstract class PivotPO extends PhysicalObject {

    Circle pivotCircle;

    double length;

    double angularVelocity;

    Angle currentAngle;
    
    private static Counter repCounter = new Counter ("PivotPO checkRep");

    /**
     * Create a new PivotPO (pivoting physical object), with a pivoted circle, of
     * radius pivot's radius and a length >= (pivot's radius) * 2
     * 
     * @param pivot The initial location around which something can pivot
     * @param length The length of this pivot from axis to endCircle 
     */
    public PivotPO(Circle pivot, double length) {
        if (pivot == null) {
            throw new IllegalArgumentException("pivot was null");
        }
        // The end circle has the same radius as the pivot circle and sits `length` from its
        // center, so length must be at least the pivot's diameter. For example, a radius of 0.25
        // needs a length of at least 0.5. checkRep enforces the same bound.
        if(length < pivot.getRadius() * 2){
            throw new IllegalArgumentException("length was too short");
        }

        this.pivotCircle = pivot;
        this.length = length;

        // A new object starts at Angle.ZERO with no angular velocity, so its end circle lies
        // `length` along the Angle.ZERO direction from the pivot center.
        currentAngle = Angle.ZERO;
        angularVelocity = 0;
    }

      
    /** 
     * see PhysicalObject.getAngularVelocity
     */
    public double getAngularVelocity() {

        return angularVelocity;
    }

    /** see PhysicalObject.setAngularVelocity */
    public void setAngularVelocity(double angularVelocity) {

        this.angularVelocity = angularVelocity;
    }

    /** Produce the stationary angle that this physcal object is currently at */
    public Angle getAngle() {
        return currentAngle;
    }

   

	public void setAngle(Angle angle) {
        if(angle == null){
            throw new IllegalArgumentException("angle passed to PivotPO.setAngle was null!");
        }
        
        currentAngle = angle;
    }

    /**
     * Produce a pivot - not neccesarliy the one that is bouding what is avail
     * to collide  - but a pivot this object rotates around.
     */
    public Vect getPivot() {
        // the direction from the pivot circle to the end circle, 1000x's long!
        Vect direction = getEndCircle().getCenter()
                .minus(getPivotCircle().getCenter()).times(1000);

        //return the point that far beyond the center of the end circle
        return getEndCircle().getCenter().plus(direction);
    }

    /**
     * Produce the "pivot" that this object rotates around to provide some
     * mechinism for moving which is bounded and will be therby bounded.
     */
    public Circle getPivotCircle() {
        return pivotCircle;
    }
    
    /**
     * Produce the circle that is at the end of this pivoting object - where the arm of a flipper
     * meets a collision.
     */
    public Circle getEndCircle(){
        
        // The end circle is rebuilt from the current angle on every call, so it always follows
        // setAngle. It reuses the pivot circle's radius, offset by `length` in the direction of
        // getAngle().
        Vect offset = new Vect(getAngle(),length);
        
        return new Circle(getPivotCircle().getCenter().plus(offset), getPivotCircle().getRadius());
    }



    /**
     * Produce the first bar of the arm that this flipper uses to flip 
     */
    public LineSegment getSeg1() {
        return getOffsetSeg(getOffset());
    }

    /**
     * Produce the second bar of the arm that this flipper uses to flip
     */
    public LineSegment getSeg2() {
        return getOffsetSeg(getOffset().neg());
    }

    /**
     * Produce the offset, perpendicular to the arm, of length of the pivot circle's radius
     */
    private Vect getOffset() {
        // The offset points a quarter turn from the arm's direction and has the pivot radius as
        // its length. Seg1 and seg2 are the arm's center line shifted by +offset and -offset, so
        // they run along the two sides of the circles.
        return new Vect(getAngle().plus(Angle.DEG_90), getPivotCircle()
                .getRadius());
    }

    /**
     * Produce the segment from the pivot circle center to the end circle center, moved by offset
     */
    private LineSegment getOffsetSeg(Vect offset) {

        return new LineSegment(getPivotCircle().getCenter().plus(offset),
                getEndCircle().getCenter().plus(offset));
    }

    /** see PhysicalObject.getPrimativeShapes() */
    public Collection getPrimativeShapes() {
        Vector rtn = new Vector();

        // All four shapes are rebuilt from the current angle on each call, so a caller holding an
        // older collection sees the arm where it was.
        rtn.add(getPivotCircle());
        rtn.add(getEndCircle());
        rtn.add(getSeg1());
        rtn.add(getSeg2());

        return rtn;
    }

    /** Check that the representation invariant holds. */
    protected void checkRep() {
        repCounter.begin();
        if (pivotCircle == null) {
            throw new RepInvException();
        }
        if (currentAngle == null) {
            throw new RepInvException();
        }
        // This is the same minimum-length rule the constructor checks.
        if(length < pivotCircle.getRadius() * 2) {
            throw new RepInvException("length is too small: " + length);
        }

        repCounter.end();
    }
}
