/*
 * Builds a Swing window with a board panel in the center and Start, Stop and Redraw buttons below
 * it, then wires a GBGizmoWorld backend over a GBPhysicalWorld. The constructor creates the
 * physical world and backend only after the board panel exists, because the backend is handed the
 * panel. It then installs the backend back into the panel and registers it with the physical
 * world. main shows the empty board, reads the file named by its single argument, applies that
 * file's commands to the backend and redraws. The buttons then start, pause or redraw the game
 * through actionPerformed.
 */
package gb.prototypes;

import gb.GameLogger;
import gb.backend.GBGizmoWorld;
import gb.backend.GBPhysicalWorld;
import gb.frontend.JGBBoard;
import gb.frontend.StandardFileReader;
import gb.util.Counter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * a minimal GUI, set up to work with gb.backend.GBGizmoWorld and
 * gb.frontend.JGBBoard
 */

public class MinimalGUI extends JFrame implements ActionListener {

	private JGBBoard boardPanel;
	GBGizmoWorld backend;
	GBPhysicalWorld pw;

	private JPanel buttonPanel;

	/**
	 * construct a MinimalGUI
	 */
	public MinimalGUI(String s) {
		super(s);
		boardPanel = new JGBBoard(backend);

		//Make the button panel.
		buttonPanel = new JPanel();
		// Each button's action command is its label text, which is what actionPerformed compares
		// against.
		JButton[] buttons = {
				new JButton("Start"), new JButton("Stop"), new JButton("Redraw"), };
		for (int i = 0; i < buttons.length; i++) {
			buttonPanel.add(buttons[i]);
			buttons[i].addActionListener(this);
			buttons[i].setFocusable(false);
		}
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(boardPanel, BorderLayout.CENTER);

		pw = new GBPhysicalWorld();
		backend = new GBGizmoWorld(boardPanel, pw);
		boardPanel.installBackend(backend);
		pw.setPhysGizComm(backend);
		// The listener is on the frame, and the buttons take no focus, so the frame keeps it and key
		// events reach the backend while the window is active.
		addKeyListener(new KeyForwarder(backend));

	}

	/**
	 * main
	 */
	public static void main(String args[]) {
		// Exactly one argument, the board file, is required; otherwise main logs the problem and
		// returns before any window is created.
		if (args.length != 1) {
			GameLogger.printLog("Filename not specified for Minimal GUI");
			return;
		}

		MinimalGUI m = new MinimalGUI("SE32 Minimal GUI");
		m.setLocation(50, 50);
		m.pack();
		m.show();

		m.backend.drawBoard();

		StandardFileReader reader;
		GameLogger.printLog("Loading file " + args[0] + "...");
		// A failure in reading or applying the file is logged, then rethrown as a
		// GameOverManException without its message or cause.
		try {
			reader = new StandardFileReader(args[0]);
		} catch (Exception e) {
			GameLogger.printLog(e.getMessage());
			throw new GameOverManException();
		}
		GameLogger.printLog("File loaded.");

		GameLogger.printLog("Minimal GUI starting to apply commands.");
		try {
			reader.applyCommands(m.backend);
		} catch (Exception e) {
			GameLogger.printLog("exception: " + e.getMessage());e.printStackTrace();
			throw new GameOverManException();
		}
		GameLogger.printLog("Minumal GUI loaded file successfully.");

		m.backend.drawBoard();

	}

	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		if (actionCommand.equals("Start")) {
			backend.startGame();
			backend.drawBoard();
		} else if (actionCommand.equals("Accounting")) {
			GameLogger.printLog("Accounting results:\n" +
					Counter.getAllResults());
		} else if (actionCommand.equals("Stop")) {
			backend.pauseGame();
		} else if (actionCommand.equals("Redraw")) {
			backend.drawBoard();
		}
	}

}
