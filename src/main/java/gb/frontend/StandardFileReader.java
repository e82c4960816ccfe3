/*
 * Reads a text file line by line and replays each line as a command against a GizmoEngine, so the
 * engine ends up with the board the file describes. applyCommands takes the first word of each
 * line and hands the whole line to applyGizmoOp for the five shape words, or to applyOtherOp for
 * the rest. Both split the line again and read numbers through extractInt or extractFloat. The
 * kind of element to create is found by getBEofType, which matches a type name against sample
 * elements that applyCommands first copies from the engine, so that copy must happen before any
 * line is parsed. The first bad command ends the run with InvalidCommandException, while an
 * unknown first word is only logged and skipped.
 */
package gb.frontend;

import gb.GameLogger;
import gb.IllegalBoardElementException;
import gb.IllegalPositionException;
import gb.IllegalPropertyException;
import gb.RepInvException;
import gb.backend.BoardElement;
import gb.backend.GizmoEngine;
import gb.backend.StubGizmoEngine;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/** The StandardFileReader class parses and executes Gizmoball-formatted
files. It calls methods on a GizmoEngine to carry out the operations
specified in the file.

<br><br>

RepInvExpression: StandardFileReader::method cannot be null
in method of StandardFileReader
*/
public class StandardFileReader {
  private BufferedReader in;
  private FileReader file;
  private String command;

  /**
   * Checked exception for a line that cannot be carried out; callers build its message from the
   * whole line, often after a short reason such as "Syntax: " or "Illegal Position: ".
   */
  static class InvalidCommandException extends Exception {
    InvalidCommandException() {};
    InvalidCommandException(String s) {
      super(s);
    }
  }

  /**
   * Commands that create a single shape from two integer coordinates, for example "square 3 4";
   * the static block fills this set when the class loads.
   */
  private static Set gizmoOps = new HashSet();
  /**
   * Commands that need their own argument layouts; all of them are parsed by applyOtherOp.
   */
  private static Set otherOps;
  /**
   * Names getBEofType accepts as element kinds: the five shapes plus absorber and ball. Commands
   * such as rotate or move are deliberately absent, so they can never be turned into an element.
   */
  private static Set boardElementTypes;
  /**
   * Sample BoardElements taken from the engine; getBEofType casts each entry to BoardElement and
   * compares its getType() with the requested name.
   */
  private Vector elementSamples = new Vector();
  static {
    gizmoOps.add("square");
    gizmoOps.add("circle");
    gizmoOps.add("triangle");
    gizmoOps.add("rightflipper");
    gizmoOps.add("leftflipper");
    otherOps = new HashSet();
    otherOps.add("absorber");
    otherOps.add("rotate");
    otherOps.add("delete");
    otherOps.add("move");
    otherOps.add("connect");
    otherOps.add("keyconnect");
    otherOps.add("ball");

    // Starts as a copy of gizmoOps, so adding a shape there also makes it a valid element type
    // here.
    boardElementTypes = new HashSet(gizmoOps);
    boardElementTypes.add("absorber");
    boardElementTypes.add("ball");
  }

  /** Constructs a new file reader that is ready to parse and  configure a board */
  public StandardFileReader(String filename) throws FileNotFoundException {
    // Checked before the file is opened; a missing file surfaces as FileNotFoundException from
    // FileReader instead.
    if (filename == null) throw new RepInvException("filename cannot be null");

    in = new BufferedReader(new FileReader(filename));
  }

  /**
   * Runs every line of the file against g until end of file. Blank or whitespace-only lines
   * produce no tokens and are skipped. An InvalidCommandException from any line propagates out at
   * once, so the lines after it are not applied.
   */
  public void applyCommands(GizmoEngine g) throws InvalidCommandException {
    if (g == null) throw new RepInvException("StandardFileReader::applyCommands: g cannot be null");
    if (in == null) throw new RepInvException("StandardFileReader::applyCommands: in cannot be null");

    // Samples are appended on every call. The file is read once: the reader is closed when the
    // loop ends, so a second call fails with the closed reader.
    for (Iterator it = g.listAvailableElementTypes(); it.hasNext(); ) {
      elementSamples.add(it.next());
    }

    try {
      String line;
      while ((line = in.readLine()) != null) {
        StringTokenizer st = new StringTokenizer(line);
        if (st.hasMoreElements()) {
          // The first word must be a valid command
          String op = st.nextToken().toLowerCase();
          // The lowercase op only picks the handler; each handler reads the op again from the raw
          // line, so "Square 1 2" and "square 1 2" act the same.
          if (gizmoOps.contains(op)) applyGizmoOp(g, line);
          else if (otherOps.contains(op)) applyOtherOp(g, line);
          else GameLogger.printLog(op + " is an invalid Gizmoball file command");
        }
      }
    }
    catch (IOException e) {
      // Turns the IOException into an unchecked exception; the finally block below still closes
      // the reader.
      throw new RuntimeException("IOException in StandardFileReader::applyCommands, aborting.");
    }
    finally {
      // A failure while closing is ignored, so it cannot hide the outcome of the loop.
      try { in.close(); } catch (IOException e) { }
    }
  }

