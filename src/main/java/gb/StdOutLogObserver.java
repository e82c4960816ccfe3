/*
 * A log observer that prints each entry on its own line to standard output.
 */
package gb;

class StdOutLogObserver implements LogObserver {
  
  public StdOutLogObserver() {
    super();
  }
  
  public void logUpdate(String newLogEntry) {
    System.out.println(newLogEntry);
  }
  
  public String toString() {
    return "Standard Output (STDOUT) logger";
  }
}
