package gb;

/**
 * This is a checked exception. The setProperty methods throw it for a bad property name or value.
 */
public class IllegalPropertyException extends Exception {
  /**
   * Constructs an IllegalPropertyException with no detail message.
   */
  public IllegalPropertyException() {
    super();
  }


  /**
   * Constructs an IllegalPropertyException with the specified detail message.
   * 
   * @param message
   *          the detail message
   */
  public IllegalPropertyException(String message) {
    super(message);
  }
}
