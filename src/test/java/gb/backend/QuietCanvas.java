/*
 * Gives each drawing, undrawing and clearing call of DrawingCanvas an empty body, so worlds built
 * in tests can draw and erase gizmos freely while nothing reaches the screen.
 */
package gb.backend;

import gb.frontend.DrawingCanvas;

/**
 * Test stand-in for the board canvas: draws nothing, so a world can run
 * without a window.
 */
public class QuietCanvas implements DrawingCanvas {
	/**
	 * Undraw calls take the same shape arguments as their draw calls, without the colour; both are
	 * ignored here alike.
	 */
	public void drawLine(double x1, double y1, double x2, double y2, int colour) {}
	public void undrawLine(double x1, double y1, double x2, double y2) {}
	public void drawFilledRectangle(double x, double y, double w, double h, int colour) {}
	public void undrawFilledRectangle(double x, double y, double w, double h) {}
	public void drawFilledCircle(double x, double y, double rad, int colour) {}
	public void undrawFilledCircle(double x, double y, double rad) {}
	public void drawFilledTriangle(double x1, double y1, double x2, double y2, double x3, double y3, int colour) {}
	public void undrawFilledTriangle(double x1, double y1, double x2, double y2, double x3, double y3) {}
	public void clearCanvas(int colour) {}
}
