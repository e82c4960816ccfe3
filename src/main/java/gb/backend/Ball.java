package gb.backend;

import gb.GameOptions;
import gb.IllegalPropertyException;
import gb.RepInvException;
import gb.frontend.DrawingCanvas;
import gb.physics.Circle;
import gb.physics.Vect;
import gb.util.Counter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implements a gizmo ball.
 * 
 * The <code>Circle</code> passed in should be one whose corresponding <code>doubles</code> are rounded...
 *
 */
public class Ball extends MobilePO implements BoardElement,  Drawable {

  
  // statics
  
  /**
   * tracks the number of times our rep invariant has been checked.
   */
  private static final Counter repCounter = new Counter("Ball.checkRep");
  
  // constants
  /**
   * Returned by getType()
   */
  public static final String BOARDTYPE = "Ball";
  
  /**
   * Used by the parameter name for a Ball with vx.
   */
  public static final String PARAMNAME_VX = "vx"; 
  	
  /**
   * Used by the parameter name for a Ball with vy.
   */
  public static final String PARAMNAME_VY = "vy"; 
  
  /**
   * the initial x velocity for the ball.
   */
  public static final double INITIALVELOCITY_X = 0;
  
  /**
   * the initial y velocity for the ball.
   */
  public static final double INITIALVELOCITY_Y = 0;


  // Instance variables

  /**
   * the color of the ball
   */
  private final int ballColor = DrawingCanvas.BLUE;

  /**
   * The server which must be notified of all velocity changes.
   */
  private BallServer internalBallServer = new DefaultBallServer(); 

  /**
   * The last location of this ball. Allows balls to erase themselves easily.
   */
  private Circle oldPosition = null;


  /*
   * Abstraction function
   * AF(c) = a ball which is located at (x, y) with a height and velocity of (vx, vy). The 
   *  top left hand corner of the ball's bounding rectangle will be located at
   *  (x-height, y-height).
   */
  
  /**
   * Creates a new ball with the given location and radius. It will 
   * have an initial velocity of (0,0).
   * @param x coord for center of ball
   * @param y coord for center of ball
   * @param radius radius of ball - must be &gt; 0
   * @return new ball at (x, y) with radius <code>radius</code>
   */
  public static Ball makeBall(double x, double y, double radius){

    if (!fitsOnBoard(x, y, radius)) 
      throw new IllegalArgumentException("Illegial initial ball position: (" + x + ", " + y +")");
    
    Circle circle = new Circle(x, y, radius);
    // Starts at rest, matching INITIALVELOCITY_X and INITIALVELOCITY_Y.
    Vect velocity = new Vect(0.0, 0.0); 
    return new Ball(circle, velocity);
  }

  /**
   * True if a ball centred at (x, y) lies on the board, within the overshoot of up to 0.1 past
   * each edge that checkRep allows. For example, x=0 with radius 0.25 does not fit, and x=0.2 does.
   */
  static boolean fitsOnBoard(double x, double y, double radius) {
    return !((x - radius < -.1)||(y - radius < -.1) || (x + radius > GameOptions.getMaxBoardWidth() + .1) || (y + radius > GameOptions.getMaxBoardHeight() + .1));
  }

  /** 
   * Internal helper
   * Requires that Circle be non-null
   * and Vect be non-null.
   */
  private Ball(Circle circle, Vect velocity) {
    super(circle, velocity);
  }



  // Complex Overridden methods

  /**
   * @see gb.backend.Drawable#drawSelf(gb.frontend.DrawingCanvas)
   * Requires: ball exists on the board and is not hireup.
   */
  public void drawSelf(DrawingCanvas canvas) {
    // Before the old position is replaced, it is erased. The first draw has nothing to erase.
    Circle boardPosition = getBoardCircle();
    if ((oldPosition != null)) {
      undrawCircle(oldPosition, canvas);
    }
    
    oldPosition = boardPosition;
    
    canvas.drawFilledCircle(boardPosition.getCenter().x(), 
        boardPosition.getCenter().y(), 
        boardPosition.getRadius(), 
        ballColor);
  }

  
  private void undrawCircle(Circle c, DrawingCanvas canvas) {
    canvas.undrawFilledCircle(c.getCenter().x(), 
        c.getCenter().y(), 
        c.getRadius());
  }
  
