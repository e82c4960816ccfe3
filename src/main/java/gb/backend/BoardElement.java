package gb.backend;

import gb.IllegalPropertyException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Describes a placeable element type by name, type word and user-settable properties. getProperty
 * and setProperty accept only names listed in getProperties. getGizmoBallFileStrings yields the
 * element's lines for the board file.
 */
public interface BoardElement {
	
	/**
	 * Returns the name of this BoardElement type (e.g. "Square Bumper")
	 */
	public String getName();
	
	/**
	 * Returns the board-type of this baordElement type (e.g. "Square")
	 * substract the getType() of a BoardElement from its getName() to get a
	 * specifier word (e.g. "Square", "Left")
	 */
	public String getType();
	
	/**
	 * Returns (an unmodifiable view of) a collection of BoardPropertys that are available
	 * for this BoardElement.
	 */
	public Collection getProperties();
	
	/**
	 * requires that the property "propName" is available (ie that it is a member
	 * of this.getProperties)
	 * effects retrieves the string representation of property of this
	 */
	public String getProperty(String propName) throws IllegalPropertyException;
	
	/**
	 * requres that the property "propName" is available (ie that it is a member
	 * of this.getProperties) and that the value "value" is valid for "propName"
	 */ 
	public void setProperty(String propName, String value) throws IllegalPropertyException;
	
	/**
	 * posts the String representation of this BallObj that complies with the
	 * requirements of the Ball_file format the strings are each a line in the
	 * format represent a Gizmo in Gameworld and/or a Ball in BALL_file
	 *   
	 */

    public Iterator getGizmoBallFileStrings();
}
