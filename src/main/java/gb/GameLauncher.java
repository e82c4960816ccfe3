/*
 * Runs the game from the command line: with the single argument menu it loops over a numbered text
 * menu, and otherwise it opens the full game window directly. Each demo choice writes a board
 * layout, built as a string with one command per line, to the shared file named by TEMPFILE and
 * then hands that filename to the minimal GUI, so the write must come before the launch. The
 * shared reader feeds getUserChoice, whose -1 result ends the menu, deletes the temporary file and
 * exits the JVM. The menu can also turn on console or popup logging and print accounting results
 * from Counter.
 */
package gb;

import gb.frontend.GBFrame;
import gb.frontend.JLogObserver;
import gb.prototypes.MinimalGUI;
import gb.util.Counter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.WindowConstants;

/**
 * This class is the main entry point to the Gizmoball game.  It provides a basic
 * user-interface from the command-line to run either the full-featured GUI
 * or one of the demo boards in the minimal GUI.
 *
 */ 
public class GameLauncher
{
  // the filename to use for the temporary file used for passing a test
  // gizmoball layout to the minimal GUI for display
  public static String TEMPFILE = "tempboard.standard";

  // one reader for all menu choices, since a reader reads ahead of the line it returns
  private static BufferedReader in = new BufferedReader (new InputStreamReader (System.in));
  
  /**
   * Branches on the argument count. Exactly one argument equal to menu starts the menu loop, and
   * zero or two or more arguments open the full window. One argument with any other value matches
   * neither branch, so main returns without showing anything.
   */
  public static void main (String[] args)
  {
    // names of demos
    String[] demos = {
      "",
      "6.170 GizmoBall example",
      "Multiple balls example",
      "Multiple ball absorber demo",
      "Trapdoor demo",
      "More balls demo",
      "Plinko demo",
      "Two Pits demo",
    };
    
    int choice = 0;
    boolean keepPlayingMenu = true;
    
    if (args.length == 1)
    {
      // if "menu" was on the command line, show the command-line menu
      if (args[0].equals("menu"))
      {
        // Each pass redraws the menu. The loop only ends through case -1, which exits the JVM
        // itself, so the loop test never sees keepPlayingMenu turn false.
        while (keepPlayingMenu)
        {
          // show the menu to the user
          System.out.println ("GizmoBall Game Launcher");
          System.out.println ("");
          System.out.println ("1. Start Main Game");
          System.out.println ("");
          System.out.println ("Demos:");
          // The demos array keeps an empty entry at index 0 so that menu number i shows
          // demos[i-1]. i runs from 2 to demos.length, which is 8: 2 shows the 6.170 example at
          // index 1, and 8 shows the Two Pits demo at index 7, matching switch cases 2 to 8.
          for (int i=2; i<=demos.length; i++)
            System.out.println (i + ". " + demos[i-1]);
          System.out.println ("");
          System.out.println ("100. Enable console logging");
          System.out.println ("101. Make Popup logging window");
          
          // get the next choice...
          choice = getUserChoice ();
          // getUserChoice returns 0 only when the typed line parses to zero, such as 0 or 00. Text
          // that is not a number comes back as -1, so it exits rather than re-prompting.
          while (choice == 0)
          {
            System.out.println ("bad input. try again.");
            choice = getUserChoice ();
          }
          
          // handle what the user entered
          switch (choice)
          {
            // Numbers without a case, such as 9 or 50, fall through the switch and the menu is
            // printed again. Choice -1 deletes the temporary board file before System.exit, since
            // no code runs after that call.
            case -1: keepPlayingMenu = false; System.out.println ("exiting."); cleanUp(); System.exit(0); break;
            case 1: System.out.println ("running main GUI..."); GBFrame.main(new String[0]); break;
            // Each demo case writes its layout to TEMPFILE before starting the minimal GUI on it.
            // The same file is rewritten each time, so a later demo replaces the earlier board.
            case 2: System.out.println ("running 6.170 demo..."); createTestBoard (get6170DemoBoard()); runMinimalGUI(); break;
            case 3: System.out.println ("running Lots of balls demo..."); createTestBoard (getLotsOfBallsDemoBoard()); runMinimalGUI(); break;
            case 4: System.out.println ("running multi ball absorber demo..."); createTestBoard (getMultiBallAbsorberDemoBoard()); runMinimalGUI(); break;
            case 5: System.out.println ("running trapdoor demo..."); createTestBoard (getTrapdoorDemoBoard()); runMinimalGUI(); break;
            case 6: System.out.println ("running more balls demo..."); createTestBoard (getMoreBallsDemoBoard()); runMinimalGUI(); break;
            case 7: System.out.println ("running plinko demo..."); createTestBoard (getPlinkoDemoBoard()); runMinimalGUI(); break;
            case 8: System.out.println ("running two pits demo..."); createTestBoard (getTwoPitsDemoBoard()); runMinimalGUI(); break;
            case 100: System.out.println ("Enabling standard output logging..."); GameLogger.installStdOutObserver(); break;
            case 101: System.out.println ("Enabling popup logging..."); JLogObserver.makePopupWindow(); break;
            // Choice 1000 is not listed in the printed menu and only prints the collected Counter
            // results.
            case 1000: System.out.println ("Accounting results:"); System.out.println(Counter.getAllResults()); break;
          }
        }
      }
    }
    // else, if not exactly one argument was supplied, load the full-featured GUI
    else
    {
      System.out.println ("Loading Gizmoball...");
      // The window ends the JVM when closed. It is moved to (50, 50) only after show has been
      // called.
      GBFrame frame = new GBFrame("se32 GizmoBall");
      frame.setDefaultCloseOperation (WindowConstants.EXIT_ON_CLOSE);
      frame.show ();
      frame.setLocation(50,50);
    }
  }