  /**
   * Expects "<shape> X Y" with integer X and Y. For example, "triangle 5 7" calls makeElement(5,
   * 7, sample of type triangle). Any tokens after Y are ignored.
   */
  private void applyGizmoOp(GizmoEngine g, String line) throws InvalidCommandException {
    StringTokenizer st = new StringTokenizer(line);
    if (!st.hasMoreTokens()) throw new InvalidCommandException("Syntax: "+line);
    String op = st.nextToken().toLowerCase();

    int x;int y;
    try {
      x = extractInt(st);
      y = extractInt(st);
    }
    catch (InvalidCommandException e) {
      // extractInt throws without a message, so the line is attached here to make the error
      // readable.
      throw new InvalidCommandException("Syntax: "+line);
    }

    try {
      // getBEofType runs before makeElement, so an op without a matching sample fails as an
      // illegal board element before the engine is asked.
      g.makeElement(x, y, getBEofType(op));
    }
    catch (IllegalBoardElementException e) {
      throw new InvalidCommandException("Illegal Board Element: "+line);
    }
    catch (IllegalPositionException e) {
      throw new InvalidCommandException("Illegal Position: "+line);
    }
  }

  private void applyOtherOp(GizmoEngine g, String line) throws InvalidCommandException {
    StringTokenizer st = new StringTokenizer(line);
    if (!st.hasMoreTokens()) throw new InvalidCommandException("Syntax: "+line);
    String op = st.nextToken().toLowerCase();
    // rotate and delete share the "op X Y" layout. They look up the element covering that cell and
    // differ only in the engine call they make.
    if (op.equals("rotate") || op.equals("delete")) {
      int x;
      int y;
      try {
        x = extractInt(st);
        y = extractInt(st);
      }
      catch (InvalidCommandException e) {
        throw new InvalidCommandException("Syntax: "+line);
      }
      BoardElement be = g.getElementAt(x, y);
      // A null from getElementAt means nothing is at that spot; such a line is rejected instead of
      // being passed to the engine.
      if (be == null) throw new InvalidCommandException(line+" -- no element there.");
      try {
        if (op.equals("rotate")) g.rotate(be);
        else g.removeElement(be);
      } catch (IllegalBoardElementException e) {
        throw new InvalidCommandException("Illegal Board Element: "+line);
      }
    }
    else if (op.equals("ball")) {
      // Layout "ball X Y VX VY", all floats. For example, "ball 1.5 2.5 0 -3" creates a ball at
      // (1.5, 2.5), then sets vx to "0.0" and vy to "-3.0" as strings made by Float.toString.
      float x; float y; float vx; float vy;
      try {
        x = extractFloat(st);
        y = extractFloat(st);
        vx = extractFloat(st);
        vy = extractFloat(st);
      }
      catch (InvalidCommandException e) {
        throw new InvalidCommandException("Syntax: "+line);
      }
      try {
        g.makeElement(x, y, getBEofType(op));
      } catch (IllegalBoardElementException e) {
        throw new InvalidCommandException("Illegal Board Element: "+line);
      }
      catch (IllegalPositionException e) {
        throw new InvalidCommandException("Illegal Position: "+line);
      }
      // The new element is fetched back by position, because the velocity has to be set on the
      // engine's element and not on the sample.
      BoardElement myBall = g.getElementAt(x,y); // Shouldn't be null, as we just made it
      if (myBall == null) throw new RuntimeException("myBall == null");
      try {
        myBall.setProperty("vx", Float.toString(vx));
        myBall.setProperty("vy", Float.toString(vy));
      }
      catch (NumberFormatException e) {
        throw new InvalidCommandException(line);
      }
      catch (IllegalPropertyException e) { /* ignored */ }

    }
    else if (op.equals("absorber")) {
      // Layout "absorber X1 Y1 X2 Y2": the element is made at the first corner, and its size is
      // derived from the second corner.
      int x1; int y1; int x2; int y2;

      try {
        x1 = extractInt(st);
        y1 = extractInt(st);
        x2 = extractInt(st);
        y2 = extractInt(st);
      }
      catch (InvalidCommandException e) {
        throw new InvalidCommandException("Syntax: "+line);
      }
      try {
        g.makeElement(x1, y1, getBEofType(op));
      } catch (IllegalBoardElementException e) {
        throw new InvalidCommandException("Illegal Board Element: "+line);
      }
      catch (IllegalPositionException e) {
        throw new InvalidCommandException("Illegal Position: "+line);
      }
      BoardElement myAbsorber = g.getElementAt(x1,y1); // Shouldn't be null, as we just made it
      if (myAbsorber == null) throw new RuntimeException("myAbsorber == null");
      // For example, "absorber 0 18 20 20" gives width 20 and height 2. The second corner is not
      // checked against the first, so the differences are passed on unchanged.
      int width = x2-x1; int height = y2-y1;
      try {
        myAbsorber.setProperty("height", Integer.toString(height));
        myAbsorber.setProperty("width", Integer.toString(width));
      }
      catch (NumberFormatException e) {
        throw new InvalidCommandException(line);
      }
      catch (IllegalPropertyException e) { /* ignored */ }

    }

    else if (op.equals("move")) {
      // Layout "move XOLD YOLD XNEW YNEW". The element is found at the old position, and the
      // engine decides whether the new one is legal.
      int xOld; int yOld; int xNew; int yNew;
      try {
        xOld = extractInt(st);
        yOld = extractInt(st);
        xNew = extractInt(st);
        yNew = extractInt(st);
      }
      catch (InvalidCommandException e) {
        throw new InvalidCommandException("Syntax: "+line);
      }
      BoardElement element = g.getElementAt(xOld, yOld);
      if (element == null)
        throw new InvalidCommandException(line+" -- no element there.");
      try {
        g.moveElement(element, xNew, yNew);
      } catch (IllegalBoardElementException e) {
        throw  new InvalidCommandException("Illegal Board Element: "+line);
      }
      catch (IllegalPositionException e) {
        throw new InvalidCommandException("Illegal Position: "+line);
      }
    }

    else if (op.equals("connect")) {
      // Each of the two elements is given as one of:
      // outerwalls
      // ball X Y
      // X Y

      if (!st.hasMoreTokens()) throw new InvalidCommandException(line);
      // A single token decides which of the three forms follows, and the same rule is repeated for
      // the second element. For example, "connect 3 4 outerwalls" links the element at (3, 4) to
      // the outer walls.
      String type1 = st.nextToken().toLowerCase();
      BoardElement b1;
      // First, try to get the first source element
      if (type1.equals("outerwalls")) b1 = g.getOuterWalls();
      else {
        // Is this a ball?
        if (type1.equals("ball")) {
          float xb1, yb1;
          try {
            xb1 = extractFloat(st);
            yb1 = extractFloat(st);
          } catch (InvalidCommandException e) {
            throw new InvalidCommandException(line);
          }
          b1 = g.getElementAt(xb1, yb1);
          if (b1 == null)
            throw new InvalidCommandException(line+" -- no element there.");
        } // end ball-handling block
        else { // Not ball
          int xb1;
          try { // The first token is not "ball" nor "outerwalls," it must be an int
            // In the X Y form, the token already read is X itself, so only Y remains to be read.
            xb1 = Integer.parseInt(type1);
          }
          catch (NumberFormatException e2) { // or else it's a syntax error
            throw new InvalidCommandException("Syntax error: "+line);
          }
          int yb1;
          try {
            yb1 = extractInt(st);
          } catch (InvalidCommandException e) {
            throw new InvalidCommandException(line);
          }
          b1 = g.getElementAt(xb1, yb1);
          if (b1 == null)
            throw new InvalidCommandException(line+" -- no element there.");
        }
      } // end first-source-element block
      // Now we have one half of the connection -- get the second
      if (!st.hasMoreTokens()) throw new InvalidCommandException(line);
      String type2 = st.nextToken().toLowerCase();
      BoardElement b2;
      if (type2.equals("outerwalls")) b2 = g.getOuterWalls();
      else {
        // Is this a ball?
        if (type2.equals("ball")) {
          float xb2, yb2;
          try {
            xb2 = extractFloat(st);
            yb2 = extractFloat(st);
          } catch (InvalidCommandException e) {
            throw new InvalidCommandException(line);
          }
          b2 = g.getElementAt(xb2,yb2);
          if (b2 == null)
            throw new InvalidCommandException(line+" -- no element there.");
        } // end ball-handling block
        else { // Not ball
          int xb2;
          try { // The second token is not "ball" nor "outerwalls," it must be an int
            xb2 = Integer.parseInt(type2);
          }
          catch (NumberFormatException e2) { // or else it's a syntax error
            throw new InvalidCommandException("Syntax error: "+line);
          }
          int yb2;
          try {
            yb2 = extractInt(st);
          } catch (InvalidCommandException e) {
            throw new InvalidCommandException(line);
          }
          b2 = g.getElementAt(xb2,yb2);
          if (b2 == null)
            throw new InvalidCommandException(line+" -- no element there.");
        }
      } // end second-target-element block
      // NOW, do the connection!
      try {
        // The elements are passed in the order they appear in the file.
        g.connectElement(b1, b2);
      }
      catch (IllegalBoardElementException e) {
        throw new InvalidCommandException(line);
      }
    } // end connect handling

    else if (op.equals("keyconnect")) {
      // Layout "keyconnect KEY up|down TARGET", where TARGET takes the same three forms as in
      // connect.
      int key;
      try {
        key = extractInt(st);
      }
      catch (InvalidCommandException e) {
        throw new InvalidCommandException(line+": Key number not specified");
      }
      if (!st.hasMoreElements()) throw new InvalidCommandException(line);
      String direction = st.nextToken().toLowerCase();
      boolean press;
      // "down" links the key press and "up" links the release. For example, "keyconnect 32 down 5
      // 5" calls connectKeyPress(32, element at (5, 5)).
      if (direction.equals("up")) press = false;
      else if (direction.equals("down")) press = true;
      else throw new InvalidCommandException(line);

      if (!st.hasMoreTokens()) throw new InvalidCommandException(line);
      String type = st.nextToken().toLowerCase();
      BoardElement target;
      if (type.equals("outerwalls")) target = g.getOuterWalls();
      else {
        // Is this a ball?
        if (type.equals("ball")) {
          float x, y;
          try {
            x = extractFloat(st);
            y = extractFloat(st);
          } catch (InvalidCommandException e) {
            throw new InvalidCommandException(line);
          }
          target = g.getElementAt(x,y);
          if (target == null)
            throw new InvalidCommandException(line+" -- no element there.");
        } // end ball-handling block
        else { // Not ball
          int x;
          try { // The token is not "ball" nor "outerwalls," it must be an int
            x = Integer.parseInt(type);
          }
          catch (NumberFormatException e2) { // or else it's a syntax error
            throw new InvalidCommandException("Syntax error: "+line);
          }
          int y;
          try {
            y = extractInt(st);
          } catch (InvalidCommandException e) {
            throw new InvalidCommandException(line);
          }
          target = g.getElementAt(x,y);
          if (target == null)
            throw new InvalidCommandException(line+" -- no element there.");
        }
      } // end target-element block
      // Now we have what we need -- do the connection!
      try {
        // press was set from the direction word, and any other word was already rejected above.
        if (press) g.connectKeyPress(key, target); else g.connectKeyRelease(key, target);
      }
      catch (IllegalBoardElementException e) {
        throw new InvalidCommandException(line);
      }
    } // end keyconnect handling

    else GameLogger.printLog("Nothing performed for command "+op);

  }

