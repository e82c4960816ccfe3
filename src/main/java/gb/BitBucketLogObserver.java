/*
 * A log observer that discards every entry it is given.
 */
package gb;

class BitBucketLogObserver implements LogObserver {
  public BitBucketLogObserver() {
    super();
  }
  
  // overrides
  public void logUpdate(String newLogEntry) {
    // do nothing...
  }
}