  /**
   * Prompts once and parses the whole line as an int, mapping both a parse failure and a read
   * failure to -1, which the menu treats as exit. At end of input readLine returns null, and
   * Integer.parseInt(null) throws NumberFormatException, so closing standard input also yields -1.
   * parseInt does not trim, so input such as " 2" with a leading space fails to parse and likewise
   * exits.
   */
  public static int getUserChoice ()
  {
      System.out.print ("choice:");
      try
      {
        String str = in.readLine();
        return Integer.parseInt(str);
      }
      catch (NumberFormatException nfe)
      {
        return -1;
      }
      catch (IOException ie)
      {
        System.out.println ("Something bad happened...");
        return -1;
      }
  }

  /**
   * Removes the board file written by createTestBoard. File.delete reports failure by returning
   * false, which is ignored here, so the message below prints only when delete throws, for example
   * a SecurityException.
   */
  private static void cleanUp()
  {
    File f = new File(TEMPFILE);
    try
    {
      f.delete ();
    }
    catch (Exception e)
    {
      System.out.println ("Could not delete the temporary file...\n(" +
        e.getMessage() + ")");
    }
  }
  
  /**
   * Writes the layout text to TEMPFILE, a path relative to the working directory, replacing any
   * earlier content. Try-with-resources closes the writer, so the text is flushed before
   * runMinimalGUI opens the file. A write error is only printed, and the caller still goes on to
   * start the minimal GUI.
   */
  private static void createTestBoard (String str)
  {
    try (FileWriter writer = new FileWriter(TEMPFILE))
    {
      writer.write (str);
    }
    catch (IOException ie)
    {
      System.out.println ("IO exception -- could not write to temporary file");
    }
  }
  
  /**
   * The temporary file's name, passed as the only argument to MinimalGUI.main, is how the demo
   * layout reaches the minimal GUI.
   */
  private static void runMinimalGUI ()
  {
      String[] arg = new String[1];
      arg[0] = TEMPFILE;
      MinimalGUI.main (arg);
  }
  