  /**
   * Reads the next token as an int. The token is consumed even when it fails to parse. Both a
   * missing and a bad token throw the same exception with no message, and callers replace it with
   * one that names the line.
   */
  private int extractInt(StringTokenizer st) throws InvalidCommandException {
    if (st.hasMoreElements())
      try {
        return Integer.parseInt(st.nextToken());
      }
      catch (NumberFormatException e) {
      }
    throw new InvalidCommandException();
  }

  /**
   * Float version of extractInt, with the same consume and throw behaviour.
   */
  private float extractFloat(StringTokenizer st) throws InvalidCommandException {
    if (st.hasMoreElements()) {
      try {
        return Float.parseFloat(st.nextToken());
      }
      catch (NumberFormatException e) {
      }
    }
    throw new InvalidCommandException();
  }


  /**
   * Checks the name against boardElementTypes first, then scans the samples in order and returns
   * the first one whose type matches ignoring case. Throws if the name is not allowed or no sample
   * matches.
   */
  private BoardElement getBEofType(String type)
  throws IllegalBoardElementException {
    if (elementSamples == null) throw new RuntimeException("Assertion failed in getBE");
    if (!boardElementTypes.contains(type)) throw new IllegalBoardElementException();
    for (int i=0;i<elementSamples.size();i++) {
      BoardElement b = (BoardElement)elementSamples.get(i);
      if (b.getType().equalsIgnoreCase(type)) return b;
    }
    throw new IllegalBoardElementException();
  }

  /**
   * Command-line check of a file against a StubGizmoEngine. Any argument count other than one
   * returns silently. If the reader cannot be built, the process exits with status 1; parse errors
   * are only logged with their message.
   */
  public static void main(String[] args) {
    if (args.length != 1) return;
    String inputFilename = args[0];
    StubGizmoEngine g = new StubGizmoEngine();
    StandardFileReader sfr = null;
    try {
      sfr = new StandardFileReader(inputFilename);
    }
    catch (Exception e) {
      System.exit(1);
    }
    try {
      sfr.applyCommands(g);
    }
    catch (Exception e) {
      GameLogger.printLog("Error message encountered: "+e.getMessage());
    }
  }
}
