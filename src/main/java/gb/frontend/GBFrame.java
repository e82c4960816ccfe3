/*
 * Builds the main game window: a tab pane of Build and Run controls beside the playing area, wired
 * to a gizmo world backend that draws onto that area. Every button click and combo selection goes
 * to one action listener, which either runs a board command or swaps in a mouse tool on the
 * playing area, keeping at most one tool attached at a time. Switching to Build pauses the game
 * and restores the selected tool; switching to Run starts the game, detaches the tool and fills
 * the info window with the board's connections. Key presses on the frame go straight to the
 * backend.
 */
package gb.frontend;

import gb.GameLogger;
import gb.IllegalBoardElementException;
import gb.RepInvException;
import gb.backend.BoardElement;
import gb.backend.GBGizmoWorld;
import gb.backend.GBPhysicalWorld;
import gb.backend.GizmoEngine;
import gb.backend.GizmoWorld;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* Main GizmoBall window with the build/run tabs and the playing area.
**/
public class GBFrame extends JFrame {

  /**
   * Created in the constructor only after the playing area, so it is still null when that area is
   * built; the hooks and key listener still check it for null.
   */
  private GizmoEngine backend;
  private JGBBoard playingArea;
  private JTabbedPane tabPane;
  private JPanel runPanel;
  private JPanel buildPanel;
  private JFileChooser fc;
  private JComboBox makeGizmoBox;
  private GBActionListener actionL;
  /**
   * The one build tool currently listening on the playing area; each tool switch removes it before
   * attaching the next, and Run mode detaches it without clearing the field.
   */
  private MouseListener currentML; 
  /**
   * Key listener side of the KeyConnect tool, kept so the old one can be removed before a new one
   * is added and the frame holds at most one.
   */
  private KeyListener extraKL;
  /**
   * Maps each element type name shown in the combo box to the prototype element the backend listed
   * for it.
   */
  private HashMap availableMap;
  /**
   * Mirrors whether the backend was last told to pause or to start; Start/Stop flips it and the
   * tab hooks set it.
   */
  private boolean isGamePaused;
  // the nested JGBInfoFrame shadows the top-level one, so name it fully
  gb.frontend.JGBInfoFrame infoFrame;

  public GBFrame(String title) {
    super(title);
    isGamePaused = false;
    setResizable(false);
    // backend is still null at this point; installBackend below hands the area the real engine
    // once it exists.
    playingArea = new JGBBoard(backend);
    playingArea.setBorder(BorderFactory.createMatteBorder(10,10,10,5,Color.darkGray));
    runPanel = new JPanel(new BorderLayout());
    buildPanel = new JPanel(new BorderLayout());
    fc = new JFileChooser();
    GBPhysicalWorld pw = new GBPhysicalWorld();
    // The playing area, physical world and gizmo world refer to one another, so each is created
    // first and the links are set afterwards.
    backend = new GBGizmoWorld(playingArea,pw);
    playingArea.installBackend(backend);
    pw.setPhysGizComm((GizmoWorld)backend);
    // Key events reach the game through the frame, which is why the buttons, combo box and tabs
    // below are made non-focusable.
    addKeyListener(new GBKeyListener(this));
    actionL = new GBActionListener();
    /* set up the run tab */
    Box rs = Box.createVerticalBox();
    runPanel.add(rs);
    rs.add(makeButton("Start/Stop"));
    rs.add(Box.createVerticalStrut(10));
    rs.add(makeButton("Redraw"));

    // Must come after the backend exists, since the list of element types comes from it.
    makeGizmoBox = makeAvailableElementListBox();
    makeGizmoBox.addActionListener(actionL);
    makeGizmoBox.setFocusable(false);

    infoFrame = new gb.frontend.JGBInfoFrame();

    /* set up the build tab */
    Box buildButtons = Box.createVerticalBox();
    buildButtons.add(new JLabel("Make"));
    buildButtons.add(makeGizmoBox);
    buildButtons.add(Box.createVerticalStrut(10)); 
    buildButtons.add(makeButton("Rotate"));
    buildButtons.add(makeButton("Remove"));
    buildButtons.add(makeButton("Move"));
    buildButtons.add(Box.createVerticalStrut(10)); 
    buildButtons.add(makeButton("Connect"));
    buildButtons.add(makeButton("KeyConnect"));
    buildButtons.add(Box.createVerticalStrut(10)); 
    buildButtons.add(makeButton("Load"));
    buildButtons.add(makeButton("Save"));
    buildButtons.add(makeButton("Clear"));
    buildButtons.add(Box.createVerticalStrut(10));
    buildButtons.add(makeButton("Redraw"));
    buildPanel.add(buildButtons,BorderLayout.CENTER);

    tabPane = new JTabbedPane(SwingConstants.BOTTOM);
    tabPane.addTab("Build",buildPanel);
    tabPane.addTab("Run",runPanel);
    tabPane.addChangeListener(new GBChangeListener());
    tabPane.setFocusable(false);

    getContentPane().setLayout(new GridBagLayout());
    
    Border emptyBorder = BorderFactory.createEmptyBorder(10,10,10,5);
    runPanel.setBorder(emptyBorder);
    buildPanel.setBorder(emptyBorder);
    // The tab pane sits in column 0 spanning 5 rows with zero weight; the playing area sits in
    // column 1 spanning 10 rows with weight 1, so it takes any extra space.
    getContentPane().add(tabPane, makeConstraints(0,0,1,5,0,0));
    getContentPane().add(playingArea, makeConstraints(1,0,1,10,1,1));
    pack();
    // Adding the change listener does not fire it for the already selected Build tab, so build
    // mode is entered by hand here.
    buildModeHook();
  }

