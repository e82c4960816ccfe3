/*
 * Sends each log entry, prefixed with the current date and a colon, to every observer in a static
 * set. Before each print or install, checkRep puts the discarding default observer back into the
 * set, so the set always holds it when entries go out.
 */
package gb;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class GameLogger {
  
  /**
   * The set is a raw HashSet compared by equals, so adding an equal observer again keeps a single
   * copy and it gets each entry once.
   */
  private static HashSet logObservers = new HashSet();
  
  private static LogObserver defaultObserver = new BitBucketLogObserver();
  
  /**
   * Prints the given log entry to all the observers
   */
  public static void printLog(String newLogEntry) {
    checkRep();
    String dateStr = new Date().toString();
    // For example, the entry "moved" goes out as the current date text followed by ":moved".
    newLogEntry = dateStr + ":" + newLogEntry;
    Iterator observers = logObservers.iterator();
    while (observers.hasNext()) {
      ((LogObserver)observers.next()).logUpdate(newLogEntry);
    }
  }
  
  public static void installObserver(LogObserver newLogObserver) {
    if (newLogObserver == null) {
      throw new IllegalArgumentException("null log observer");
    }
    checkRep();
    logObservers.add(newLogObserver);
    // The add happens before this print, so the new observer receives the announcement of its own
    // install.
    printLog("Added " + newLogObserver.toString() + " to the log observers");
  }

  public static void installStdOutObserver() {
    installObserver(new StdOutLogObserver());
  }
  
  private static void checkRep() {
    if (!logObservers.contains(defaultObserver)) {
      logObservers.add(defaultObserver);
    }
  }
}
