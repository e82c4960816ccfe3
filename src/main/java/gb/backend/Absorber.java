package gb.backend;

import gb.GameLogger;
import gb.GameOptions;
import gb.IllegalPropertyException;
import gb.RepInvException;
import gb.frontend.DrawingCanvas;
import gb.physics.Circle;
import gb.physics.LineSegment;
import gb.physics.Vect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * A GizmoBall Absorber.
 * 
 */
public class Absorber extends Gizmo {
  
  //
  // constants
  //
	
  /**
   * The BoardType for Absorber
   */
  public static final String BOARDTYPE = "Absorber"; 
  	
  /**
   * The absorber's color
   */
  public static final int absorberColor = DrawingCanvas.PURPLE;
    
  /**
   * The color of a ball captured by the absorber.
   */
  public static final int capturedBallColor = DrawingCanvas.BLUE;
    
  /**
   * The parameter name for an Absorber's height.
   */
  public static final String PARAMNAME_HEIGHT = "height"; 
  	
  /**
   * The parameter name for an Absorber's width.
   */
  public static final String PARAMNAME_WIDTH = "width"; 
  
  //	
  // behaviors
  //
  
  // rep data
  Vector ballsHeld = new Vector();     
  /**
   * This default is used until installServer replaces it. checkRep rejects a null server.
   */
  AbsorberServer server = new DefaultAbsorberServer();     
  	
  //
  // BoardElement overrides
  //
  public String getName() {
    return "GizmoBall Absorber";
  }
  
  public String getType() {
    return BOARDTYPE;
  }
  
  /**
   * Private; callers build through makeAbsorber, which turns two corners into a width and a
   * height.
   */
  private Absorber (int x1, int y1, int width, int height) {
    super(makePrimativeShapes(x1, y1, width, height), x1, y1, width, height);
  }
    
  // construction helper
  public static Absorber makeAbsorber(int x1, int y1, int x2, int y2) {
    // Strict comparisons reject zero-size absorbers. For example, (0,19,20,20) gives width 20 and
    // height 1.
    if (x2 <= x1) {
      throw new IllegalArgumentException("x2 not > x1");
    }
    if (y2 <= y1) {
      throw new IllegalArgumentException("y2 not > y1");
    }
    return new Absorber(x1, y1, x2-x1, y2-y1);
  }

  public void installServer(AbsorberServer newServer) {
    if (newServer == null) {
      throw new IllegalArgumentException("You can't set a null server for an absorber");
    }
    this.server = newServer;    
  }

  public void drawSelf(DrawingCanvas canvas) {
    checkRep();
    // drawFilledRectangle takes two corners, so the far corner is x()+width(), y()+height().
    canvas.drawFilledRectangle(x(), y(), x() + width(), y() + height(), absorberColor);
    drawBalls(canvas, ballsHeld.size () );
  }

  /**
   * Draws count filled circles in the captured ball color inside the absorber.
   * Draws the rightmost ball first, the next ball to the left, 
   * etc. All drawn balls must remain completely within the
   * absorber.
   */
  private void drawBalls(DrawingCanvas canvas, int count) {
    checkRep();
    if (count>0) {
      // A drawn ball's diameter equals the absorber height. For example, height 1 gives radius
      // 0.5, and width 20 fits 20 balls. Balls beyond that are still held but not drawn.
      double ballRadius = height()/2.0;   
      int maxBalls = (int) (width() / (ballRadius*2.0));
      int ballsToDraw = (count>maxBalls) ? maxBalls : count;
      double cy = y() + ballRadius;
      for (int ball = 0; ball < ballsToDraw; ++ball) {
        // Balls are placed right to left. With x 0, width 20 and radius 0.5, centers fall at 19.5,
        // 18.5, 17.5 and so on.
        double cx = x() + width() - ballRadius - ball*2.0*ballRadius;
        canvas.drawFilledCircle (cx, cy, ballRadius, capturedBallColor);
      }
    }
  }
  
  public void doAction() {
    checkRep();
    if (ballsHeld.size() > 0) {
      // The oldest absorbed ball is released first.
      Ball ball = (Ball) ballsHeld.elementAt(0);        // first ball in the shape
      ballsHeld.removeElementAt(0);
      // The ball is put just above the top edge, touching the right side. With x 0, width 20, y 19
      // and radius 0.25, its center is (19.75, 18.75).
      double x = x() + width() - ball.getCircle().getRadius();
      double y = y() - ball.getCircle().getRadius();
      ball.setCenter(new Vect(x, y));
      // The velocity is set before the server is told, so ballReleased sees a ball ready to move.
      ball.setVelocity(this.getInitialVelocity(ball));

      server.ballReleased(this, ball);
    }
    checkRep();
    // if no more balls,
    //  do nothing.
  }
  
  /**
   * Duplicates are not checked; the same ball absorbed twice is held twice.
   */
  public void absorbBall(Ball ball) {
    checkRep();
    ballsHeld.add(ball);
    checkRep();
  }
  
  public Collection getPrimativeShapes() {
    return super.getPrimativeShapes();
  }
  	
