package gb;

/**
 * Provides an interface to enable observables
 *  to update their observers with log entries.
 */
public interface LogObserver {
  /**
   * GameLogger.printLog calls this with the entry already prefixed by the date and a colon.
   */
  public void logUpdate(String newLogEntry);
}