  /**
   * Undraw this guy. Ideally, this should call undrawFilledCircle. However, if that
   * returns pixels which were not actually drawn (because that is how it draws by
   * default), this will not work so well.
   */
  public void undrawSelf(DrawingCanvas canvas) {
    undrawCircle(getBoardCircle(), canvas);
  }


  /**
   * Is the given position inside this ball?<br>
   * Inside means <= r away.
   * 
   * Requires: x,y be valid coordinates.
   * @param x x coord of a point
   * @param y y coord of point
   * @return true iff (x, y) is within this ball
   */
  public boolean isWithin(double x, double y) {
    Circle boardPosition = getBoardCircle();
    //The difference between the center of the ball and the point
    Vect difference = new Vect(x, y); 
    //return if the difference is smaller than the radius
    return (boardPosition.getCenter().distanceSquared(difference) <= boardPosition.getRadius() * boardPosition.getRadius());
    // We need that <= because we check this only at ramps and if a ball is resting exactly at the top
    // corner of a ramp (say) at (0,0), and the ramp is at (0,0) to (1,1), the ball will always kek out
    // of the ramp. If this is the case, a ball will cycle back and forth on the first pixel break in the ramp.

  }
  
 /**
  * @see gb.backend.BoardElement#getBoardX()
  */
 public int getBoardX() {
   // recommended is that we return the largest number 
   //   of pixels possible to the left of the ball
   Vect leftRadius = Vect.X_HAT.neg().times(getCircle().getRadius());
   // This gives the left edge rounded down. For example, center x 3.5 with radius 0.25 gives 3.25,
   // which becomes 3.
   return  roundDown(getCircle().getCenter().plus(leftRadius).x());
 }
  
 /**
  * @see gb.backend.BoardElement#getBoardY()
  */
 public int getBoardY() {
   // top of the ball... 
   Vect topRadius = Vect.Y_HAT.neg().times(getCircle().getRadius());
   return roundDown(getCircle().getCenter().plus(topRadius).y());
 }
 
 /**
  * @see gb.backend.BoardElement#getBoardX2()
  */
 public int getBoardX2() {
   Vect rightRadius = Vect.X_HAT.times(getCircle().getRadius());
   // This gives the right edge rounded up. For example, 3.75 becomes 4, and 4.00003 becomes 4
   // because it is within the epsilon.
   return roundUp(getCircle().getCenter().plus(rightRadius).x());   
 }

 /**
  * @see gb.backend.BoardElement#getBoardY2()
  */
 public int getBoardY2() {
   Vect bottomRadius = Vect.Y_HAT.times(getCircle().getRadius());
   return roundUp(getCircle().getCenter().plus(bottomRadius).y());   
 }

 /**
  * @see gb.backend.BoardElement#getBoardWidth()
  */
 public int getBoardWidth() {
   // Measured in whole cells. For example, center 3.5 with radius 0.25 spans cells 3 to 4, so the
   // width is 1.
   return getBoardX2() - getBoardX(); 
 }
 /* (non-Javadoc)
 * @see gb.frontend.CellChooser#getBoardHeight()
 */
public int getBoardHeight() {
     return getBoardY2() - getBoardY(); 
}
 /* (non-Javadoc)
 * @see gb.frontend.CellChooser#boardPositionIsWithin(int, int)
 */
public boolean boardPositionIsWithin(int x, int y) {
     // The ball covers the cells from getBoardX up to, but not including, getBoardX2.
     return (x >= getBoardX()) && (x < getBoardX2()) && 
            (y >= getBoardY()) && (y < getBoardY2());  
}
 
 /**
  * @return ceil(d), except rounded for error, if d - floor(d) < 0.0001
  */
 private int roundUp(double d) {
   int retVal;
   // this seems like a good epsilon for now... 
   //  it will deal with the errors that will potentially
   //  be made in calculating x1 and y1.
   if ((d - Math.floor(d)) < .0001) {
     retVal = (int)Math.round(d);
   } else {
     retVal = (int)Math.floor(d) + 1;
   }
   return retVal;
 }
 