  /**
   * Width and height stay the same. Unlike changeShape, a refusal from the server is only logged,
   * not thrown.
   */
  public void setPosition(int newX, int newY) {
    // ask the server if we can resize ourselves this way...
    if(server.canResize(this, newX, newY, this.width(), this.height())) {
      // The shapes for the new place are built before the server is told, since
      // makePrimativeShapes throws IllegalArgumentException if the rectangle leaves the board.
      Collection shapes = makePrimativeShapes(newX, newY, width(), height());
      server.beginResize(this);
      super.setPosition(newX, newY);
    	// replace absorber's shape
    	physicalShapes = new Vector(shapes);
      server.endResize(this);  
    }
    else {
      GameLogger.printLog("Absorber can not set position because the server does not allow it");
    }  	
  }
    	
  //
  // SetPropertyBoardElement overrides
  //
  
  /**
   * Checks that propName is a property of this object, although not returning any value
   * Throws:
   * IllegalPropertyException
   * - if proName is not one of the properties for this object, or if propName is null
   */
  private void checkPropName(String propName) throws IllegalPropertyException {
    if (propName == null) {
      throw new IllegalPropertyException("null propname passed to absorber");
    }
    // Only "width" and "height" are accepted, compared case-sensitively.
    if (propName.equals(PARAMNAME_WIDTH) || propName.equals(PARAMNAME_HEIGHT)) {
      // no-op
    } else {
      throw new IllegalPropertyException("unknown property " + propName);
    }
  }

  
  /**
   * Checks that propVal is a valid integer value for a property.
   * 
   * Throws:
   * IllegalPropertyException
   * - if propVal is not a valid integer or if propVal is null
   */
  private void checkPropValue(String propVal) throws IllegalPropertyException {
    if (propVal == null) {
      throw new IllegalPropertyException("null prop value passed to absorber");
    }
    try {
      // Parsed here only to validate; setProperty parses again. Zero and negative values pass this
      // check, and changeShape rejects values below 1.
      Integer.parseInt(propVal);
    } catch (NumberFormatException e) {
      throw new IllegalPropertyException(propVal + " is not a valid integer");
    }
  }

  public Collection getProperties() {
    Vector retVect = new Vector();
    // height and width
    retVect.add (PARAMNAME_WIDTH);
    retVect.add (PARAMNAME_HEIGHT);
    return retVect;
  }

  public String getProperty(String propertyName) throws IllegalPropertyException {
    checkPropName(propertyName);
    String retVal;
    if (propertyName.equals(PARAMNAME_WIDTH)) {
      retVal = Integer.toString(width());
    } else if (propertyName.equals(PARAMNAME_HEIGHT)) {
      retVal = Integer.toString(height());
    } else {
      // checkPropName has already rejected every other name, so this branch is not reached.
      throw new RepInvException("dead code reached. don't know how to deal with prop: " + propertyName);
    }
    return retVal;
  }

  public void setProperty(String propertyName, String newValue) throws IllegalPropertyException {
    // First check to make sure everything is okay
    checkPropName(propertyName);
    checkPropValue(newValue);
    // Starting from the current size means only the named dimension changes.
    int width = width();
    int height = height();
    if (propertyName.equals(PARAMNAME_WIDTH)) {
      width = Integer.parseInt(newValue);
    } else if (propertyName.equals(PARAMNAME_HEIGHT)) {
      height = Integer.parseInt(newValue);
    } else {
      throw new RepInvException("dead code reached. don't know how to deal with prop: " + propertyName);
    }
    // okay. now try to set it.
    try {
      // A size below 1 and a refusal from the server both arrive as IllegalArgumentException. Both
      // are logged and rethrown as IllegalPropertyException.
      changeShape(width, height);
    } catch (IllegalArgumentException e) {
      GameLogger.printLog("Counld't set Absorber property " + propertyName + " to " + newValue + "(" + e.getMessage() + ")");
      throw new IllegalPropertyException(e.getMessage());
    }
    GameLogger.printLog("Successfully changed Absorber property " + propertyName + " to " + newValue);
  }
  	
  /**
   * Changes the shape of physicalShapes. Puts the absorber at the same x, y, but lets
   * you change height and width.
   * 
   * Throws IllegalArgumentException if newWidth and newHeight are not a valid combination of width height 
   */
  private void changeShape(int newWidth, int newHeight) {
    // Each dimension must be at least 1. Board bounds are checked by makePrimativeShapes, before
    // the server is told of the resize.
    if (newWidth < 1) {
      throw new IllegalArgumentException("can't set width to " + newWidth);
    } else if (newHeight < 1) {
      throw new IllegalArgumentException("can't set height to " + newHeight);
    }
    // Notify server if you can change this guy
    if (server.canResize(this, this.x(), this.y(), newWidth, newHeight)) {
      Collection shapes = makePrimativeShapes(this.x(), this.y(), newWidth, newHeight);
      server.beginResize(this);
      this.setPosition(this.x (), this.y (), newWidth, newHeight);
      physicalShapes = new Vector(shapes);
      server.endResize(this);  
    } else {
      throw new IllegalArgumentException("Can't set new width and height in Absorber");
    }
  }

