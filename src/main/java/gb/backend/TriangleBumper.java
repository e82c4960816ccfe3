/*
 * Defines a 1x1 triangle bumper whose three corners are chosen from its bounding box by the
 * current rotation. getCornerA, getCornerB and getCornerC each map a rotation of 0, 90, 180 or 270
 * degrees to one corner. Any other rotation throws RepInvException. drawSelf and
 * getPrimativeShapes read the corners in the same A, B, C order, so the drawn triangle and the
 * collision shapes match.
 */
package gb.backend;

import gb.RepInvException;
import gb.frontend.DrawingCanvas;
import gb.physics.Angle;
import gb.physics.Circle;
import gb.physics.LineSegment;

import java.util.Collection;
import java.util.Vector;

/**
 * Triangle Bumper is contained to it's bounding box in backend-coordinates,
 * and it is a bumper in the gizmo universe.
 * <br>
 * if you rotate a triangle completely 360 degrees it returns itself to it's
 * original position.
 *
 */
public class TriangleBumper extends Bumper {
	
    public static final String BOARDTYPE = "Triangle";

    public static final int WIDTH = 1;
    
    public static final int HEIGHT = 1;
    
    /**
     * Creates a new TriangleBumper.
     */
    private TriangleBumper(int x, int y) {
        super(x,y,WIDTH,HEIGHT);
    }
    
    /**
     * Creates a new Triangle bumper at x and y with a 1x1 bounding box
     */
    public static TriangleBumper makeTriangleBumper(int x, int y){
    	return new TriangleBumper(x,y);
    }

    /**
     *  see BoardElement.getName()
     */
    public String getName() {
        return "Triangle Bumper";
    }

    /**
     * see BoardElement.getType()
     */
    public String getType() {
        return BOARDTYPE;
    }
    
    public void drawSelf(DrawingCanvas canvas){
    	Circle cA = this.getCornerA();
		Circle cB = this.getCornerB();
		Circle cC = this.getCornerC();
		
		canvas.drawFilledTriangle(cA.getCenter().x(), cA.getCenter().y(), cB.getCenter().x(), cB.getCenter().y(), cC.getCenter().x(), cC.getCenter().y(), bumperColor);
        
    }
    
    public Collection getPrimativeShapes(){
    	Circle cA = this.getCornerA();
    	Circle cB = this.getCornerB();
    	Circle cC = this.getCornerC();
    	
    	// Each edge joins consecutive corners, A to B, B to C and C back to A, so the three
    	// segments close the triangle.
    	LineSegment l1 = new LineSegment(cA.getCenter().x(), cA.getCenter().y(), cB.getCenter().x(), cB.getCenter().y());
    	LineSegment l2 = new LineSegment(cB.getCenter().x(), cB.getCenter().y(), cC.getCenter().x(), cC.getCenter().y());
    	LineSegment l3 = new LineSegment(cC.getCenter().x(), cC.getCenter().y(), cA.getCenter().x(), cA.getCenter().y());
    	
    	Collection primShapes = new Vector();
    	
    	primShapes.add(cA);
    	primShapes.add(cB);
    	primShapes.add(cC);
    	
    	primShapes.add(l1);
    	primShapes.add(l2);
    	primShapes.add(l3);
    	
    	return primShapes;
    }
    
    /**
     * The right-angle corner moves one box corner per quarter turn: top-left at 0 degrees,
     * top-right at 90, bottom-right at 180 and bottom-left at 270. A is (x,y) except at 180, where
     * the top-left corner is left out and A moves to the top-right.
     */
    protected Circle getCornerA(){
    	if(this.getRotation().equals(Angle.ZERO)
			 	|| this.getRotation().equals(Angle.DEG_90)
				|| this.getRotation().equals(Angle.DEG_270)){
    		return new Circle(this.x(), this.y(),0);
    	}
    	else if(this.getRotation().equals(Angle.DEG_180)){
    		return new Circle(x() + width() , this.y(), 0);
    	}
    	else {
    		throw new RepInvException("Angle was not one valid.... Dead code reached, A");
    	}
    }
    
    /**
     * B is the top-right corner at 0 and 90 degrees and the bottom-right corner at 180 and 270.
     * For example, with x=5 and y=6 at 180 degrees, B is (6,7).
     */
    protected Circle getCornerB(){
    	if(this.getRotation().equals(Angle.ZERO)
			 	|| this.getRotation().equals(Angle.DEG_90)){
    		return new Circle(this.x() + width(), this.y() ,0);
    	}
    	else if(this.getRotation().equals(Angle.DEG_180) || this.getRotation().equals(Angle.DEG_270)){
    		return new Circle(this.x() + width(), this.y() + height(), 0);
    	}
    	else { 
    		throw new RepInvException("Angle was not one valid.... Dead code reached, B");
    	}
    }
    
    /**
     * C is the bottom-left corner except at 90 degrees, where the bottom-left corner is left out
     * and C moves to the bottom-right.
     */
    protected Circle getCornerC(){
    	if(this.getRotation().equals(Angle.ZERO)
			 	|| this.getRotation().equals(Angle.DEG_180) 
				|| this.getRotation().equals(Angle.DEG_270)){
    		return new Circle(x(), this.y() + height(), 0);
    	}
    	else if(this.getRotation().equals(Angle.DEG_90)){
    		return new Circle (this.x() + width(), this.y() + height(), 0);
    	}
    	else {
    		throw new RepInvException("Angle was not one valid.... Dead code reached, C");
    	}
    }

}
