package gb.backend;

import gb.IllegalPropertyException;
import gb.RepInvException;
import gb.util.Counter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class provides access to all four OuterWalls 
 * in a one-stop shop.
 *
 */
public class AllOuterWalls extends PhysicalObject
									   implements BoardElement 
{
	
	/**
	 * Tracks the number of times the rep invariant has been checked.
	 */
	private static Counter repCounter = new Counter("AllOuterWalls.checkRep()");
	
	/**
	 * The top, bottom, left, and right walls --respectively
	 */
	private OuterWall topWall; 
	private OuterWall bottomWall; 
	private OuterWall leftWall; 
	private OuterWall rightWall;
	
	// statics
	
	private static final String BOARDNAME = "GizmoBall outer walls";
	
	private static final String BOARDTYPE = "OuterWalls";
	
	
	/**
	 * Private constructor for this class.
	 * Effects: AllOuterWalls IS this,
	 * and constructs it from the given parts.
	 * Requires: none of the walls be null,
	 *             each wall be a distinct object,
	 *             each wall be on a different side.
	 */
	private AllOuterWalls( OuterWall top, 
										   OuterWall bottom, 
										   OuterWall left, 
										   OuterWall right ) 
	{
		// Fails fast with IllegalArgumentException before any field is set.
		if( (top == null) || (bottom == null) ||
			     (left == null) || (right == null))
		{
		  throw new IllegalArgumentException("Null walls!");
		}
		topWall = top;
		bottomWall = bottom;
		leftWall = left;
		rightWall = right;
		
		// let our parent know our position now...
		physicalShapes = new Vector();
		// All four walls' shapes are gathered into one list, so this single object collides as
		// every outer wall.
		physicalShapes.addAll(topWall.getPrimativeShapes());
		physicalShapes.addAll(bottomWall.getPrimativeShapes());
		physicalShapes.addAll(leftWall.getPrimativeShapes());
		physicalShapes.addAll(rightWall.getPrimativeShapes());
		
		// this check is a bit heavy handed.
		checkRep();
	}
	
	// construction helper
	public static AllOuterWalls makeAllOuterWalls() {
	  return new AllOuterWalls(OuterWall.getTopWall(),
	      OuterWall.getBottomWall(),
	      OuterWall.getLeftWall(),
	      OuterWall.getRightWall());
	}
	
	// Overrides
	public String getName() {
	  return BOARDNAME;
	}
	
	public String getType() {
	  return BOARDTYPE;
	}
	
	/**
	 * Empty, to match getProperty and setProperty, which always throw.
	 */
	public Collection getProperties() {
	  return new Vector();
	}
	
	public String getProperty(String property) throws IllegalPropertyException {
	  throw new IllegalPropertyException("You can't get any properties for outerwalls");
	}
	
	public void setProperty(String property, String value) throws IllegalPropertyException {
	  throw new IllegalPropertyException("You can't set any properties for outerwalls");
	}
	
	public Iterator getGizmoBallFileStrings() {
	  // Outer walls write nothing to a saved board file.
	  return new Vector().iterator();
	}

	/**
	 * Checks the rep invariant.
	 * 
	 * Rep Invar:
	 * 
	 * each wall is non-null,
	 *         and none of them are the same.
	 */
	  public void checkRep() {
	    // end() is reached only when every check passes; a thrown exception skips it.
	    repCounter.begin();
		if ((topWall == null) || (bottomWall == null) || 
		    (leftWall == null) || (rightWall == null)) {
		  throw new RepInvException("null wall");
		}
		
		Vector vectAllWalls = new Vector();
		
		vectAllWalls.add(topWall);
		// contains uses equals, so walls that are equal, not just the same object, count as
		// repeated. Each wall is compared with those added before it.
		if( vectAllWalls.contains( bottomWall ) ) {
		  throw new RepInvException("Repeated wall!");
		}
		vectAllWalls.add(bottomWall);
		if( vectAllWalls.contains( leftWall ) ) {
		  throw new RepInvException("Repeated wall!");
		}
		vectAllWalls.add(leftWall);
		if( vectAllWalls.contains( rightWall ) ) {
		  throw new RepInvException("Repeated wall!");
		}
		repCounter.end();
	  }
}
