package gb;

/**
 * This is a checked exception, so callers must catch it or declare it.
 */
public class IllegalPositionException extends Exception {

  /**
   * Constructs an IllegalPositionException with no detail message.
   */
  public IllegalPositionException() {
    super();
  }

 
  /**
   * Constructs an IllegalPositionException with the specified detail message.
   * 
   * @param message
   *          the detail message
   */
  public IllegalPositionException(String message) {
    super(message);
  }

}