  // some sample Board layouts
  private static String get6170DemoBoard()
  {
    // Each line is a command word followed by its values. Gizmos sit at whole grid coordinates, a
    // Ball line gives two position values and then two more, and Absorber gives two corners.
    // Connect and KeyConnect lines name their target by the coordinates of a gizmo declared in the
    // same string. For example, Connect 16 5 14 7 links the circle at 16 5 to the right flipper at
    // 14 7.
    String str = "";
    str += "Circle 18 3\n";
    str += "Square 3 2\n";
    str += "Circle 6 5\n";
    str += "RightFlipper 14 7\n";
    str += "Circle 15 6\n";
    str += "Ball 12.0 15.199999809265137 13.999999999999998 12.299999999999999\n";
    str += "LeftFlipper 9 2\n";
    str += "Circle 10 9\n";

    // The rotate line names the triangle just declared by the same coordinates, 19 0.
    str += "Triangle 19 0\n";
    str += "rotate 19 0\n";

    str += "Square 7 2\n";
    str += "Absorber 0 19 20 20\n";
    str += "Square 8 2\n";
    str += "Circle 11 10\n";
    str += "Circle 13 9\n";
    str += "Square 6 2\n";
    str += "LeftFlipper 8 7\n";
    str += "Square 13 2\n";
    str += "Square 4 2\n";
    str += "Circle 17 4\n";
    str += "Circle 16 5\n";
    str += "Square 17 2\n";
    str += "Circle 12 9\n";
    str += "Circle 4 3\n";
    str += "Ball 5.0 15.0 0.0 0.0\n";
    str += "Circle 9 9\n";
    str += "RightFlipper 11 2\n";
    str += "Square 15 2\n";
    str += "Square 16 2\n";
    str += "Square 5 2\n";
    str += "Circle 7 6\n";
    str += "Square 18 2\n";
    str += "Square 2 2\n";
    str += "Ball 2.0 17.0 0.0 0.0\n";
    str += "Square 14 2\n";
    str += "Square 0 2\n";
    str += "Circle 5 4\n";
    str += "Square 1 2\n";
    str += "Connect 16 5 14 7\n";
    str += "Connect 4 3 8 7\n";
    str += "KeyConnect 87 up 14 7\n";
    str += "KeyConnect 87 down 14 7\n";
    str += "Connect 6 5 8 7\n";
    str += "KeyConnect 81 up 8 7\n";
    str += "KeyConnect 81 down 8 7\n";
    // This line and Connect 0 19 0 19 both name the absorber by its first corner, 0 19; the
    // Connect line links the absorber to itself.
    str += "KeyConnect 127 down 0 19\n";
    str += "Connect 7 6 8 7\n";
    str += "Connect 17 4 14 7\n";
    str += "Connect 18 3 14 7\n";
    str += "Connect 15 6 14 7\n";
    str += "Connect 5 4 8 7\n";
    str += "KeyConnect 69 up 11 2\n";
    str += "KeyConnect 69 up 9 2\n";
    str += "KeyConnect 69 down 11 2\n";
    str += "KeyConnect 69 down 9 2\n";
    // A ball is named by the word Ball and the first two values of its declaration, 12.0 and
    // 15.199999809265137, written exactly as above.
    str += "KeyConnect 65 down Ball 12.0 15.199999809265137\n";
    str += "Connect 11 10 14 7\n";
    str += "Connect 11 10 8 7\n";
    str += "Connect 10 9 8 7\n";
    str += "Connect 9 9 14 7\n";
    str += "Connect 0 19 0 19\n";
    str += "Connect 13 9 8 7\n";
    str += "Connect 12 9 14 7\n";
    return str;
  }

