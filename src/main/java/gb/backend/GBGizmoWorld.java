package gb.backend;

import gb.GameLogger;
import gb.GameOptions;
import gb.IllegalBoardElementException;
import gb.IllegalPositionException;
import gb.RepInvException;
import gb.frontend.DrawingCanvas;
import gb.physics.Vect;
import gb.util.Counter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is the class which conforms to the GizmoEngine interface.
 * It builds and maintains the internal physical representation 
 * of the game state.
 * 
 */

public class GBGizmoWorld implements GizmoEngine, GizmoWorld, BackendTimer.TimerUser 
									, BallManager.BallManagerListener, Absorber.AbsorberServer
									, Ball.BallServer
{
    private static Counter repCounter = new Counter("GBGizmoWorld.checkRep");
    private static Counter physCounter = new Counter("GBGizmoWorld.advanceTime()");
    
    private boolean gameRunning;
    private Enabler gameEnabler;
    private BackendTimer gameTimer;
    private PhysicalWorld gamePW; //the current Physical World
    private DrawingCanvas gameDC; //the canvas the engine will draw the objects on
    private SpaceManager gameSM; //the current space manager
    private TriggerManager gameTriggers;
    private BallManager gameBallManager;//manages the new balls that are added
    private HashSet balls;//the balls on the board
    private AllOuterWalls outerWalls;
    
    /**
     * The only constructor for the engine. It takes the drawing 
     * canvas on which it draws the Objects it is maintaining and 
     * the currently built representation of the physics.
     * ESTABLISHES: a the world with no balls on it yet but all walls set up
     */
    public GBGizmoWorld(DrawingCanvas D, PhysicalWorld P) {
	assertNotNull(P);
	assertNotNull(D);
	GameLogger.printLog("GizmoEngine activated...");
	gameRunning = false;
		gameEnabler = new Enabler();
	gameTimer = new BackendTimer(this, GameOptions.getRefreshRate());
		    gamePW = P; //the current Physical World
		    gameDC = D; //the canvas the engine will draw the objects on
		    gameSM = new SpaceManager(); //the current space manager
		    gameTriggers = new TriggerManager();
			gameBallManager = new BallManager(this);//manages the new balls that are added
			balls = new HashSet();//the balls on the board
		    
		    //Outer Walls
			outerWalls = AllOuterWalls.makeAllOuterWalls();
			// Outer walls join the physical world but not the space manager, so they never block
			// placements.
			gamePW.addFixedObject(outerWalls);
			
			checkRep();
    }
    
    /**
     * Returns an iterator over all board elements in the engine.
     * 
     */
    public Iterator getAllBoardElements() {
	HashSet allObjects =new HashSet();
	allObjects.addAll(balls); //gets all the mobile objects
	allObjects.addAll(gameSM.getObjects()); //gets all the static objects
	return allObjects.iterator();
    }
    
    /**
     * Returns the board element at (x, y), checking balls first, 
     * or null if nothing is there.
     * 
     */
    public BoardElement getElementAt(double x, double y) {
	checkRep();
		Iterator i = balls.iterator();
	Ball e;
	while (i.hasNext()) {
	    e = (Ball) i.next();
	    if (e.isWithin(x,y)) //if it is in the bounds
		return e;
	}
	try {
		    // Coordinates are truncated to a cell. For example, (3.7, 2.2) looks in cell (3,2).
		    // Balls are checked first, so a ball over a gizmo hides it.
		    return (BoardElement) gameSM.getObjectAt((int) x,(int) y);
	} catch (SpaceManager.EmptySpaceException exception) {
	    return null;
	}
    }

    /**
     * Returns an iterator over one sample instance of each type of 
     * board element that can be placed on the board.
     */
    public Iterator listAvailableElementTypes() {
	// These samples are never added to the board. Each call builds a new set.
	HashSet a = new HashSet();
	    a.add(Absorber.makeAbsorber(1,1,2,2));
	    a.add(Ball.makeBall(1.0,1.0,.4));
	    a.add(SquareBumper.makeSquareBumper(1,1));
	    a.add(CircleBumper.makeCircleBumper(1,1));
	    a.add(TriangleBumper.makeTriangleBumper(1,1));
	    a.add(RightFlipper.makeRightFlipper(1,1));
	    a.add(LeftFlipper.makeLeftFlipper(1,1));
        return a.iterator();
    }     
    /**
     * This is part of a very hacky trigger returning system.
     * The returned value then is used by the frontend to think that
     * outer walls are a valid type of connectable and able to accept
     * connections.
     * 
     * @return the outer walls
     */
    public BoardElement getOuterWalls() {
	    return outerWalls;
    }
    
    /**
     * Returns a list (actually an iterator over a list) of strings 
     * representing the actions connected from gizmos currently on
     * the board.
     * 
     */
    public Iterator getConnectionStrings() {
	Vector connectionStrings = new Vector();
	Vector connections = gameTriggers.getRelations();
	Iterator iter = connections.iterator();//each item in the iterator returned is a vector with two elements
	Object currentElement;
	Vector currentPair;
	String curString;
	String first;
	String second;
	Object firstElement;
	Object secondElement;
	while (iter.hasNext()) {
	    currentElement = iter.next();
	    if (!(currentElement instanceof Vector))
		throw new RepInvException("Something not a vector returned by trigger table");
	    currentPair = (Vector) currentElement;
	    if (currentPair.size() != 2)
		    throw new RepInvException("Non pair returned by trigger table");
	    firstElement = currentPair.elementAt(0);
	    secondElement = currentPair.elementAt(1);
	    // Format: "Connect" or "KeyConnect", then the source, then the target. For example, a key
	    // press on code 10 driving a bumper at (3,4) gives "KeyConnect 10 down 3 4".
	    if (firstElement instanceof KeyClass)
		curString = "KeyConnect";
	    else
		curString = "Connect";
	    first = getConnectableString(firstElement);
	    second = getConnectableString(secondElement);
	    curString += (" " + first + " " + second);
	    
	    connectionStrings.add(curString);
	}
	return connectionStrings.iterator();
    }
    
    /**
     *  Returns a string describing a connectable.
     * 
     * @param connectable The thing you want a string for
     * @return A string describing the thing
     */
    private String getConnectableString(Object connectable) {
	String returnValue;
	// TakesSpace is tested first, so any element with board space is written as its two corner
	// coordinates only.
	if (connectable instanceof TakesSpace) {
	    TakesSpace temp = (TakesSpace) connectable;
	    return (temp.x() + " " + temp.y());
	} else if (connectable instanceof Ball) {
	    MobilePO temp = (Ball) connectable;
	    returnValue = ("Ball " + temp.getCircle().getCenter().x() 
			+ " " + temp.getCircle().getCenter().y());
	    return returnValue;
	} else if (connectable instanceof BallKnocker) {
	    BallKnocker temp = (BallKnocker) connectable;
	    MobilePO theBall = temp.getBall();
	    returnValue = ("Ball " + theBall.getCircle().getCenter().x() 
			+ " " + theBall.getCircle().getCenter().y());
	    return returnValue;
	} else if (connectable instanceof KeyClass) {
	    KeyClass tempK = (KeyClass) connectable;
	    String theCode = ("" + tempK.getKeyCode());
	    if (tempK.getKeyDown()) {
		returnValue = theCode + " down";
	    } else {
		returnValue = theCode + " up";
	    }
	    return returnValue;
	} else if (connectable instanceof AllOuterWalls) { 
	    return "OuterWalls";
    }
 	else {
	    // Only the types listed above may appear in the trigger table. Any other type throws.
	    throw new RepInvException
		    ("We don't know how to deal with objects of type:"
		     + connectable.getClass().getName() );
	}
    }

    /*
     * MODIFIES: this
     * EFFECTS: Add a connection from F to O. 
     */
    public void connectElement(BoardElement F, BoardElement O) throws IllegalBoardElementException {
	if (!checkElement(F))
	    throw new IllegalBoardElementException("Don't know anything about "+F);
	if (!checkElement(O))
	    throw new IllegalBoardElementException("Don't know anything about " + O);
	// A ball cannot receive actions itself. It is wrapped in a BallKnocker, which acts on the
	// ball.
	if (O instanceof Ball) {
		GameLogger.printLog("Connecting Body English from" + F + " to " + O);
		gameTriggers.addRelation(F, makeBallKnocker((Ball) O));
	    return;
	} else if (!(O instanceof HasAction))
	    throw new RepInvException("Some board element doesn't have an action!"+O);
	gameTriggers.addRelation(F, (HasAction) O);
	GameLogger.printLog("Added connection from " + F + " to " + O + ".");
    }
    
    /**
     * Instantiate a new boardElement of type BoardElement (and throw 
     * backend:IllegalBoardElement if there could be such a pairing 
     * for any reason.  At coordinate x, y.  Since all board elements
     * are represented by arrays of points, the interpretation of x,y 
     * is specific to each type of board element.
     * 
     * @throws IllegalBoardElementException if O is null
     * @throws IllegalPositionException if O's position is already 
     * occupied by another object
     */
    public void makeElement(double x, double y, BoardElement O) 
    		    					throws IllegalBoardElementException,
	    									IllegalPositionException {
	if (O == null)
	    throw new IllegalBoardElementException("Null board element passed to makeElement");
	checkRep();
	try {
		Drawable d; //to allow it to draw itself at the end
	    // O serves only as a type sample. A new element is built at (x, y), and O itself is never
	    // placed on the board.
	    if (O instanceof Absorber) {
		Absorber tmp = Absorber.makeAbsorber((int) x,(int) y
			    ,(int) x + 1,(int) y + 1);//All absorbers start as single square
			tmp.installServer(this);
			addElement(tmp);
		d = tmp;
	    } else if (O instanceof Ball) {
		// The new ball takes its radius from the sample, so the sample ball in
		// listAvailableElementTypes sets the default size.
		Ball tmp = Ball.makeBall(x,y,((Ball) O).getRadius());
		tmp.installServer(this);
		addElement(tmp); //throws corect exceptions
		d = tmp;
    	} else if (O instanceof SquareBumper) {
		SquareBumper tmp = SquareBumper.makeSquareBumper((int) x,(int) y);
		addElement(tmp);
		d = tmp;
	    } else if (O instanceof TriangleBumper) {
		TriangleBumper tmp = TriangleBumper.makeTriangleBumper((int) x,(int) y);
		addElement(tmp);
		d = tmp;
	    } else if (O instanceof CircleBumper) {
		CircleBumper tmp = CircleBumper.makeCircleBumper((int) x,(int) y);
		addElement(tmp);
		d = tmp;
	    } else if (O instanceof LeftFlipper) {
		LeftFlipper tmp = LeftFlipper.makeLeftFlipper((int) x,(int) y);
		addElement(tmp);
		d = tmp;
	    } else if (O instanceof RightFlipper) {
		RightFlipper tmp = RightFlipper.makeRightFlipper((int) x,(int) y);
		addElement(tmp);
		d = tmp;
	    } else {//just for future proofing
	    	throw new IllegalBoardElementException("unknown type of gizmo: "+O.getType());
	    }
	    GameLogger.printLog("Added " + O.getType() + " to (" + x + "," + y + ")");
	    // The element is drawn only after addElement succeeds. A refused placement draws nothing.
	    d.drawSelf(gameDC);
	} catch (IllegalArgumentException e) {//because they are going to be constructed with invalid parameters such as positions not on the board
	    throw new IllegalPositionException(e.getMessage());
	}
	checkRep();
    }
    

    /**
     * Removes the given element and all connections involving it 
     * from the board.
     * 
     * REQUIRES: the BoardElement exists in the game engine
     * MODIFIES: this, gamePW, gameSM
     */    
    public void removeElement(BoardElement O) throws IllegalBoardElementException {
	checkRep();
	if (checkElement(O)) {
	    // The element is taken off the board before its connections are removed. deleteElement
	    // does not touch triggers.
	    deleteElement(O);
	    removeTriggers(O);
		GameLogger.printLog("Removed a " + O.getType() + " from the game board");
	} else {
	    throw new IllegalBoardElementException("BoardElement of type " + O.getType() 
	    					+ "(" + O + ")" + "not found on the board");
	}
    	checkRep();
    }
    /*
     * Removes the given element from the screen itself.
     * REQUIRES: element is valid element
     * NOTE: THIS DOES NOT REMOVE ANY TRIGGERS ASSOCIATED WITH IT. YOU HAVE TO DO
     * THAT SEPARATELY.
     */
    private void deleteElement(BoardElement O) {
	if (!checkElement(O))
	    throw new RepInvException("Can't remove an element which is not on the board");
	if (O instanceof Ball) {
	    balls.remove(O);
		gameBallManager.removeBall((Ball) O);
	} else if (O instanceof TakesSpace) {
	    gameSM.deallocateSpace((TakesSpace) O);
	} else {
	    throw new RepInvException("something which was not a ball or takes space tried to be removed");
	}
	gamePW.removePhysicalObject((PhysicalObject) O);
    }
    /*
     * removes any triggers associated with this object.
     */
    private void removeTriggers(BoardElement O) {
	// O is removed both as a source of triggers and as a target of them. A ball's target side is
	// its BallKnocker wrapper.
	BoardElement trigger = O;//if O is a trigger than it is trying to do stuff to other things so it is what we have to remove from the trigger manager
	HasAction triggee;
	if (O instanceof Ball) {
	    triggee = makeBallKnocker((Ball) O);
	} else if (O instanceof TakesSpace) {
	    triggee = (HasAction) O;//If a TakesSpaceObject is being deleted, it has to be able to receive actions from other things.  Therefore, it is .instanceOf HasAction
	} else {
	    throw new RepInvException("something which was not a ball or takes space tried to be removed");
	}
	gameTriggers.removeTrigger(trigger);
	gameTriggers.removeTriggee(triggee);
    }
    /**
     * Move this board element (represented by x and y, top left 
     * where relevant) to the location indicated by x, y.
     * 
     * REQUIRES: the object can be placed at x, y (within bounds, 
     * space not occupied)
     * MODIFIES: the local representation of the physical board.
     * 
     * @throws backend:IllegalBoardElement if the type of O isn't recognizable.
     * @throws backend:IllegalPositionException if the point is off the board or if the space is occupied
     */
    public void moveElement(BoardElement O, double x, double y) 
    							throws IllegalBoardElementException, 
									   IllegalPositionException {
	checkRep();
	GameLogger.printLog("Attempting to move " + O + " to  (" + x + "," + y + ")");
	if (!checkElement(O))
	    throw new IllegalBoardElementException("Unknown board element:"+O);
	if (O instanceof Ball) {//Ball
		Ball tmp = (Ball) O;
	    if (!Ball.fitsOnBoard(x, y, tmp.getRadius()))
	        throw new IllegalPositionException("(" + x + "," + y + ") is not a valid position");
	    // The ball is taken off the board before the space check so that checkSpaceAvailable does
	    // not find the ball's own cells and report its target as occupied.
	    deleteElement(tmp);
	    Vect oldPosition = tmp.getCircle().getCenter();
	    tmp.setCenter(new Vect(x,y));
	    String refusal = null;
	    try {
		if (!checkSpaceAvailable(tmp))
		    refusal = "(" + x + "," + y + ") is already occupied";
	    } catch (IllegalArgumentException e) {//a center within the slack but less than a radius from the left or top edge reaches cell -1
		refusal = e.getMessage();
	    }
	    if (refusal != null) {
		    // The old center is restored before re-adding, so a refused move leaves the ball where
		    // it was and the rep invariant holds before the exception leaves.
		    tmp.setCenter(oldPosition);
		    addElement(tmp);
		    checkRep();
		    throw new IllegalPositionException(refusal);

	    }
	    addElement(tmp);
		GameLogger.printLog("Position changed to (" + x + "," 
			+ y + ")");
	    checkRep();
	} else if (O instanceof Absorber) {
	    Absorber tmp = (Absorber) O;
	    tmp.setPosition((int) x,(int) y);
	    checkRep();
	} else if (O instanceof TakesSpace) {//board elements other than ball and absorber must have top-left corner at integer coord
	    TakesSpace tmp = (TakesSpace) O;
	    int left = (int) x, right = (int) x + tmp.width();
		int top = (int) y, bottom = (int) y + tmp.height();
		
	    // The bounds are checked before deleteElement, so an off-board target throws while the
	    // element is still registered. For example, width 2 at x = 19 on a board 20 wide gives
	    // right = 21 and is rejected.
	    if ((right > GameOptions.getMaxBoardWidth()) || (left < 0) 
		    || (bottom > GameOptions.getMaxBoardHeight()) || (top < 0))
		throw new IllegalPositionException("(" + x + "," + y + ") is not a valid position");
	    deleteElement(O);
	    int oldX = tmp.x();
	    int oldY = tmp.y();
	    tmp.setPosition((int) x,(int) y);
	    if (!checkSpaceAvailable(tmp)) {
		    // Restore the old corner before re-adding, or addElement would register the element at
		    // the refused position.
		    tmp.setPosition(oldX, oldY);
		addElement(O);
		    checkRep();
		    throw new IllegalPositionException("(" + x + "," + y + ") is already occupied");
	    }
	    addElement(O);
	    
	    GameLogger.printLog("Position Changed to (" + (int) x 
			    + "," + (int) y + ")");
	    checkRep();
	} else {
	    throw new RepInvException("Don't know how to move "+O+" board elements.");
	}
    }
	
    /**
     * Rotations of gizmos will have different effects depending on 
     * the gizmo rotated.
     * 
     * REQUIRES: the gizmo can be rotated within the bounds of the 
     * board
     * MODIFIES: this
     * EFFECTS: rotates gizmo O.
     * @param O The object of type gizmo to be rotated
     */
    public void rotate(BoardElement O) throws IllegalBoardElementException {
	if (checkElement(O)) {
	    // Known elements that are not gizmos are silently left unrotated.
	    if (O instanceof Gizmo) {
		Gizmo tmp = (Gizmo) O;
		tmp.rotateCW();
		GameLogger.printLog("Rotated " + tmp + " successfully.");
		tmp.drawSelf(gameDC);
	    }
	} else {
	    throw new IllegalBoardElementException("unknown board element: "+O);
	}
    }
    
    /**
     * Connects a key press to the given board element, so that 
     * pressing the key triggers it.
     * 
     * @param keyCode Java.awt.Key
     * 
     * MODIFIES: this.
     */
    public void connectKeyPress(int keyCode, 
		BoardElement e) throws IllegalBoardElementException {
	connectKey(new KeyClass(keyCode,true),e);
    }    
    /**
     * Same as connect KeyPress but for KeyReleased.
     */
    public void connectKeyRelease(int keyCode, 
	    	BoardElement e) throws IllegalBoardElementException {
	connectKey(new KeyClass(keyCode,false),e);
    }    
    
    private void connectKey(KeyClass k, BoardElement e) {
	if (e instanceof Ball) {
	    gameTriggers.addRelation(k, makeBallKnocker((Ball) e));
		GameLogger.printLog("Connected Body English (via " + k +") to " + e + ".");
	} else if (e instanceof HasAction) {
	    gameTriggers.addRelation(k, (HasAction) e);
		GameLogger.printLog("Connected " + k + " to " + e + ".");
	} else {
	    throw new RepInvException("Trying to connect something to a board element which has no action");
	}
    }
    
    /**
     * Informs the the backend that a key has been pressed or released.
     * 
     * REQUIRES: a valid key code
     * 
     * MODIFIES: this
     * @param keyCode Java.awt.Key
     */
    public void keyPressed(int keyCode) {
	launchTrigger(new KeyClass(keyCode, true));
    }
    
    public void keyReleased(int keyCode) {
	launchTrigger(new KeyClass(keyCode, false));
    }
    
    /**
     * Instructs the backend to perform its normal logic, including 
     * activating gizmos that have been struck and updating the model.
     * 
     * MODIFIES: this
     */
    public void startGame() {
	gameRunning = true;
    }
    public void pauseGame() {
	gameRunning = false;
    }
    
    /**
     * This is called from the physical world to indicate that a 
     * collision has happened at the object colliding
     */
    public void collisionAlert(PhysicalObject collider, PhysicalObject collisionObject) {
	if (collider instanceof Ball && collisionObject instanceof Absorber) {//ball is going in
		// A ball that enters an absorber leaves the physical world, the ball manager and
		// this.balls before the absorber takes it. ballReleased later puts it back into this.balls
		// and the physical world.
		gamePW.removePhysicalObject(collider);
		gameBallManager.removeBall((Ball) collider);
		balls.remove(collider);
		((Absorber) collisionObject).absorbBall((Ball) collider);
		((Ball) collider).undrawSelf(gameDC);
		((Absorber) collisionObject).drawSelf(gameDC);
	} else {
		((Drawable) collider).drawSelf(gameDC);
	}
	    // The trigger fires for the struck object in both branches, including when a ball is
	    // absorbed.
	    gameTriggers.doTrigger(collisionObject);
    }
    
    // this is called by the PW when our board objects 
    // move in response to time passing.
    public void movementAlert(PhysicalObject po) {
	((Drawable) po).drawSelf(gameDC);
    }
    
    
    //clears the canvas and redraws every ball and every element in the space manager
    public void drawBoard() {
		Iterator iter;
		// The canvas is cleared first, so anything not in this.balls or the space manager
		// disappears from the screen.
		gameDC.clearCanvas(GameOptions.getBackgroundColor());
	iter = balls.iterator();
	while (iter.hasNext())
	    ((Drawable) iter.next()).drawSelf(gameDC);
	iter = gameSM.getObjects().iterator();
	while (iter.hasNext())	
	    ((Drawable) iter.next()).drawSelf(gameDC);
    }

    /**
     * Advances the game by one tick while it is running.
     */
    public void onTimer() {
	if (gameRunning) {
	    	// Each tick advances the physics by 1 / refresh rate seconds. For example, a refresh
	    	// rate of 50 gives steps of 0.02.
	    	gameBallManager.timeStep(); //this should be called before the physical world time is advanced
		gameEnabler.timeStep();
			physCounter.begin();
		gamePW.advanceTime(1.0 / GameOptions.getRefreshRate());
		
			physCounter.end();
	}
    }
    
    public void timeUp(Ball b) {
	// The ball is removed and added again after untilting so the physical world picks up its
	// restored state, the same way velocityChanged does.
	gamePW.removePhysicalObject(b);
	BallKnocker.untiltBall(b);
	gamePW.addMobileObject(b);
		GameLogger.printLog("Body English for ball " + b + " over.");
    }

	public boolean canResize(Absorber a, int x, int y, int width, int height) {
		boolean spaceFreed = false;
		checkRep();
		try {
			if (checkElement(a)) {
				// The absorber's own cells are freed for the test so its current area is not
				// counted as occupied when it grows or shifts.
				gameSM.deallocateSpace(a);
				// This records whether the space was freed, so that only an absorber that was on
				// the board is allocated again.
				spaceFreed = true;
			}
			boolean fits = GameOptions.validX(x) 
			&& GameOptions.validX(x+width)
			&& GameOptions.validY(y)
			&& GameOptions.validY(y+height);
			// The right and bottom edges are x+width and y+height. For example, x = 3 and width 2
			// gives a right edge of 5, which must also pass validX.
			if (fits) {//if these were all ok -- where x is top left and x+width is bottom right.  And y is top left while y+height is the bottom right point.
				fits = checkSpaceAvailable(Absorber.makeAbsorber(x,y,
						x+width,y+height));//makes a test absorber with correct coords
			}
			if (spaceFreed) {//if it had a place, put it back
				gameSM.allocateSpace(a);
			}
			//now return if we can do it
			return fits;
			
		} catch (SpaceManager.SpaceOccupiedException e) {
			throw new RepInvException((
					"What the fuck? we took something out of the space manager and when we went to put it back in it  didn't fit!"));
		}
	}
	/**
	 * Between beginResize and endResize the absorber holds no space in the space manager, so other
	 * placements can take its cells in that window.
	 */
	public void beginResize(Absorber a) {
		checkRep();
		if (checkElement(a)) {
			gameSM.deallocateSpace(a);
			if (gameSM.contains(a))
				throw new RepInvException("absorber still in space manager");
		}		
	}
	public void endResize(Absorber a) {
		checkRep();
		try {
			// If the absorber's new area was taken in the meantime, this throws a RepInvException
			// rather than an IllegalPositionException.
			gameSM.allocateSpace(a);
			this.drawBoard();
		} catch (SpaceManager.SpaceOccupiedException sa) {
			//if the space was taken in the meantime we want it to break
			throw new RepInvException("between the time an absorber started to change shape and the time " 
					+ " that it stopped, we didn't have enough space");
		}
	}
	public void ballReleased(Absorber a, Ball b) {
		balls.add(b);
		gamePW.addMobileObject(b);
		a.drawSelf(gameDC);//redraw the absorber without the ball in it
	}
	public void velocityChanged(Ball b) {
		//re-add the ball so the physical world picks up its new velocity
		if (balls.contains(b)) {
			gamePW.removePhysicalObject(b);
			gamePW.addMobileObject(b);
		}
	}
    /**
     * An internal method that checks the representation: this.balls
     * must hold only drawable balls, and the space manager only 
     * drawable board elements that are not balls. Throws a 
     * RepInvException otherwise.
     */
    public void checkRep() {
    		//first all elements in balls are balls and drawable!
    		repCounter.begin();
    		Iterator iter = balls.iterator();
    		Object temp;
    		while (iter.hasNext()) {
    			temp = iter.next();
    			if (!(temp instanceof Ball))
    				throw new RepInvException("Non ball found in this.balls");
    			if (!(temp instanceof Drawable))
    				throw new RepInvException("Non drawable thing found in this.balls");
    		}
    		//now all objects from the space manager are drawable board elements which are not balls
    		Collection s = gameSM.getObjects();
    		iter = s.iterator();
    		while (iter.hasNext()) {
				temp = iter.next();
				if (temp instanceof Ball) 
					throw new RepInvException("there was a ball in the space manager, oh my...");
				if (!(temp instanceof BoardElement))
					throw new RepInvException("there was a non board element in space manager, oh my!");
				if (!(temp instanceof Drawable))
					throw new RepInvException("non drawable thing in game space manager");
			}
    		
    		repCounter.end();
    		}

    
    private void assertNotNull(Object o) {
		if (o == null)
		    throw new IllegalArgumentException("null object passed");
    }
    private void addElement(BoardElement o) throws 
						IllegalPositionException {
	//doesn't check if the thing is dupe
	checkRep();
	// Balls go only into this.balls and the physical world. Everything else must also get cells in
	// the space manager.
	if (o instanceof Ball) {
                if (!checkSpaceAvailable((Ball) o)) 
                   throw new IllegalPositionException("Space already occupied while adding ball "+o.getName());
		balls.add(o);
		gamePW.addMobileObject((MobilePO)o);
	} else if (o instanceof TakesSpace) {
            if (!checkSpaceAvailable((TakesSpace) o)) 
                throw new IllegalPositionException("(space reported false) Space was already occupied while adding"+o.getName());
	   try {
		    gameSM.allocateSpace((TakesSpace) o);
		    // Flippers are added as pivot objects so the physical world can rotate them. Other
		    // gizmos are fixed.
		    if (o instanceof Flipper)
				gamePW.addPivotObject((PivotPO)o);
		    else 
			gamePW.addFixedObject((PhysicalObject)o);
	   } catch (SpaceManager.SpaceOccupiedException e) {
		    // The space manager can still refuse after checkSpaceAvailable passed. That is
		    // reported as a position error as well.
		    throw new IllegalPositionException
			("Space was already occupied while adding "+o.getName());
	   }
	} else {
			throw new RepInvException(o.getType() + " is not a ball or takes space...");
	}
    }    
    /**
     * Method since board elements have varying characteristics.
     * Checks to see that the space to be occupied is unoccupied and return true
     * if the space is unoccupied, and false if it is occupied
     */
    private boolean checkSpaceAvailable(Ball b) {
	checkRep();
		//check for balls first
	Iterator iter = balls.iterator();
	Ball temp;
		
	int boardLeft = b.getBoardX();
	int boardTop = b.getBoardY();
	int boardRight = b.getBoardX2();
	int boardBottom = b.getBoardY2();
	
	// Every integer cell from the ball's board left/top to its right/bottom, inclusive, is tested
	// against every other ball. The cost is the number of balls times the number of cells.
	while (iter.hasNext()) {
		temp = (Ball) iter.next();
		// The ball being checked must not be in this.balls, or it would find itself here.
		for (int x = boardLeft; x <= boardRight; x++) {//check all points in the square
			for (int y = boardTop; y <= boardBottom; y++) {
				if (temp.boardPositionIsWithin(x,y)) {
					return false;
				}
			}
		}
	}
	
	//now that we know there are no balls in it, we can check 
	//the spaces space
	if (!gameSM.spaceAvailable(b.getBoardX(),b.getBoardY(),
				b.getBoardWidth(),b.getBoardHeight())) {
		return false;
	} else {
	    	return true;
	}
    }
    private boolean checkSpaceAvailable(TakesSpace b) {
	Iterator iter = balls.iterator();
	Ball temp;
	int boardLeft = b.x();
	int boardTop = b.y();
	int boardRight = b.x()+b.width();
	int boardBottom = b.y()+b.height();
	
	while (iter.hasNext()) {
		temp = (Ball) iter.next();
		for (int x = boardLeft; x <= boardRight; x++) {
			for (int y = boardTop; y <= boardBottom; y++) {
				if (temp.boardPositionIsWithin(x,y)) 
					return false;
			}
		}
	}
	if (!gameSM.spaceAvailable(b.x(),b.y(),b.width(),b.height())) {
		return false;
	} else
	    return true;
    }
    
    /**
     * Checks whether the given element is on the board.
     * @param O the element to look for
     * @return true if the element is on the board
     */
    private boolean checkElement(BoardElement O) {
	checkRep();
	// A null element throws a RepInvException instead of returning false.
	if (O == null)
	    	throw new RepInvException("Null Element passed");
	if (O instanceof Ball)
	    return balls.contains(O);
	else if (O instanceof TakesSpace)
	    return gameSM.contains((TakesSpace) O);
	else if (O == outerWalls)
		return true;
	else
		throw new RepInvException("Unknown element type: " + O.getType());
    }

    /**
     * Key triggers are dropped while the game is paused. While the enabler is off they are logged
     * and dropped, not queued.
     */
    private void launchTrigger(Object x) {
	if (gameRunning) {
	    if (gameEnabler.isEnabled()) {	    
	    gameTriggers.doTrigger(x);
	    } else {
		GameLogger.printLog("Game has been disabled temporarily. Time left: " 
				 + GameOptions.convertTicksToSeconds(gameEnabler.getStepsToGo()));
	    }
	}
    }
    
    private BallKnocker makeBallKnocker(Ball b) {
	return new BallKnocker(b, gameBallManager, gamePW, gameEnabler, balls);
    }
    
    public String getConnections() {
	String theString = "";
	Vector connections = gameTriggers.getRelations();
	// Each relation must be a pair. Its two entries are written with their toString forms, one
	// line per connection.
	for (int i = 0; i < connections.size(); i++) {
	    Vector pair = (Vector) connections.elementAt(i);
	    if (pair.size() != 2)
		throw new RepInvException("Non two element vector " +
				"returned by getRelations()");
	    theString += (pair.elementAt(0) + "-->" 
			    + pair.elementAt(1) + "\n");
	}
	return theString;	
    }

	
}
