/*
 * Defines a 1x1 square bumper that can only be made through its factory. It is drawn as a filled
 * rectangle and handed to collision code as four edge segments plus four zero-radius corner
 * circles.
 */
package gb.backend;

import gb.frontend.DrawingCanvas;
import gb.physics.Circle;
import gb.physics.LineSegment;

import java.util.Collection;
import java.util.Vector;

public class SquareBumper extends Bumper {
    
    public static final String BOARDTYPE = "Square";

    public static final int WIDTH = 1;
    
    public static final int HEIGHT = 1;
    
    /**
     * Creates a new SquareBumper.
     */
    private SquareBumper(int x, int y) {
        // WIDTH and HEIGHT fix every square bumper at exactly one board cell.
        super(x,y,WIDTH,HEIGHT);
    }

    
    /**
     * Creates a new, stationary, Square Bumper at (x,y)
     * @return a new square bumper at (x,y)
     */
    public static SquareBumper makeSquareBumper(int x, int y){
    	return new SquareBumper(x,y);
    }
    
    /**
     *  see BoardElement.getName()
     */
    public String getName() {
        return "Square Bumper";
    }

    /**
     * see BoardElement.getType()
     */
    public String getType() {
        return BOARDTYPE;
    }
    

    public void drawSelf(DrawingCanvas canvas){
    	// The canvas is given two opposite corners, (x,y) and (x+1,y+1), rather than a width and
    	// height.
    	canvas.drawFilledRectangle(x(), y(), x() + WIDTH, y() + HEIGHT, bumperColor);
    }
    
    public Collection getPrimativeShapes(){
    	// Each side ends where the next one starts: top, right, bottom, left.
    	LineSegment top = new LineSegment(x(), y(), x() + WIDTH, y());
    	LineSegment right = new LineSegment(x() + WIDTH, y(), x() + WIDTH, y() + HEIGHT);
    	LineSegment bottom = new LineSegment(x() + WIDTH, y() + HEIGHT, x(), y() + HEIGHT);
    	LineSegment left = new LineSegment(x(), y() + HEIGHT, x(), y());
    	
    	// Zero-radius circles mark the four corners in the same order as the edges: top-left,
    	// top-right, bottom-right, bottom-left. They use width() and height(), while the edges use
    	// the WIDTH and HEIGHT constants.
    	Circle c1 = new Circle(x(), y(), 0);
    	Circle c2 = new Circle(x() + this.width(), y(), 0);
    	Circle c3 = new Circle(x() + this.width(), y() + this.height(), 0);
    	Circle c4 = new Circle(x(), y() + this.height(), 0);
    	
    	Vector primatives = new Vector();
    	
    	primatives.add(top);
    	primatives.add(right);
    	primatives.add(bottom);
    	primatives.add(left);
    	
    	primatives.add(c1);
    	primatives.add(c2);
    	primatives.add(c3);
    	primatives.add(c4);
    	
    	// A new list is built on each call, with the edges first and the corners after.
    	return primatives;
    }
}