  /**
   * Holds the same squares, circles, flippers and gizmo Connect lines as the 6.170 layout, with
   * Rotate lines added for both right flippers and seven balls instead of three. No KeyConnect
   * line targets a ball here. Unlike the other layouts, it builds the text with a StringBuffer,
   * writes Rotate with a capital R and puts blank lines between groups.
   */
  public static String getLotsOfBallsDemoBoard()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("Triangle 19 0\n");
    buf.append("Rotate 19 0\n");
    buf.append("\n");
    buf.append("Square 0 2\n");
    buf.append("Square 1 2\n");
    buf.append("Square 2 2\n");
    buf.append("Square 3 2\n");
    buf.append("Square 4 2\n");
    buf.append("Square 5 2\n");
    buf.append("Square 6 2\n");
    buf.append("Square 7 2\n");
    buf.append("Square 8 2\n");
    buf.append("Square 13 2\n");
    buf.append("Square 14 2\n");
    buf.append("Square 15 2\n");
    buf.append("Square 16 2\n");
    buf.append("Square 17 2\n");
    buf.append("Square 18 2\n");
    buf.append("\n");
    buf.append("Circle 4 3\n");
    buf.append("Circle 5 4\n");
    buf.append("Circle 6 5\n");
    buf.append("Circle 7 6\n");
    buf.append("Circle 9 9\n");
    buf.append("Circle 10 9\n");
    buf.append("Circle 11 10\n");
    buf.append("Circle 12 9\n");
    buf.append("Circle 13 9\n");
    buf.append("Circle 15 6\n");
    buf.append("Circle 16 5\n");
    buf.append("Circle 17 4\n");
    buf.append("Circle 18 3\n");
    buf.append("\n");
    buf.append("LeftFlipper 9 2\n");
    buf.append("KeyConnect 69 down 9 2\n");
    buf.append("KeyConnect 69 up 9 2\n");
    buf.append("\n");
    buf.append("RightFlipper 11 2\n");
    buf.append("Rotate 11 2\n");
    buf.append("KeyConnect 69 down 11 2\n");
    buf.append("KeyConnect 69 up 11 2\n");
    buf.append("\n");
    buf.append("LeftFlipper 8 7\n");
    buf.append("KeyConnect 81 down 8 7\n");
    buf.append("KeyConnect 81 up 8 7\n");
    buf.append("Connect 4 3 8 7\n");
    buf.append("Connect 5 4 8 7\n");
    buf.append("Connect 6 5 8 7\n");
    buf.append("Connect 7 6 8 7\n");
    buf.append("Connect 10 9 8 7\n");
    buf.append("Connect 11 10 8 7\n");
    buf.append("Connect 13 9 8 7\n");
    buf.append("\n");
    buf.append("RightFlipper 14 7\n");
    buf.append("Rotate 14 7\n");
    buf.append("KeyConnect 87 down 14 7\n");
    buf.append("KeyConnect 87 up 14 7\n");
    buf.append("Connect 9 9 14 7\n");
    buf.append("Connect 11 10 14 7\n");
    buf.append("Connect 12 9 14 7\n");
    buf.append("Connect 15 6 14 7\n");
    buf.append("Connect 16 5 14 7\n");
    buf.append("Connect 17 4 14 7\n");
    buf.append("Connect 18 3 14 7\n");
    buf.append("\n");
    buf.append("Absorber 0 19 20 20\n");
    buf.append("KeyConnect 127 down 0 19\n");
    buf.append("Connect 0 19 0 19\n");
    buf.append("\n");
    // This first ball's values differ slightly from those of the 6.170 layout's moving ball. The
    // other six balls start with both trailing values 0.
    buf.append("Ball 12.2314 15.231 14 12.3\n");
    buf.append("Ball 2 17 0 0\n");
    buf.append("Ball 2 14 0 0\n");
    buf.append("Ball 2 11 0 0\n");
    buf.append("Ball 5 15 0 0\n");
    buf.append("Ball 8 13 0 0\n");
    buf.append("Ball 8 17 0 0\n");
    buf.append("\n");
    buf.append("\n");
    
