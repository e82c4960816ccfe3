/*
 * Declares drawing operations for lines, rectangles, circles and triangles in double coordinates.
 * Each is paired with an undraw that takes the same geometry but no colour. Colours are passed as
 * the int codes below.
 */
package gb.frontend;

public interface DrawingCanvas
{
	/**
	 * Colour codes 0 to 5, for every int colour parameter, clearCanvas included.
	 */
	public static final int BLACK  = 0;
	public static final int BLUE   = 1;
	public static final int RED    = 2;
	public static final int GREEN  = 3;
	public static final int YELLOW = 4;
	public static final int PURPLE = 5;

	public void drawLine(double x1, double y1, double x2, double y2, int colour);
	public void undrawLine(double x1, double y1, double x2, double y2);

	public void drawFilledRectangle(double X, double Y, double W, double H, int colour);
	public void undrawFilledRectangle(double X, double Y, double W, double H);

	public void drawFilledCircle(double X, double Y, double rad, int colour);
	public void undrawFilledCircle(double X, double Y, double rad);

	public void drawFilledTriangle(double X1, double Y1, double X2, double Y2,
																double X3, double Y3, int colour);
	public void undrawFilledTriangle(double X1, double Y1, double X2, double Y2,
																double X3, double Y3);

	public void clearCanvas(int colour);
}
