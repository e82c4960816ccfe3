/*
 * Holds fixed game settings behind static getters: board size, gravity, tick rate, tilt velocity
 * changes and pause, and background color. It also checks board positions and converts ticks to
 * seconds.
 */
package gb;

import gb.frontend.DrawingCanvas;

import java.awt.event.KeyEvent;

public class GameOptions {
  
  private static final int maxHeight = 20;
  private static final int maxWidth = 20;
  private static final double gravity = 16;
  private static final int refreshRate = 20;
  private static final double tiltVx = 10;
  private static final double tiltVy = 0;
  /**
   * The tilt pause equals the refresh rate of 20 ticks, which convertTicksToSeconds turns into one
   * second.
   */
  private static final int tiltPause = refreshRate;
  private static final int backgroundColor = DrawingCanvas.BLACK;
  
  public static int getMaxBoardHeight() {
    return maxHeight;
  }
    
  public static int getMaxBoardWidth() {
    return maxWidth;
  }

  public static double getGravityConstant() {
    return gravity;
  }
  
  public static int getRefreshRate() {
    return refreshRate;
  }
  
  /**
   * converts a # of ticks to their conversion into
   *  a time period in seconds.
   */
  public static double convertTicksToSeconds(int ticks) {
    // Each tick lasts 1/refreshRate seconds, so 10 ticks at 20 per second give 0.5.
    return (double)ticks*(1/(double)getRefreshRate());
  }
  
  public static double getTiltDeltaVx() {
    return tiltVx;
  }
  
  public static double getTiltDeltaVy() {
    return tiltVy;
  }
  
  public static int getTiltPause() {
    return tiltPause;
  }
  
  public static int getBackgroundColor() {
    return backgroundColor;
  }
  
  public static boolean validPos(double x, double y) {
    return validX(x) && validY(y);
  }
  
  public static boolean validX(double x) {
    // Both bounds are inclusive, so 0 and the maximum of 20 both pass and only values outside them
    // fail.
    return !((x < 0) || (x > getMaxBoardWidth()));
  }
  
  public static boolean validY(double y) {
    return !((y < 0) || (y > getMaxBoardHeight()));
  }
  
  /**
   * Returns a string representation of the given keycode.
   */
  public static String getKeyString(int keyCode) {
    // The label text comes from AWT's KeyEvent.
    return KeyEvent.getKeyText(keyCode);
  }
}