  public Iterator getGizmoBallFileStrings() {
    // Written as two corners, the same form makeAbsorber takes. For example, x 0, y 19, width 20,
    // height 1 gives "Absorber 0 19 20 20".
    String line = getType()+" "+x()+" "+y()+" "+(x()+width())+" "+(y()+height());
    Vector vect = new Vector();
    vect.add(line);
    return vect.iterator();
  }

  /** 
   * If a ball is passed in, this function returns
   * the velocity vector it will be fired out with.
   * 
   * @param b The ball to be fired out
   * @return The absorber interface returns the velocity with
   *    which <code>b</code> will be fired out.	
   */
  public Vect getInitialVelocity(Ball b) {
    double xFireVelocity = 0;
    // The launch velocity is the same for every ball. A negative y moves the ball away from the
    // top edge, where doAction places it.
    double yFireVelocity = -25.25;
    return new Vect(xFireVelocity, yFireVelocity);
  }
  
  /** Helper for makeAbsorber.
   * Requires: x1 < x2 and y1 < y2.
   * Effects: create bounding rectangle with corners (x1,y1) and
   *           (x2,y2).
   * Throws:
   * IllegalArgumentException
   * - if we can't make an absorber with the passed-in coordinates
   **/
  private static Collection makePrimativeShapes( int x1, int y1, int width, int height ) 
  {
	// Both corners must lie within 0..20 inclusive on each axis, or an IllegalArgumentException is
	// thrown.
	int x2 = x1 + width;
	int y2 = y1 + height;
      if ( (! GameOptions.validX(x1)) || (! GameOptions.validX(x2))) {
	      throw new IllegalArgumentException("illegal x coordinate: " + x1 + "-->" + x2);
      }

      if ( (! GameOptions.validY(y1)) || (! GameOptions.validY(y2))) {
	      throw new IllegalArgumentException("illegal y coordinate");
      }
	    
      // The segments run clockwise. The zero-radius circles at their ends cover collisions at the
      // corners.
      LineSegment[] walls = { new LineSegment(x1,y1,x2,y1),    // top
			      new LineSegment(x2,y1,x2,y2),    // right
			      new LineSegment(x2,y2,x1,y2),    // bottom
			      new LineSegment(x1,y2,x1,y1) };  // left
	      
      Circle[] corners = { new Circle(x1,y1,0),      // top left
			   new Circle(x2,y1,0),      // top right
			   new Circle(x2,y2,0),      // bottom right
			   new Circle(x1,y2,0) };    // bottom left
	    
      // The four walls are stored first, then the four corners.
      Vector vect = new Vector();
      vect.add (walls[0]);
      vect.add (walls[1]);
      vect.add (walls[2]);
      vect.add (walls[3]);
      vect.add (corners[0]);
      vect.add (corners[1]);
      vect.add (corners[2]);
      vect.add (corners[3]);

      return vect;
    }

  /**
   * Rep invariant:
   * <br>	
   * ballsHeld can contain only Ball elements <br>
   * ballsHeld !=null <br>
   * server != null
   */
  public void checkRep() {
    // Called on entry to and exit from the methods that change ballsHeld, so a bad element is
    // caught close to where it was added.
    if (ballsHeld == null) throw new RepInvException("ballsHeld == null");
    for (int i=0; i<ballsHeld.size(); i++) {
      if (!(ballsHeld.elementAt(i) instanceof Ball)) throw new RepInvException("Bad something in ballsHeld");
    }
    if (server == null) {
      throw new RepInvException("Null server!");
    }
  }
  
  /**
   * An interface for objects who wish to
   * know about some absorber triggers.
   *
   */
  public interface AbsorberServer {
	
    /**
     * Effects:
     * After endResize and beginResize are called, 
     * the absorber will be at the position and have the dimensions stated
     * by the ints.
     * @param absorber - The absorber which wishes to resize itself.
     * @param x - the x coordinate of the top left corner of the absorber
     * @param y - the y coordinate of the top left corner of the absorber
     * @param width - the absorber's width
     * @param height - the absorber's height
     * @return true if the server allows the absorber to be positioned and sized this way.
     */
    public boolean canResize(Absorber absorber, int x, int y, int width, int height);

    /**
     * Called when the absorber is beginning to resize itself. 
     * Calling endResize(Absorber) should happen as soon as possible.
     * beginResize and endResize should be called quickly one after the other
     * (i.e. the absorber should not ask multiple observers to start and end resizes
     * before beguining/ending all of them.
     * 
     * @param absorber - The absorber which is resizing itself.
     */
    public void beginResize(Absorber absorber);

    /**
     * Called when the absorber is ending a resize. See beginResize(Absorber) for more
     * information.
     * 
     * @param absorber - The absorber which just ended resizing.
     */
    public void endResize(Absorber absorber);

    /**
     * An absorber has just fired a ball. I.e. it has lost its grip on it and is letting
     * the ball go.
     * 
     * @param absorber - provides a reference to the absorber which just fired the ball
     * @param ball - a reference to the ball which the absorber just fired
     */
    public void ballReleased(Absorber absorber, Ball ball);
  }

}
