package gb;

/**
 * Thrown to indicate that a non-BoardElement object was encountered.
 */
public class IllegalBoardElementException extends Exception {

  /**
   * Constructs an IllegalBoardElementException with no detail message.
   */
  public IllegalBoardElementException() {
    super();
  }

  
  /**
   * Constructs an IllegalBoardElementException with the specified detail
   * message.
   * 
   * @param message
   *          the detail message
   */
  public IllegalBoardElementException(String message) {
    super(message);
  }

}