 /**
  * @return floor(d), except rounded for error, if d - floor(d) < 0.0001
  */
 private int roundDown(double d) {
   int retVal;
   // this seems like a good epsilon for now... 
   //  it will deal with the errors that will potentially
   //  be made in calculating x1 and y1.
   if ((d - Math.floor(d)) < .0001) {
     retVal = (int)Math.round(d);
   } else {
     retVal = (int)Math.floor(d);
   }
   return retVal;
 }



  /**
   * @return the name of this thing...
   */
  public String getName() {
    return "GizmoBall Ball";
  }
  
  /**
   * @return the name for this type.
   */
  public String getType() {
    return BOARDTYPE;
  }
  
  /** 
   * @return  A Collection which uniquely identifies each property which has a value 
   * (which can be gotten using getProperty(String propName)) for this BoardElement. 
   * The value of each element in the collection is a String.  
   * May be empty if this BoardElement has no properties which it recognizes.
   */
  public Collection getProperties() {
    Vector retVect = new Vector();
    // vx and vy
    retVect.add (PARAMNAME_VX);
    retVect.add (PARAMNAME_VY);
    return retVect;
  }

  public String getProperty(String propertyName) throws IllegalPropertyException {
    checkProperty(propertyName);
    String retVal;
    if (propertyName.equals(PARAMNAME_VX)) {
      retVal = Double.toString(getVelocity().x());
    } else if (propertyName.equals(PARAMNAME_VY)) {
      retVal = Double.toString(getVelocity().y());
    } else {
      throw new RepInvException("Code reached a dead branch...");
    }
    return retVal;
  }

  public void setProperty(String propertyName, String newValue) throws IllegalPropertyException {
    // First check to make sure everything is okay
    checkProperty(propertyName);
    if (newValue == null) {
      throw new IllegalPropertyException("new value passed in was null");
    }
    double value;
    try {
      // Accepts any text Double.parseDouble accepts; anything else becomes
      // IllegalPropertyException.
      value = Double.parseDouble(newValue);
    } catch (NumberFormatException e) {
      throw new IllegalPropertyException(newValue + " is not a valid number for " + propertyName);
    }
    // okay. now try and set this baby.
    Vect newVel;
    // The other component of the old velocity is kept unchanged.
    Vect oldVel = getVelocity();
    
    if (propertyName.equals(PARAMNAME_VX)) {
      newVel = new Vect(value, oldVel.y());
    } else if (propertyName.equals(PARAMNAME_VY)) {
      newVel = new Vect(oldVel.x(), value);
    } else {
      throw new RepInvException("Code reached a dead branch...");
    }
    setVelocity(newVel);
    // The server is called after setVelocity, so it reads the new value.
    internalBallServer.velocityChanged(this);
  }
  
  /** Saves the Gizmo ball file string format of this object to
   * an Iterator over Strings.
   *  
   * @return The string of the gizmo ball file format for this object.
   */
    public Iterator getGizmoBallFileStrings() {
    // Writes the center and velocity as doubles, not rounded board cells.
    String retString = BOARDTYPE+" "+getBoardCircle().getCenter().x() + " " + getBoardCircle().getCenter().y() + " " + getVelocity().x() + " " + getVelocity().y();
    // This version provides sufficient granularity for all x and y values on the game board
    Vector vect = new Vector();
    vect.add (retString);
    return vect.iterator();
  } 
  
    /**
     * A small helper function which returns the board circle. The board
     * circle is the shape the should actually be drawn by drawSelf.
     */
    private Circle getBoardCircle() {
      // Relies on the first primitive shape being the ball's circle; any other shape fails the
      // cast.
      return (Circle)getPrimativeShapes().iterator().next();
    }
    
    /** Returns the radius of this guy
     * @return Returns the radius of this guy
     */
    public double getRadius() {
      return getBoardCircle().getRadius();
    }

