package gb.backend;

import gb.RepInvException;
import gb.util.Counter;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * SpaceManager manages space -- giving out the space it is asked
 * for or failing explicitly if it is occupied. This class manages
 * spaces in the coordinates of the backend -- (0,0 is up) etc.
 * A representation invariant for this class is that every board position
 * maps to a takesSpace instance which is not null and that this takes space
 * instance contains the board position (i.e. takesSpace.isWthin(x,y)
 * where (x,y) is the board position.
 * 
 * An abstraction function for this class is:
 * af(this) = a mapping from the board positions which correspond to the underlying
 *            x and y values and their corrosponding takesPlace it corresponds to.
 *            i.e.  for every (x,y) => (0,0)-(MAXINT, MAXINT) 
                    k.equals(new BoardPos(x,y) ) --> this[k] corrosponds to an object
 *                  that this mapping knowns takes place at it.
 *                  
 */
public class SpaceManager {

    
    private static Counter repCounter = new Counter("SpaceManager.checkRep()");
    
    /** 
     * Is thrown when a user tries to allocate space that is not allowed to
     * be placed in the space manager
     */
    public static class SpaceOccupiedException extends Exception{
    	/** Standard no-arg exception constructor, with no explanation -- you should strive to
    	 * inform the user as to why the space was occupied.
    	 */
    	public SpaceOccupiedException(){
    		super();
    	}
    	
    	/**
    	 * Constructs this SpaceOccupuiedException with an explanation of why it was thrown
    	 * @param msg An explanation of what the exception states
    	 */
    	public SpaceOccupiedException(String msg){
    		super(msg);
    	}
    }
    
    /**
     * Is thrown when a user wanted to find out what was in a particualr location (1,1) 
     * for example and that location as empty, rather than the typical null pointer expection
     * for example.
     *
     */
    public static class EmptySpaceException extends Exception {
    	/** Standard no-arg exception constructor, with no explanation -- you should strive to
    	 * inform the user as to why the space was empty.
    	 */
    	public EmptySpaceException(){
    		super();
    	}
    	
    	/**
    	 * Constructs this EmptySpaceException with an explanation of why it was thrown
    	 * @param msg An explanation of what the exception states
    	 */
    	public EmptySpaceException(String msg){
    		super(msg);
    	}
    }
    
    /**
     * The keys are BoardPos cells and each value is the TakesSpace covering that cell. One object
     * appears once for every cell it covers, so values repeat.
     */
    private HashMap spaceMap = new HashMap();
    
    /**
     * Adds an object to this to manage it's space.
     * @param newSpace the space to be allocatd
     * 
     * @throws IllegalArgumentException If the new space has a negative position or a width or height below 1.
     * @throws SpaceOccupiedException if this space cannot be allocated
     */
    public void allocateSpace(TakesSpace newSpace) throws SpaceOccupiedException {
        // Every public and private step calls checkRep, which walks every cell of every stored
        // object. Each allocation therefore costs time in proportion to the whole board's
        // contents.
        checkRep();
        // This runs before any cells are computed. A width or height below 1 would yield no cells,
        // and would otherwise be "installed" as nothing.
        validatePosition(newSpace);
        
        Collection positionsToInstallAt = getBoardPositions(newSpace);
        
        // All cells are tested before any is written, so a rejected allocation leaves the map
        // unchanged.
        if(spacesOccupied(positionsToInstallAt)){
        	throw new SpaceOccupiedException();
        }
        
        installObject(positionsToInstallAt, newSpace);
        
        checkRep();
    }
    
    /**
     * Removes an object from this, freeing the space it occupied.
     * @param spaceToRemove the space to be deallocated
     * 
     * @throws IllegalArgumentException If any of the positions of spaceToRemove is not occupied by it.
     */
    public void deallocateSpace(TakesSpace spaceToRemove){
        checkRep();
        
        Collection positionsToRemoveFrom = getBoardPositions(spaceToRemove);
        
        // Each cell must hold this exact instance; an equal but distinct object does not count.
        // The cells are taken from the object's current position, so an object moved with
        // setPosition after allocation no longer matches and this throws.
        if(! spacesOccupiedBy(positionsToRemoveFrom, spaceToRemove)){
            throw new IllegalArgumentException();
        }
        
        this.removePositions(positionsToRemoveFrom);
        checkRep();
    }
    
    /**
     * Gets the object which is installed in position (x,y) where +x is to the
     * right in % (the dual gizmo coordinates -- (0,0) is "up-left" and +x is 
     * down and to the right) (x,y is within 0,0 -xxx,yyy) where xxx,yyy is the width
     * and height of this manger.
     * 
     * @param x The x-value to get the board position
     * @param y The y-value at which to get the board position
     * @return The object at location (x,y) if there is one
     * @throws EmptySpaceException If there is no space installed at (x,y)
     */
    public TakesSpace getObjectAt(int x, int y)
    		throws EmptySpaceException {
    	BoardPos queryPos = new BoardPos(x,y);
    	
    	// This finds whatever object covers (x,y), not only an object whose origin is at (x,y).
    	if(! spaceOccupied(queryPos))
    		throw new EmptySpaceException("No object found at" + queryPos.toString());
    	
    	return (TakesSpace) spaceMap.get(queryPos);
    }
    
	/**
	 * Determines if there is space available to install a DummyTakesSpace with 
	 * the specified x, y, width and height. Doesn't actually change any objects,
	 * useful for determining if something can fit.
	 * 
	 * @return true if none of the positions covered are occupied
	 */
	public boolean spaceAvailable(int x, int y, int width, int height){
		// The dummy object is only used to list cells and is never installed. Position and size
		// are not validated here, and a width or height below 1 lists no cells, so the method
		// reports the space as available.
		TakesSpace dstObj = new DummyTakesSpace(x,y,width,height);
		Collection positionsToInstallAt = getBoardPositions(dstObj);
    	return ! this.spacesOccupied(positionsToInstallAt);
	}
    
    /**
     * Produce a collection of each of the objects that are active in this -- i.e.
     * every object that is occupying space - as long as it has not been removed.
     * 
     * @return a collection of each of the different objects currently installed in this.
     */
    public Collection getObjects(){
    	// Each object is stored once per cell it covers, so the results are collected into a set
    	// to report each object once.
    	HashSet toRtn = new HashSet();
    	
    	for(Iterator wholeIt = spaceMap.values().iterator(); wholeIt.hasNext(); ) {
    		Object curObject = wholeIt.next();
    		if(! toRtn.contains(curObject)){
    			toRtn.add(curObject);
    		}
    	}
    	
    	return toRtn;
    }
    
    /**
     * Determines if the given instance of takesSpace is contained within this SpaceManger.
     * Runs in time proportunal to the number of TakesSpace object the space manger has loaded.
     * @return If this space contains an object which is equals compares with target.
     */
    public boolean contains(TakesSpace target) {
    	// containsValue scans every occupied cell and compares with equals, not identity.
    	return spaceMap.containsValue(target);
    }
    
    /*
     * produce the board positions that srcObj occupies.
     * @param srcObj The object which was occupied
     */
    private Collection getBoardPositions(TakesSpace srcObj){
        
        Vector toRtn = new Vector();
        
        // Cells run from x to x+width-1 and from y to y+height-1. For example, x=1, y=2, width=2,
        // height=1 gives (1,2) and (2,2).
        for(int curX = srcObj.x(); curX < srcObj.x() + srcObj.width(); ++curX){
            for(int curY = srcObj.y(); curY < srcObj.y() + srcObj.height(); ++curY){
                toRtn.add(new BoardPos(curX,curY));
            }
        }
        
        return toRtn;
    }
    
    /*
     * Determine if the board position positionToCheck is occupied, a board position is 'occupied' 
     * if an object has placed via allocateSpace() at that position.
     * 
     * @param postionToCheck The position to check
     * @return If this space manger contains the position postionToCheck
     */
    private boolean spaceOccupied(BoardPos postionToCheck){
        checkRep();
        
        return spaceMap.containsKey(postionToCheck);
    }
    
    /*
     * Determines if any of the spaces referenced by the positions loaded in
     * positionCol are occupied
     * 
     * @param positionCol A collection of BoardPositions to verify have space availible at them
     * @return true if there is at least one position already occupied, false
     *         if all the positions are unoccupied.
     */
    private boolean spacesOccupied(Collection positionCol){
        checkRep();
        boolean collerates = false;
        
        for(Iterator it = positionCol.iterator(); it.hasNext() ; ){
            BoardPos curTestPos = (BoardPos) it.next();
            // The scan stops at the first occupied cell; an empty collection counts as unoccupied.
            if(spaceOccupied(curTestPos)){
                collerates = true;
                break;
            }    
        }
        
        return collerates;
    }
    
    
    private boolean spacesOccupiedBy(Collection positionCol, TakesSpace obj){
        checkRep();
        
        for(Iterator it = positionCol.iterator(); it.hasNext(); ){
            BoardPos curTestPos = (BoardPos) it.next();
            Object retrivedObj = spaceMap.get(curTestPos);
            // The comparison is by identity, and an unmapped cell yields null, so it fails. An
            // empty collection returns true.
            if(retrivedObj != obj){
                return false;
            }
        }
        
        return true;
    }
    
    /*
     * Install the object srcObj at each of the position of positions installObjAt.
     * @param positions A collection of BoardPos on which to install the TakesSpace object srcObj at
     * @param srcObj The object to be mapped to the positions listed in positions.
     */
    private void installObject(Collection positions, TakesSpace srcObj){
        checkRep();
        
        for(Iterator it = positions.iterator(); it.hasNext();) {
            BoardPos curPos = (BoardPos) it.next();
            // allocateSpace has already checked these cells. If one is taken anyway, the cells
            // written before it stay mapped.
            if(spaceMap.containsKey(curPos)){
                throw new RepInvException("Trying to add an object, but one of the positons was already mapped");
            }
           spaceMap.put(curPos,srcObj);
        }
        
        checkRep();
    }
    

    /**
     * Removes all the mappings to this board positions   
     * @param removePositions The board positons to removed.
     * 
     * @throws RepInvException If each of the board positons does not occupy the same space, or if any one of the 
     * 						   elements of removePositions is not contained in this SpaceManger.
     */
    public void removePositions(Collection removePositions){
        checkRep();
        
        Object posReference = null;
        
        for(Iterator it = removePositions.iterator(); it.hasNext() ;) {
            BoardPos curPos = (BoardPos) it.next();
            // This method is public, so it checks its own input. A failure partway through leaves
            // the earlier cells already removed.
            if(! spaceMap.containsKey(curPos)){
                throw new RepInvException ("trying to remove something from a position which has has nothing");
            }
            
            // The first cell's object becomes the reference that every later cell must match by
            // identity.
            if(posReference == null){
                posReference = spaceMap.get(curPos);
            }
            
            if(posReference != spaceMap.get(curPos)){
                throw new RepInvException("One set of board positions to remove had more than one object mapped to them"
                        + "orignial: " + posReference
                        + " other:" + spaceMap.get(curPos));
            }
            
            spaceMap.remove(curPos);
        }
        
        checkRep();
    }
    
    
    /**
     * Checks to see if obj can be placed at its position
     */
    private void validatePosition(TakesSpace obj){
        
        // width and height overflow behavior is untested and undefined ...
        if((obj.x() < 0 ) || (obj.y() < 0) 
                || (obj.height() < 1) || (obj.width() < 1)){     
            throw new IllegalArgumentException("Spacemamanger can only store TakesSpaces with positve x,y."
                    + "width and height must be > 0");
        }  
        
    }
    
    public String toString() {
        String toRtn = "";
        for(Iterator it = spaceMap.keySet().iterator(); it.hasNext();) {
            BoardPos curPos = (BoardPos) it.next();
            // The order follows HashMap iteration, which is unspecified.
            toRtn += curPos.toString() + " --> " + spaceMap.get(curPos)  + "\n";
        }
        
        return toRtn;
    }
    
    /**
     * Every key must be a BoardPos mapped to a TakesSpace whose box includes it, and every cell of
     * that box must map back to the same instance.
     */
    public void checkRep(){
        repCounter.begin();
        
        for(Iterator it = spaceMap.keySet().iterator(); it.hasNext(); ) {
            Object curObj = it.next();
            
            if(! (curObj instanceof BoardPos)){
                throw new RepInvException("non board pos found in spacemap keys");
            }
            
            BoardPos curPos = (BoardPos) curObj;
            Object tsObj = spaceMap.get(curPos);
                
                if(! (tsObj instanceof TakesSpace)){
                    throw new RepInvException("Something which is not takes space is in the hashmap");
                }
                
                TakesSpace curSpaceElem = (TakesSpace) tsObj;
                
                if(curPos.x() < curSpaceElem.x() || curPos.x() > curSpaceElem.x() + curSpaceElem.width() ){
                    throw new RepInvException ("Current board position x not in range of object that it is maps to:" + curPos.x()
                            + " element: " + curSpaceElem + "x: " + curSpaceElem.x() + " width: " + curSpaceElem.width());
                }
                if(curPos.y() < curSpaceElem.y() || curPos.y() > curSpaceElem.y() + curSpaceElem.height()){
                    throw new RepInvException("Current board position x not in range of object is maps to:" + curPos.x());
                }
                
                // The object's whole box is re-walked once for every cell it covers, so the cost
                // grows with the square of its area.
                for(int curTestX = curSpaceElem.x(); curTestX < curSpaceElem.x() + curSpaceElem.width(); ++curTestX){
                    for(int curTestY = curSpaceElem.y(); curTestY < curSpaceElem.y() + curSpaceElem.height(); ++ curTestY){
                        BoardPos curTestPos = new BoardPos(curTestX,curTestY);
                        if(spaceMap.get(curTestPos) != curSpaceElem){
                            throw new RepInvException(curSpaceElem + " doesn't occupy a position " 
                                    + "that it should:(" + curTestX + "," + curTestY + ") " 
                                    + " instead we found " + spaceMap.get(curTestPos) + " space manager state: \n" + this.toString());
                        }
                    }   
                }
            }
        
        
        repCounter.end();
    }
}