    return buf.toString();
  }

  /**
   * Places four balls on a board with an absorber spanning 0 19 to 20 20. The absorber is targeted
   * both by KeyConnect 65 and by the square at 0 5 through Connect 0 5 0 19.
   */
  private static String getMultiBallAbsorberDemoBoard()
  {
    String str = "";
    str += "Square 4 14\n";
    str += "Ball 5.88 8.88 0.0 0.0\n";
    str += "Triangle 19 10\n";
    str += "rotate 19 10\n";
    str += "Absorber 0 19 20 20\n";
    str += "Ball 8.43059508792324 3.282543931111974 -5.2972233157445086 11.144594811780573\n";
    str += "Square 0 5\n";
    str += "Ball 0.5999999999999999 1.0520375805781894 0.0 6.697589803496303\n";
    str += "Ball 14.150038125190331 11.66101045688641 -20.08241733104232 4.34207638251629\n";
    str += "Square 5 15\n";
    str += "KeyConnect 65 down 0 19\n";
    str += "Connect 0 5 0 19\n";
    return str;
  }

  /**
   * Lays ten LeftFlippers along row 16 at the even columns 0 to 18, each with its own KeyConnect
   * 65 down line, above and below a field of circles, with one ball at 1 1. The absorber at 0 19
   * is bound to 83 instead.
   */
  private static String getTrapdoorDemoBoard()
  {
    String str = "";
    str += "Circle 5 10\n";
    str += "Circle 15 1\n";
    str += "LeftFlipper 14 16\n";
    str += "LeftFlipper 2 16\n";
    str += "Circle 8 6\n";
    str += "LeftFlipper 16 16\n";
    str += "Circle 13 12\n";
    str += "Circle 9 8\n";
    str += "Circle 1 5\n";
    str += "Circle 15 6\n";
    str += "Ball 1 1 0.0 0.0\n";
    str += "Circle 5 5\n";
    str += "Circle 11 6\n";
    str += "Circle 16 14\n";
    str += "Circle 16 9\n";
    str += "Circle 2 8\n";
    str += "Circle 16 4\n";
    str += "Circle 6 12\n";
    str += "LeftFlipper 0 16\n";
    str += "LeftFlipper 12 16\n";
    str += "Circle 13 3\n";
    str += "Circle 12 14\n";
    str += "Circle 7 9\n";
    str += "LeftFlipper 6 16\n";
    str += "Square 0 13\n";
    str += "LeftFlipper 18 16\n";
    str += "Absorber 0 19 20 20\n";
    str += "Circle 9 11\n";
    str += "LeftFlipper 4 16\n";
    str += "Triangle 19 2\n";
    str += "rotate 19 2\n";
    str += "Circle 11 9\n";
    str += "LeftFlipper 10 16\n";
    str += "Circle 2 11\n";
    str += "Circle 8 3\n";
    str += "Circle 4 7\n";
    str += "Circle 14 9\n";
    str += "LeftFlipper 8 16\n";
    str += "KeyConnect 65 down 12 16\n";
    str += "KeyConnect 65 down 16 16\n";
    str += "KeyConnect 65 down 18 16\n";
    str += "KeyConnect 65 down 10 16\n";
    str += "KeyConnect 65 down 6 16\n";
    str += "KeyConnect 65 down 0 16\n";
    str += "KeyConnect 65 down 8 16\n";
    str += "KeyConnect 65 down 14 16\n";
    str += "KeyConnect 65 down 4 16\n";
    str += "KeyConnect 65 down 2 16\n";
    str += "KeyConnect 83 down 0 19\n";
    return str;
  }
  
  /**
   * Spreads twelve balls, each ending with the same two values 0.0 and 1.6, among squares, circles
   * and triangles. The absorber from 0 17 to 19 19 is named by its first corner in KeyConnect 65
   * down 0 17.
   */
  private static String getMoreBallsDemoBoard()
  {
    String str = "";
    str += "Square 19 18\n";
    str += "Square 19 8\n";
    str += "Ball 1.2400000095367432 12.680000343322753 0.0 1.6\n";
    str += "Square 19 5\n";
    str += "Ball 15.119999885559082 1.2400000476837159 0.0 1.6\n";
    str += "Circle 6 10\n";
    str += "Ball 3.119999885559082 4.04 0.0 1.6\n";
    str += "Square 19 17\n";
    str += "Square 19 9\n";
    str += "Ball 14.800000190734862 8.960000076293944 0.0 1.6\n";
    str += "Square 10 10\n";
    str += "Square 13 12\n";
    str += "Circle 4 10\n";
    str += "Ball 13.680000305175781 5.32000020980835 0.0 1.6\n";
    str += "Ball 12.239999771118164 0.9999999785423278 0.0 1.6\n";
    str += "Triangle 7 10\n";
    str += "rotate 7 10\n";
    str += "Triangle 8 10\n";
    str += "Circle 2 10\n";
    str += "Circle 3 10\n";
    // A triangle's rotate line may repeat: the triangle at 0 4 gets three, the one at 9 9 two, and
    // the one at 8 10 none.
    str += "Triangle 0 4\n";
    str += "rotate 0 4\n";
    str += "rotate 0 4\n";
    str += "rotate 0 4\n";
    str += "Square 19 6\n";
    str += "Triangle 9 9\n";
    str += "rotate 9 9\n";
    str += "rotate 9 9\n";
    str += "Ball 4.480000019073486 12.800000228881835 0.0 1.6\n";
    str += "Ball 7.800000190734864 12.680000343322753 0.0 1.6\n";
    str += "Square 19 7\n";
    str += "Triangle 6 9\n";
    str += "rotate 6 9\n";
    str += "rotate 6 9\n";
    str += "rotate 6 9\n";
    str += "Absorber 0 17 19 19\n";
    str += "Ball 12.319999694824219 15.479999580383298 0.0 1.6\n";
    str += "Circle 1 10\n";
    str += "Ball 1.8799999952316284 1.1600000047683716 0.0 1.6\n";
    str += "Triangle 11 10\n";
    str += "rotate 11 10\n";
    str += "rotate 11 10\n";
    str += "rotate 11 10\n";
    str += "Triangle 2 7\n";
    str += "rotate 2 7\n";
    str += "rotate 2 7\n";
    str += "rotate 2 7\n";
    str += "Circle 0 10\n";
    str += "Ball 8.600000381469727 5.520000019073488 0.0 1.6\n";
    str += "Triangle 19 16\n";
    str += "rotate 19 16\n";
    str += "rotate 19 16\n";
    str += "Circle 5 10\n";
    str += "Ball 7.079999923706055 2.2000000858306885 0.0 1.6\n";
    str += "Triangle 18 4\n";
    str += "rotate 18 4\n";
    str += "Square 19 10\n";
    str += "KeyConnect 65 down 0 17\n";
    return str;
  }

  /**
   * Nine LeftFlippers on row 17 at the even columns 0 to 16 share KeyConnect 65 down. Each Connect
   * line lists a circle, the triangle at 19 2 or the absorber first and a target second, mostly a
   * subset of the flippers.
   */
  private static String getPlinkoDemoBoard()
  {
    String str = "";
    str += "Circle 5 5\n";
    str += "LeftFlipper 10 17\n";
    str += "LeftFlipper 12 17\n";
    str += "Circle 10 6\n";
    str += "Circle 4 7\n";
    str += "Circle 3 14\n";
    str += "Circle 10 9\n";
    str += "LeftFlipper 14 17\n";
    str += "Circle 15 4\n";
    str += "Circle 6 13\n";
    str += "Circle 9 15\n";
    str += "Circle 1 11\n";
    str += "Circle 9 12\n";
    str += "Circle 6 9\n";
    str += "Circle 16 9\n";
    str += "LeftFlipper 4 17\n";
    str += "LeftFlipper 0 17\n";
    str += "LeftFlipper 16 17\n";
    str += "Absorber 0 19 20 20\n";
    str += "Circle 11 2\n";
    str += "Circle 7 11\n";
    str += "Circle 13 14\n";
    str += "Circle 11 4\n";
    str += "Circle 3 11\n";
    str += "Circle 13 8\n";
    str += "LeftFlipper 6 17\n";
    str += "Circle 13 10\n";
    str += "LeftFlipper 8 17\n";
    str += "Circle 8 3\n";
    str += "Circle 4 3\n";
    str += "Circle 1 5\n";
    str += "LeftFlipper 2 17\n";
    str += "Circle 1 8\n";
    str += "Ball 4.360000133514404 0.800000011920929 0.0 0.0\n";
    str += "Triangle 19 2\n";
    str += "rotate 19 2\n";
    str += "Circle 7 6\n";
    str += "Connect 19 2 10 17\n";
    str += "Connect 19 2 14 17\n";
    str += "Connect 19 2 16 17\n";
    str += "Connect 19 2 12 17\n";
    str += "KeyConnect 65 down 12 17\n";
    str += "KeyConnect 65 down 4 17\n";
    str += "KeyConnect 65 down 14 17\n";
    str += "KeyConnect 65 down 8 17\n";
    str += "KeyConnect 65 down 6 17\n";
    str += "KeyConnect 65 down 2 17\n";
    str += "KeyConnect 65 down 0 17\n";
    str += "KeyConnect 65 down 16 17\n";
    str += "KeyConnect 65 down 10 17\n";
    // The circle at 4 3 is connected to all nine flippers, so the later line Connect 8 3 4 3
    // reaches them through a circle rather than directly.
    str += "Connect 4 3 12 17\n";
    str += "Connect 4 3 4 17\n";
    str += "Connect 4 3 14 17\n";
    str += "Connect 4 3 8 17\n";
    str += "Connect 4 3 6 17\n";
    str += "Connect 4 3 0 17\n";
    str += "Connect 4 3 2 17\n";
    str += "Connect 4 3 16 17\n";
    str += "Connect 4 3 10 17\n";
    str += "Connect 8 3 10 17\n";
    str += "Connect 8 3 8 17\n";
    // Besides flippers, the circle at 8 3 is also connected to the absorber at 0 19, and the
    // absorber is connected to itself further down.
    str += "Connect 8 3 0 19\n";
    str += "Connect 8 3 4 3\n";
    str += "Connect 8 3 14 17\n";
    str += "Connect 8 3 12 17\n";
    str += "Connect 8 3 16 17\n";
    str += "Connect 1 8 10 17\n";
    str += "Connect 1 8 8 17\n";
    str += "Connect 1 8 6 17\n";
    str += "Connect 1 8 4 17\n";
    str += "Connect 0 19 0 19\n";
    str += "Connect 7 6 2 17\n";
    str += "Connect 7 6 0 17\n";
    str += "Connect 7 6 6 17\n";
    str += "Connect 7 6 4 17\n";
    str += "Connect 9 12 10 17\n";
    str += "Connect 9 12 14 17\n";
    str += "Connect 9 12 12 17\n";
    str += "Connect 9 12 16 17\n";
    str += "Connect 13 14 2 17\n";
    str += "Connect 13 14 0 17\n";
    str += "Connect 13 14 14 17\n";
    str += "Connect 13 14 16 17\n";
    return str;
  }
  
  /**
   * Places ten flippers on row 11, LeftFlippers at 0, 4, 8, 12 and 16 and RightFlippers at 2, 6,
   * 10, 14 and 18, with seven balls and no absorber or key bindings. The balls at 6.96 1.2, 1.92
   * 2.64 and 16.0 2.64 are each connected to all ten flippers, named in Connect lines by Ball and
   * their first two values.
   */
  private static String getTwoPitsDemoBoard()
  {
    String str = "";
    str += "LeftFlipper 4 11\n";
    str += "RightFlipper 18 11\n";
    str += "RightFlipper 14 11\n";
    str += "LeftFlipper 16 11\n";
    str += "Ball 6.96 1.2 0.0 0.0\n";
    str += "Ball 11.2 1.4 0.0 0.0\n";
    str += "LeftFlipper 8 11\n";
    str += "LeftFlipper 0 11\n";
    str += "RightFlipper 10 11\n";
    str += "Ball 1.92 2.64 0.0 0.0\n";
    str += "Ball 12.44 4.64 0.0 0.0\n";
    str += "RightFlipper 2 11\n";
    str += "Ball 18.2 5.92 0.0 0.0\n";
    str += "LeftFlipper 12 11\n";
    str += "Ball 16.0 2.64 0.0 0.0\n";
    str += "Ball 7.76 4.48 0.0 0.0\n";
    str += "RightFlipper 6 11\n";
    str += "Connect Ball 6.96 1.2 4 11\n";
    str += "Connect Ball 6.96 1.2 18 11\n";
    str += "Connect Ball 6.96 1.2 14 11\n";
    str += "Connect Ball 6.96 1.2 16 11\n";
    str += "Connect Ball 6.96 1.2 0 11\n";
    str += "Connect Ball 6.96 1.2 8 11\n";
    str += "Connect Ball 6.96 1.2 10 11\n";
    str += "Connect Ball 6.96 1.2 2 11\n";
    str += "Connect Ball 6.96 1.2 12 11\n";
    // This is the only line connecting one ball to another, 6.96 1.2 to 7.76 4.48.
    str += "Connect Ball 6.96 1.2 Ball 7.76 4.48\n";
    str += "Connect Ball 6.96 1.2 6 11\n";
    str += "Connect Ball 1.92 2.64 4 11\n";
    str += "Connect Ball 1.92 2.64 18 11\n";
    str += "Connect Ball 1.92 2.64 14 11\n";
    str += "Connect Ball 1.92 2.64 16 11\n";
    str += "Connect Ball 1.92 2.64 0 11\n";
    str += "Connect Ball 1.92 2.64 8 11\n";
    str += "Connect Ball 1.92 2.64 10 11\n";
    str += "Connect Ball 1.92 2.64 2 11\n";
    str += "Connect Ball 1.92 2.64 12 11\n";
    str += "Connect Ball 1.92 2.64 6 11\n";
    str += "Connect Ball 16.0 2.64 4 11\n";
    str += "Connect Ball 16.0 2.64 14 11\n";
    str += "Connect Ball 16.0 2.64 18 11\n";
    str += "Connect Ball 16.0 2.64 16 11\n";
    str += "Connect Ball 16.0 2.64 0 11\n";
    str += "Connect Ball 16.0 2.64 8 11\n";
    str += "Connect Ball 16.0 2.64 10 11\n";
    str += "Connect Ball 16.0 2.64 2 11\n";
    str += "Connect Ball 16.0 2.64 12 11\n";
    str += "Connect Ball 16.0 2.64 6 11\n";
    return str;
  }
}
