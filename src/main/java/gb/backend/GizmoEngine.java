package gb.backend;

import gb.IllegalBoardElementException;
import gb.IllegalPositionException;

import java.util.Iterator;

/**
 * The list of commands a frontend may give to the backend of a Gizmoball
 * program.
 */
public interface GizmoEngine
{
        
        /**
         * Make a BoardElement of the specified type to be added to the board.
         * After this call, the element will be added to the board with its top-left corner at (x,y).
         * The backend will throw an exception if the element is illegal in any way.
         * 
         * @param x
         *                The x position to place the element (on the grid)
         * @param y
         *                The y position to place the element (on the grid)
         * @param element
         *                The instance of the BoardElement to be created.
         * @throws IllegalBoardElementException
         * @throws IllegalPositionException
         *  
         */
        public void makeElement(double x, double y, BoardElement element)
                        throws IllegalBoardElementException, IllegalPositionException;

        /**
         * Remove some BoardElement from the board.
         * The backend will throw an exception if the BoardElement cannot be removed.
         * 
         * @param element
         *                the element to remove from the board.
         * @throws IllegalBoardElementException
         */
        public void removeElement(BoardElement element) throws IllegalBoardElementException;

        /**
         * Move some BoardElement to a location on the board.
         * The backend will throw an exception if the move command is illegal.
         * 
         * @param element
         *                the BoardElement for which a move is desired.
         * @param x
         *                the x position to move the BoardElement to (needs to be on the grid).
         * @param y
         *                the y position to move the BoardElement to (needs to be on the grid).
         * @throws IllegalBoardElementException
         * @throws IllegalPositionException
         */
        public void moveElement(BoardElement element, double x, double y)
                        throws IllegalBoardElementException, IllegalPositionException;

        /**
         * Get a list of strings which determine the BoardElements available to
         * be added to the Gizmo Board.
         * The strings returned are the Strings returned from each
         * element type's getType() method.
         */
        public Iterator listAvailableElementTypes();

        /**
         *Returns an iterator of BoardElements which contains all the BoardElements on the board. 
         *The iterator will return data of type BoardElement.
         */
        public Iterator getAllBoardElements();

        /**
         * Rotate an element 90 degrees clockwise.
         *If the rotation is illegal or invalid, an exception will be thrown.
         *
         *@param element The element to rotate 
         *@throws IllegalBoardElementException 
         */
        public void rotate(BoardElement element) throws IllegalBoardElementException;

        /**
         * Get a reference to the BoardElement found at the specified coordinate.
         * 
         * @param x
         *                The x coordinate (on the grid) to look for and element
         * @param y
         *                The y coordinate (on the grid) to look for and element
         * @return A reference to the BoardElement at that location or null if
         *         there is not BoardElement at that location
         */
        public BoardElement getElementAt(double x, double y);

        /**
         * Gets a reference to the BoardElement which represents the outer walls for this board.
         *
         */
        public BoardElement getOuterWalls();

       
        /**
         * Get all the strings repesenting the connections between the elements. The format is:
         * 		connect [objectname] [objectname]
         * 		connectkeyup [objectname] [keynumber]
         * 		connectkeydown [objectname] [keynumber]
         */
        public Iterator getConnectionStrings();

        /**
         * Add a connection between two elements of the game.
         * 
         * @param trigger
         *               The first board element, whose trigger sets off the second
         * @param triggee
         *               The second board element, which acts
         * @throws IllegalBoardElementException
         */
        public void connectElement(BoardElement trigger, BoardElement triggee)
                        throws IllegalBoardElementException;

        /**
         * Add a connection between a key down event and a board element.
         * 
         * @param keyNumber
         *                Key number (A=65, B=66, etc)
         * @param triggee
         *               The board element
         * @throws IllegalBoardElementException
         */
        public void connectKeyPress(int keyNumber, BoardElement triggee)
                        throws IllegalBoardElementException;

        /**
         * Add a connection between a key up event and a board element.
         * 
         * @param keyNumber
         *               Key number (A=65, B=66, etc)
         * @param triggee
         *               The board element
         * @throws IllegalBoardElementException
         */
        public void connectKeyRelease(int keyNumber, BoardElement triggee)
                        throws IllegalBoardElementException;

        /**
         * Notifies the model that a key has been pressed. 
         * 
         * @param keyNumber
         *               the key
         */
        public void keyPressed(int keyNumber);

        /**
         * Notifies the model that a key has been released. 
         * 
         * @param keyNumber
         *               the key
         */
        public void keyReleased(int keyNumber);

        /**
         * Start or resume the game.
         *
         */
        public void startGame();

        /**
         * Pause the game.
         *
         */
        public void pauseGame();

        /**
         * Command the backend to draw in the frontend.
         *
         */
        public void drawBoard();
        
        /**
         * Function which returns a string descrbing the connections in the board.
         */
        public String getConnections();
}
