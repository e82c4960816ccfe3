/*
 * Builds right flippers only through the static factory, since the constructor is private. The
 * factory sets a quarter-unit pivot circle near the top-right corner of a 2-unit box and hands
 * Flipper the pivot, the 90 and 180 degree extremes and a 90 degrees per second rate.
 */
package gb.backend;

import gb.physics.Angle;
import gb.physics.Circle;

public class RightFlipper extends Flipper{

    
    public static final double CIRCLERADIUS = 0.25;

    public static final String BOARDTYPE = "RightFlipper";
    
    private RightFlipper(int newX, int newY,  int length, Circle pivotCircle, 
            Angle startAngle, Angle endAngle,  double angularVelocityInDegreesPerSecond) {
            
        super(newX, newY, length, pivotCircle, startAngle, endAngle, angularVelocityInDegreesPerSecond );
             
    }

    /** Produce a flipper - with exteremes of 90 and 180 degrees */
    public static RightFlipper makeRightFlipper(int x, int y ){
        
        int length = 2;
    
        // For x=1, y=2 the pivot centre is (2.75, 2.25), one radius in from the box's right and
        // top edges.
        Circle pivotCircle = new Circle(x + length  - CIRCLERADIUS, y + CIRCLERADIUS,  CIRCLERADIUS);
        
        // The flipper rests at 90 degrees and swings to 180.
        Angle startAngle = Angle.DEG_90;
        Angle endAngle = Angle.DEG_180;
        
        double degPerSecond = 90;
        
        return new RightFlipper(x,y,length, pivotCircle,  startAngle, endAngle, degPerSecond);
        
    }

    /**
     *  see BoardElement.getName()
     */
    public String getName() {
        return "Gizmoball Right Flipper";
    }

    /**
     * see BoardElement.getType()
     */
    public String getType() {
        return BOARDTYPE;
    }
}
