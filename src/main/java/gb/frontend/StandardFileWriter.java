package gb.frontend;

import gb.GameLogger;
import gb.RepInvException;
import gb.backend.BoardElement;
import gb.backend.GizmoEngine;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/** This class turns a gizmoengine into a File. */
public class StandardFileWriter {
     /**
      * Only the static writeFile is meant to be used.
      */
     private StandardFileWriter() {
        throw(new RepInvException("No instantiation of file writers, please"));}
    
    /** Return true if file is saved. */
    public static boolean writeFile(GizmoEngine g, String fileName){
        if (g == null) throw new IllegalArgumentException("Null gizmoengine passed to filewriter");
        if (fileName == null) throw new IllegalArgumentException("Null filename passed to file writer");
        GameLogger.printLog("Attempting to save to file "+fileName);
        Vector strings = getFileStrings(g);
        // With an empty board the file is neither created nor truncated.
        if (strings.size() == 0) {
            GameLogger.printLog("Nothing on the board to save. Save aborted.");
            return false;
        }
        // An existing file is overwritten. Each command string goes on its own line.
        try (FileWriter fileWriter = new FileWriter(fileName)) {
            Iterator it = strings.iterator();
            while (it.hasNext()) {
                fileWriter.write(it.next()+"\n");
            }
            // Closed here as well, so a failed flush is reported before the success message.
            fileWriter.close();
            GameLogger.printLog("File "+fileName+" written successfully.");
        }
        catch (IOException e) {
            GameLogger.printLog("File Error: " + e.getMessage());
            return false;
        }
        return true;
    }
    
    /** Adds elements from iterator to Vector */
    private static void addIteratorToVector(Iterator it, Vector v) {
        while (it.hasNext()) v.add(it.next());
    }
      
    /** Returns Vector of Strings of commands describing the engine's state. */
    private static Vector getFileStrings(GizmoEngine g) {
        // Element lines are written before connection lines, because the reader must create
        // elements before a connect line can find them.
        Vector vec = new Vector();
        Iterator it = g.getAllBoardElements();
        while (it.hasNext()) {
            BoardElement element = (BoardElement)it.next();
            addIteratorToVector(element.getGizmoBallFileStrings(), vec);
        }
        // Add connection strings
        addIteratorToVector(g.getConnectionStrings(), vec);
        
        return vec;
    }
}
