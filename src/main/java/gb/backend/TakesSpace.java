package gb.backend;

/**
 * This Interface is used by objects which take up space  in the gizmo, namely
 * BoardElements and Flippers. Since we want to 
 * use SpaceManager to manage which elements take up space, we have each element
 * which takes up space implement this interface and tell SpaceManager about it.
 *
 */
public interface TakesSpace {

    /** @return The x value in backend coordinates of this */
    public int x();
    
    /** @return the y value in coordinates of this */
    public int y();
    
    /** @return the width in coordinates of this */
    public int width();
    /** @return The height in coordinates of this */
    public int height();
    
    /**
     * Produces new coordinates in backend positions for this thing to live at.  
     * (0,0) is 'up-left' and down and to the right is positve x/y.  
     * @post the x and y positions (as produced by x(),y()...) are x,y
     * @param x
     * @param y
     */
    public void setPosition(int x, int y);
    
    /**
     * Determines if the position (x,y) is within the bounds specified by 
     * X(), Y(), WIDTH(), and HEIGHT().
     * 
     *  i.e. r.isWithin(r.x() + n,r.y() + n) == true (for n < r.WIDTH(), n < r.HEIGHT() )
     *  &&   r.isWithin(r.x() + n,r.y() + n) == false (for n > r.WIDTH(), n > r.HEIGHT() )
     *  
     * @post @return true if this contains the postion xPos,yPos <b>false</b> otherwise
     * @param xPos The x value of the position to test if it should lie within this
     * @param yPos The y value of the position to test if it should lie within this.
     */
    public boolean isWithin(double xPos, double yPos);
    
    
    
}
