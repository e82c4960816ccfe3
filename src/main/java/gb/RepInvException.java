package gb;

/** 
 * A rep invariant has been broken.
 */
public class RepInvException extends RuntimeException {
  /**
   * Creates a RepInvException with no detail message.
   */
  public RepInvException () {
    super();
  }
 
/**
 * Creates a RepInvException with the provided detail message.
 * @param message the detail message
 */
 public RepInvException (String message) {
   super (message);
 }
}
