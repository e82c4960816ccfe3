package gb.frontend;

import gb.GameOptions;
import gb.backend.GizmoEngine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
  Implementation of a Swing GUI object to allow drawing onto.
  Supports lines, filled rectangles, filled circles and filled triangles.
 */
public class JGBBoard extends JPanel implements DrawingCanvas {

  /**
   * Pixels per board unit.
   */
  static int L = 25;
  /**
    Width of border to enclose the area within in pixels. 
   */
  static int borderWidth = 10;
  private int bgColor;
  private GizmoEngine backend;
  /* Set while drawing so that paint() does not trigger
   * another board redraw.
   */
  boolean currentlyDrawing = false;

  /**
   * Takes the colour codes of DrawingCanvas; any other code draws black.
   */
  private Color convertToColor(int color) {
    switch(color) {
      case BLACK: return Color.black; 
      case BLUE: return Color.blue;
      case RED: return Color.red;
      case GREEN: return Color.green;
      case YELLOW: return Color.yellow;
      case PURPLE: return Color.magenta;
      default: return Color.black;
    }
  }

  /**
   * Converts board units to pixels, offset by the border: (2, 3) becomes (2*25+10, 3*25+10) = (60,
   * 85).
   */
  private Point2D denormalize(double x, double y) {
    return new Point2D.Double(x*L+borderWidth,y*L+borderWidth);
  }

  public JGBBoard() {
    super(true);
    setBorder(BorderFactory.createLineBorder(Color.black,borderWidth));
    // A board 20 units wide gives 20*25 + 2*10 = 520 pixels.
    setPreferredSize(new Dimension(GameOptions.getMaxBoardWidth()*L+
    2*borderWidth,GameOptions.getMaxBoardHeight()*L+2*borderWidth));
    bgColor = GameOptions.getBackgroundColor();
    clearCanvas(bgColor);
  }

  public JGBBoard(GizmoEngine ge) {
    this();
    backend = ge;
  } 

  public void installBackend(GizmoEngine ge) {
    backend = ge;
  }

  /**
   * The new background is set first. paint() runs with the flag set, so it only fills with that
   * background instead of asking the backend to redraw.
   */
  public void clearCanvas(int color) {
    currentlyDrawing = true;
    bgColor = color;
    setBackground(convertToColor(color));
    Graphics g = getGraphics();
    paint(g);
    // Before the board is shown there is nothing to paint on, and getGraphics() gives null.
    if (g != null) g.dispose();
    currentlyDrawing = false;
  }

  public void drawLine(double rx1, double ry1, double rx2, double ry2, int color) {
    currentlyDrawing = true;
    Point2D p1 = denormalize(rx1,ry1);
    Point2D p2 = denormalize(rx2,ry2);
    Line2D.Double l = new Line2D.Double(p1,p2); 
    Graphics2D g = (Graphics2D)getGraphics();
    g.setColor(convertToColor(color));
    g.draw(l);
    g.dispose();
    currentlyDrawing = false;
  }

  public void undrawLine(double rx1, double ry1, double rx2, double ry2) {
    currentlyDrawing = true;
    // just draw the bg, cheap trick
    drawLine(rx1,ry1,rx2,ry2,bgColor);
    currentlyDrawing = false;
  }

  /**
   * The two corners can be given in either order.
   */
  public void drawFilledRectangle(double rx1, double ry1, double rx2, double ry2, int color) {
    currentlyDrawing = true;
    RectangularShape r = new Rectangle2D.Double();
    r.setFrameFromDiagonal(denormalize(rx1,ry1),denormalize(rx2,ry2));
    Graphics2D g = (Graphics2D)getGraphics();
    g.setColor(convertToColor(color));
    g.fill(r);
    g.dispose();
    currentlyDrawing = false;
  }

  public void undrawFilledRectangle(double rx1, double ry1, double rx2, double ry2) {
    currentlyDrawing = true;
    drawFilledRectangle(rx1,ry1,rx2,ry2,bgColor);
    currentlyDrawing = false;
  }
 
  public void drawFilledCircle(double x, double y, double radius, int color){
    currentlyDrawing = true;
    Graphics2D g = (Graphics2D)getGraphics();
    g.setColor(convertToColor(color));
    
    // The frame corner is offset by the radius on both axes, so the disc spans 2*radius: a radius
    // of 0.5 gives 25 pixels.
    Point2D p1 = denormalize(x,y);
    Point2D p2 = denormalize(x+radius,y+radius);
    
    RectangularShape e = new Ellipse2D.Double();
    e.setFrameFromCenter(p1, p2);
    
    g.fill(e);
    g.dispose();
    currentlyDrawing = false;
  }
  
  public void undrawFilledCircle(double x, double y, double radius) {
    currentlyDrawing = true;
    drawFilledCircle(x,y,radius,bgColor);
    currentlyDrawing = false;
  }

  public void drawFilledTriangle(double x1,double y1,
                                 double x2,double y2,
                                 double x3,double y3,
                                 int color) {
    currentlyDrawing = true;
    Graphics2D g = (Graphics2D)getGraphics();
    g.setColor(convertToColor(color));
    Point2D p1 = denormalize(x1,y1);
    Point2D p2 = denormalize(x2,y2);
    Point2D p3 = denormalize(x3,y3);
    GeneralPath shape = new GeneralPath();
    shape.moveTo((float)p1.getX(),(float)p1.getY());
    shape.lineTo((float)p2.getX(),(float)p2.getY());
    shape.lineTo((float)p3.getX(),(float)p3.getY());
    shape.lineTo((float)p1.getX(),(float)p1.getY());
    g.fill(shape);
    g.dispose();
    currentlyDrawing = false;
  }

  public void undrawFilledTriangle(double x1,double y1,
                                   double x2,double y2,
                                   double x3,double y3) {
    currentlyDrawing = true;
    drawFilledTriangle(x1,y1,x2,y2,x3,y3,bgColor);
    currentlyDrawing = false;
  }
  
  /**
   * Redraws through the backend directly instead of going through paint().
   */
  public void update(Graphics g) {
    if (backend != null) backend.drawBoard();
  }

  /**
   * Outside a drawing call, every repaint becomes a full board redraw. With no backend, nothing is
   * painted.
   */
  public void paint(Graphics g) {
    if (currentlyDrawing) super.paint(g);
    // Swing copies its back buffer to the screen after paint returns, over anything drawn here
    // through getGraphics(), so the board is redrawn once that copy is done.
    else if (backend != null) SwingUtilities.invokeLater(new Runnable() {
      public void run() { backend.drawBoard(); }
    });
  }
}
