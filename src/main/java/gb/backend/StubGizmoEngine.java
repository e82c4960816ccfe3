package gb.backend;

import gb.IllegalBoardElementException;
import gb.IllegalPositionException;

import java.util.Iterator;
import java.util.Vector;

/**
 * This a stub implementation of GizmoEngine. All it does is hold a list of elements
 * and print the calls made to it, doing what's necessary to implement the interface.
 */
public class StubGizmoEngine implements GizmoEngine {
	
	/**
	 * Prints the message to standard output.
	 * @param message the call description to print
	 */
	private void print(String message) {
		// Every stub call reports only through this print to standard output; nothing on the board
		// changes.
		System.out.println(message);
	}
	
	//the set of board elements that we actually have.
	private Vector allBoardElts;
	
	//the set of one of each board element
	private Vector oneOfEachBoardElt;

	public StubGizmoEngine() {
		allBoardElts = new Vector();
		oneOfEachBoardElt = new Vector();
	
		// The positions only need to differ from each other. No SpaceManager is involved, so
		// overlaps here are never checked.
		RightFlipper flip = RightFlipper.makeRightFlipper(1,2);
		SquareBumper sq = SquareBumper.makeSquareBumper(3,4);
		TriangleBumper tri = TriangleBumper.makeTriangleBumper(5,6);
        LeftFlipper leftFlipper = LeftFlipper.makeLeftFlipper(7,8);
        LeftFlipper leftFlipper2 = LeftFlipper.makeLeftFlipper(9,10);
		CircleBumper circ = CircleBumper.makeCircleBumper(10,11);
		Ball ball = Ball.makeBall(12.3, 11.2, 0.5);
        
        // The absorber shares its origin (1,2) with the right flipper, which is allowed because
        // nothing checks space.
        Absorber absorber = Absorber.makeAbsorber(1,2, 3, 4);		
		oneOfEachBoardElt.add(flip);
		oneOfEachBoardElt.add(sq);	
		oneOfEachBoardElt.add(tri);
        oneOfEachBoardElt.add(leftFlipper);
		oneOfEachBoardElt.add(circ);
		oneOfEachBoardElt.add(ball);
	    oneOfEachBoardElt.add(absorber);
		
	    // The clone is shallow, so adding leftFlipper2 changes only allElts, but both lists share
	    // the element instances. The board holds two LeftFlippers while the prototypes list holds
	    // one.
	    allBoardElts = (Vector) oneOfEachBoardElt.clone();
        allBoardElts.add(leftFlipper2);
	}

	/**
	 * Prints the request to add a new board element of the specified type at the given location.
	 * @param x, y is new board element's location on the playing field.
	 * @param elt the prototype of the element to make.
	 */
	public void makeElement(double x, double y, BoardElement elt) throws IllegalBoardElementException, IllegalPositionException {
		// Nothing is created; only elt.getType() is read, so a null elt raises a
		// NullPointerException.
		print("GizmoEngine::makeElement(" + x + ", " +  y + ", " + elt.getType() + ")");
	}

	/**
	 * Prints the request to remove an element from the program.
	 * @param element board element to remove.
	 */
	public void removeElement(BoardElement element)
		throws IllegalBoardElementException {
		print("GizmoEngine::removeElement(" + element.getType() + ")");
	}

	/**
	 * Prints the request to move the element to a new location.
	 * @param element is the element to move.
	 * @param x, y is new location for the element.
	 */
	public void moveElement(BoardElement element, double x, double y) throws IllegalBoardElementException, IllegalPositionException {
		print("GizmoEngine::moveElement(" + element.getType() + ", " + x + ", " + y + ")"); 
	}

	/**
	 * Gets the available types of board elements that the user can "make".
	 * @pre none
	 * @post allAvailableItems = set of all types of elements that gizmoEngine knows how to make.
	 * @return iterator to all of the types of elements returned. These are instances of BoardElement
	 * that are meant to be used as prototypes when using makeElement.
	 */
	public Iterator listAvailableElementTypes() {
		print("GizmoEngine::listAvailableElementTypes()");
		// The iterator walks a copy, so removing through it leaves the stored prototypes intact;
		// the elements themselves are shared.
		return ((Vector) oneOfEachBoardElt.clone()).iterator();
	}