  /**
   * Checks that the property name is valid for this ball. Raises an exception
   * if not
   * 
   * @param propName the name of the property
   * @throws IllegalPropertyException if propName is null, or not a valid property
   */
  public void checkProperty(String propName) throws IllegalPropertyException {
    if (propName == null) {
      throw new IllegalPropertyException("Null property passed");
    }
    // Validity comes from getProperties. A new name must also get a branch in getProperty and
    // setProperty, or it reaches the dead-branch RepInvException.
    if (!getProperties().contains(propName)) {
      throw new IllegalPropertyException(propName + " is not a valid property");
    }
  }
  
  /**
   * Currently used only for places where this ball might collide with a wall. Given that
   * this is centered around 0, 0 and that the center of the ball is centered
   * at (0, 0), what is the point on the ball's edge to the (right) of the ball.<br>
   * This is used for normalization - e.g. this vector , if you have the ball traveling
   * straight to the positive x-axis should be perpendicular to the plane which this
   * ball just encountered.
   * 
   * Note that this means (oldCircle.center - getEdgeVec(oldCircle)) will return the
   * vector from the ball to the point of collision.
   * 
   * @param circle
   * @return The position vector of the point along the edge of <code>circle</code> which, unbound, would collide with circle at the given <code>radius</code> of the ball
   */
  public Vect getEdgeVect(Circle circle) {
    // The point one radius to the right of the center. For example, center (2,3) with radius 0.25
    // gives (2.25,3).
    return circle.getCenter().plus(Vect.X_HAT.times(circle.getRadius()));
  }
	

	
	/**
	 * An interface for the server passed in to installServer(BallServer).
	 *
	 */
	public interface BallServer {
		public abstract void velocityChanged(Ball ball);
	}

	/**
	 * Installs the server to be told about ball events. 
	 * 
	 * @param server - the ball server who wishes to know about ball events.
	 * @effects Notifies BallServer whenever this ball's velocity is changed through setProperty.
	 */
	public void installServer(BallServer server) 
	{
    if (server == null) {
      throw new IllegalArgumentException("Null ball server passed to ball.installServer");
    }
    // Replaces the current server; only one server is notified.
    this.internalBallServer = server;
  }

    
    // Overrides
	/**
	 * Only for debug of Gizmoball.
	 */
	public String toString() {
	  return "Ball at (" + getCircle().getCenter().x() + "," + getCircle().getCenter().y() + ")";
	}
	  
  /**
   * Rep invariant.
   *
   *   No point on the ball is outside the board.
   */
  void checkRep() {
    // The superclass check runs before this one.
    super.checkRep();
    repCounter.begin();
    Circle boardPosition = getBoardCircle();
    // Whatever the labels say, adding plus and minus the radius along both axes covers all four
    // extremes.
    Vect  rightCheck = Vect.X_HAT.times(boardPosition.getRadius()),
					  topCheck = Vect.Y_HAT.times(boardPosition.getRadius()),
					  leftCheck = Vect.X_HAT.times(boardPosition.getRadius()).neg(),
					  bottomCheck = Vect.Y_HAT.times(boardPosition.getRadius()).neg();
					  
    double xMax, xMin, yMax, yMin;
    xMax = boardPosition.getCenter().plus(rightCheck).x();
    yMax = boardPosition.getCenter().plus(topCheck).y();
    xMin = boardPosition.getCenter().plus(leftCheck).x();
    yMin = boardPosition.getCenter().plus(bottomCheck).y();
    // A tolerance of 0.1 lets a ball overshoot an edge slightly. For example, center 19.8 with
    // radius 0.25 gives xMax 20.05, which passes.
    if (xMax > GameOptions.getMaxBoardWidth() + .1) {
      throw new RepInvException("ball's max x exceeds playing area...");
    }
    
    if (xMin < -0.1) {
      throw new RepInvException("ball's min x is out of the playing area:" + xMin);
    }
      
    if (yMax > GameOptions.getMaxBoardHeight() + .1) {
      throw new RepInvException("ball's max y exceeds playing area..." + yMax);
    }
    
    if (yMin < -0.1) {
      throw new RepInvException("ball's min y is outside the playing area...");
    }
    repCounter.end();
  }
}