  public void show() {
    super.show();
    // The playing area paints straight onto its screen graphics rather than keeping a picture of
    // the board, so the board is drawn again once the window appears.
    backend.drawBoard();
    
  }
  /* builds a centered button that posts to the shared action listener */
  private JButton makeButton(String text) {
    JButton b = new JButton(text);
    b.setAlignmentX(Component.CENTER_ALIGNMENT);
    b.addActionListener(actionL);
    // Non-focusable so a click leaves keyboard focus with the frame, where the game's key listener
    // is registered.
    b.setFocusable(false);
    return b;
  }

  private GridBagConstraints makeConstraints(int x,
                                             int y,
                                             int column,
                                             int row,
                                             double wx,
                                             double wy) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridx=x;
    c.gridy=y;
    c.gridwidth=column;
    c.gridheight=row;
    c.weightx=wx;
    c.weighty=wy;
    return c;
  }

  public JComboBox makeAvailableElementListBox() {
    // Each element's getType() is both the combo label and the map key, so two elements of the
    // same type leave only the last one in the map while the combo lists the name twice.
    Iterator itr = backend.listAvailableElementTypes();
    availableMap = new HashMap();
    Vector box = new Vector();
    while(itr.hasNext()) {
      BoardElement be = (BoardElement)itr.next();
      availableMap.put(be.getType(),be);
      box.add(be.getType());
    } 
    return new JComboBox(box);
  }


  public static void main (String args[]) {
    GBFrame g = new GBFrame("se32 GizmoBall");
    g.show();
    g.backend.drawBoard();
    g.setLocation(50,50);
  }

  /**
   * Pauses the game and re-activates the tool for the
   * currently selected element type.
   */

  private void buildModeHook() {
    if (backend != null) { 
      backend.pauseGame();
      isGamePaused=true;
    }
    // Re-selecting the current index makes the combo box fire an action event even though nothing
    // changed, so the action listener reinstalls the tool for the selected element type.
    makeGizmoBox.setSelectedIndex(makeGizmoBox.getSelectedIndex());
  }

  private void runModeHook() {
    if (backend != null) {
      backend.startGame();
      isGamePaused = false;
    }
    // The tool is detached but currentML keeps pointing at it; on returning to Build it is removed
    // again, which does nothing, and a fresh tool is installed.
    if (currentML != null)
      playingArea.removeMouseListener(currentML);
    setupRunModeInfoFrame();
  }

  private void clearBoard() {
    GameLogger.printLog("Clearing the current board...");
    Iterator itr = backend.getAllBoardElements();
    BoardElement be = null;
    // The catch sits outside the loop, so the first element that cannot be removed stops the
    // clearing and the rest stay on the board; the board is redrawn either way.
    try {
      while (itr.hasNext()) {
        be = (BoardElement)itr.next();
        backend.removeElement(be);
      }
    } catch (IllegalBoardElementException ibe) {
      GameLogger.printLog("Could not delete element "+be);
    }
    backend.drawBoard();
  }

  private void setupRunModeInfoFrame() {
    String header = "Currently in Run Mode. To change\nto build mode, select the Build\ntab in the lower lefthand corner.\nThe list below contains all of the\nconnections for this board.";
    // Emptied first so that entering Run mode again replaces the old labels instead of stacking
    // new ones under them.
    infoFrame.getContentPane().removeAll();
    infoFrame.getContentPane().add(new JLabel("Run:(GB1.0)"),BorderLayout.NORTH);
    infoFrame.getContentPane().add(new JTextArea(header),BorderLayout.CENTER);
    // A snapshot taken when Run mode starts; it is not refreshed while the game runs.
    String connections = backend.getConnections();
    JTextArea connArea = new JTextArea(connections);
    connArea.setRows(5);
    JScrollPane connScroller = new JScrollPane(connArea);
    infoFrame.getContentPane().add(connScroller,BorderLayout.SOUTH);
    infoFrame.updateInfoFrame();
  }

  /* every button in this app posts here */

  private class GBActionListener implements ActionListener {

    public void actionPerformed(ActionEvent ae) {
      // Each check is a separate if on the command, so an event matches at most one button label;
      // combo events carry a command matching no label and fall through to the last branch.
      String cmd = ae.getActionCommand();
      if (cmd.equals("Start/Stop")) {
        if(isGamePaused) {
          backend.startGame();
          isGamePaused = false;
        }
        else {
          backend.pauseGame();
          isGamePaused = true;
        }
      }
      // Both tabs' Redraw buttons share this command.
      if (cmd.equals("Redraw")) backend.drawBoard();
      if (cmd.equals("Load")) {
        // Cancelling the dialog returns without touching the board.
        if (fc.showOpenDialog(GBFrame.this) != JFileChooser.APPROVE_OPTION) return;
        else {
          // The board is cleared once the file is open, so a file that cannot be opened leaves the
          // board as it was. A bad command leaves it partly loaded. Either way a message says so.
          String lfile = fc.getSelectedFile().getAbsolutePath();
          StandardFileReader reader = null;
          try {
             reader = new StandardFileReader(lfile);
          } catch (FileNotFoundException fnfe) {
            JOptionPane.showMessageDialog(GBFrame.this, "Could not open " + lfile);
          }
          if (reader != null) {
            clearBoard();
            try {
              reader.applyCommands(backend);
            } catch(StandardFileReader.InvalidCommandException ivce) {
              JOptionPane.showMessageDialog(GBFrame.this, "Could not load " + lfile + ": " + ivce.getMessage());
            }
          }
        }
      }
        
      if (cmd.equals("Save")) {
        if (fc.showSaveDialog(GBFrame.this) != JFileChooser.APPROVE_OPTION) return;
        else {
          String sfile = fc.getSelectedFile().getAbsolutePath();
          StandardFileWriter.writeFile(backend,sfile);
        }
      }
      if (cmd.equals("Move")) {
        if (currentML != null) playingArea.removeMouseListener(currentML);      
        currentML = new MoveHandler(backend, infoFrame);
        playingArea.addMouseListener(currentML);
      }
      if (cmd.equals("Connect")) {
        if (currentML != null) playingArea.removeMouseListener(currentML);
        currentML = new ConnectHandler(backend, infoFrame);
        playingArea.addMouseListener(currentML);
      }   
      if (cmd.equals("Clear")) {
        clearBoard();
      } 
      if (cmd.equals("KeyConnect")) {
        if (currentML != null) playingArea.removeMouseListener(currentML);
        if (extraKL != null) removeKeyListener(extraKL);
        // This tool listens both to clicks on the board and to keys on the frame, so the same
        // object is registered twice, once cast to KeyListener.
        currentML = new KeyConnectHandler(backend, GBFrame.this, infoFrame);
        // throw out any old extras, put in the new one
        extraKL = (KeyListener)currentML;
        playingArea.addMouseListener(currentML);
        addKeyListener(extraKL);
      } 
      if (cmd.equals("Rotate")) {
        if (currentML != null) playingArea.removeMouseListener(currentML);
        currentML = new RotateHandler(backend, infoFrame);
        playingArea.addMouseListener(currentML);
      }
      if (cmd.equals("Remove")) {
        if (currentML != null) playingArea.removeMouseListener(currentML);
        currentML = new DeleteHandler(backend, infoFrame);
        playingArea.addMouseListener(currentML);
      }
      else if (ae.getSource() == makeGizmoBox) {
        String selectedItem = (String)makeGizmoBox.getSelectedItem();
        if (availableMap.keySet().contains(selectedItem)) {
          GameLogger.printLog("Time to make a "+selectedItem+".");
          // Balls and absorbers get their own tools; every other type uses the generic MakeHandler
          // built from its prototype in availableMap, and a name mapped to null throws.
          if (selectedItem.equals("Ball")) { 
            if (currentML != null) playingArea.removeMouseListener(currentML);
            currentML = new BallHandler(backend,GBFrame.this, infoFrame);
            playingArea.addMouseListener(currentML);
          }  
          else if (selectedItem.equals("Absorber")) {
            if (currentML != null) playingArea.removeMouseListener(currentML);
            currentML = new AbsorberHandler(backend, infoFrame);
            playingArea.addMouseListener(currentML);
          } else {
            if (currentML != null) playingArea.removeMouseListener(currentML);
            BoardElement be = (BoardElement)availableMap.get(selectedItem);
            if (be != null) {
              currentML = new MakeHandler(be, backend, infoFrame);
              playingArea.addMouseListener(currentML);
            }
            else throw new RepInvException("No board element selected...");
          }
        }
      }
    }
 
  }

  private static class GBKeyListener extends KeyAdapter {

    private final GBFrame frame;

    private GBKeyListener(GBFrame f) {
      frame = f;
    }

    /**
     * Both press and release pass the raw key code through, so the backend sees each key's full
     * down and up cycle.
     */
    public void keyPressed(KeyEvent ke) {
      int keyCode = ke.getKeyCode();
      if (frame.backend != null) frame.backend.keyPressed(keyCode);
    }

    public void keyReleased(KeyEvent ke) {
      int keyCode = ke.getKeyCode();
      if (frame.backend != null) frame.backend.keyReleased(keyCode);
    }
  }

  private static class GBWindowListener extends ComponentAdapter {

    private final GBFrame frame;

    private GBWindowListener(GBFrame f) {
      frame = f;  
    }

    public void componentResized(ComponentEvent ce) {
      frame.getContentPane().doLayout();
    }
  }

  private class GBChangeListener implements ChangeListener {

    public void stateChanged(ChangeEvent ce) {
      // Dispatches on the tab title, so renaming a tab in the constructor means changing these
      // strings too.
      int pos = tabPane.getSelectedIndex();
      String tabName = tabPane.getTitleAt(pos);
      GameLogger.printLog("Game state changed to "+tabName);
      if (tabName.equals("Build")) buildModeHook();
      else if (tabName.equals("Run")) runModeHook();
      backend.drawBoard();
    }
  }

  private static class JGBInfoFrame extends JFrame {

    private final GBFrame frame;

    public JGBInfoFrame(GBFrame f) {
      frame = f;
      setResizable(false);
      setTitle("Tool Information");
      setSize(200,200);
      setLocation(710,50);
      getContentPane().setLayout(new BorderLayout());
    }

  }

}