	/**
	 * Gets all of the board elements on the board currently.
	 * @pre none
	 * @post returned value is set of all board elements on board.
	 * @return set of all board elements currently on board.
	 */
	public Iterator getAllBoardElements() {
		print("GizmoEngine::getAllBoardElements()");
		return ((Vector) allBoardElts.clone()).iterator();
	}

	/**
	 * Prints the request to rotate the board element specified. 
	 * @param elt board element to rotate. 
	 */
	public void rotate(BoardElement elt) throws IllegalBoardElementException{
		print("GizmoEngine::rotate(" + elt.getType() + ")");
	}

	/**
	 * Prints the request and always produces the first board element held.
	 * @param x, y the location.
	 * @return the first board element held.
	 */
	public BoardElement getElementAt(double x, double y) {
		print("GizmoEngine::getElementAt(" + x + ", " + y + ")");
		// The coordinates are ignored, and this always returns the RightFlipper added first. The
		// list is never empty because the constructor fills it.
		return (BoardElement) allBoardElts.get(0);
	}

	/**
	 * Gets the connections that exist in this instance of the GizmoEngine.
	 * @exception NotYetImplementedException always thrown.
	 */
	public Iterator getConnectionStrings() {
		// This throws on every call.
		throw new NotYetImplementedException();
	}

	/**
	 * Prints the request to connect the two elements.
	 * @param trigger first board element.
	 * @param triggee second board element.
	 */
	public void connectElement(BoardElement trigger, BoardElement triggee)
		throws IllegalBoardElementException {
			print("GizmoEngine::connectElement(" + trigger.getType() + ", " +  triggee.getType() +  ")");	
	}

	/**
	 * Prints the request to add a listener for keyDown events of the given key to the given BoardElement.
	 * @param keyNumber is integer corresponding to a java.awt.event.KeyEvent.VK_* keyCode.
	 * @param triggee is board element to receive events.
	 */
	public void connectKeyPress(int keyNumber, BoardElement triggee)
		throws IllegalBoardElementException {
			print("GizmoEngine::connectKeyPress(" + keyNumber + ", " + triggee.getType() + ")");
	}

	/**
	 * Prints the request to add a listener for keyUp events of the given key to the given BoardElement.
	 * @param keyNumber is integer corresponding to a java.awt.event.KeyEvent.VK_* keyCode.
	 * @param triggee is board element to receive events.
	 */
	public void connectKeyRelease(int keyNumber, BoardElement triggee)
		throws IllegalBoardElementException {
			print("GizmoEngine::connectKeyRelease(" + keyNumber + ", " + triggee.getType() + ")");
	}

	/**
	 * Prints the keyDown event.
	 * @param keyNumber java.awt.event.KeyEvent.VK_* key that user pressed.
	 */
	public void keyPressed(int keyNumber) {
		print("GizmoEngine::keyPressed(" + keyNumber + ")");
	}

	/**
	 * Prints the keyUp event.
	 * @param keyNumber java.awt.event.KeyEvent.VK_* key that user released.
	 */
	public void keyReleased(int keyNumber) {
		print("GizmoEngine::keyReleased(" + keyNumber + ")");
	}

	/**
	 * Prints the request to start the program. 
	 */
	public void startGame() {
		print("GizmoEngine::startGame()");
	}

	/**
	 * Prints the request to pause the program.
	 */
	public void pauseGame() {
		print("GizmoEngine::pauseGame()");
	}

	/*
	 * Prints the request to redraw the screen
	 */
	public void drawBoard() {
		print("GizmoEngine::drawBoard()");
	}

	public BoardElement getOuterWalls() {
		// This throws on every call.
		throw new NotYetImplementedException();
	}
	
	public String getConnections() {
		// This throws on every call.
		throw new NotYetImplementedException();
		
	}
}
