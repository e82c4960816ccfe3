/*
 * Counts down a number of steps per ball and tells a listener when a ball's count runs out.
 * installBall starts or restarts a count, and each timeStep call lowers every count by one. A ball
 * whose count is 1 when a step begins is removed and passed to timeUp, so installBall(b, 2) keeps
 * b through the first step and fires timeUp(b) on the second.
 */
package gb.backend;

import gb.RepInvException;
import gb.util.Counter;

import java.util.HashMap;
import java.util.Iterator;

public class BallManager {

    private static Counter repCounter = new Counter("BallManager.checkRep");
    private HashMap ballMap;
    private BallManagerListener ballListener;

    public interface BallManagerListener {
        public void timeUp(Ball b);
    }

    public BallManager(BallManagerListener ballListener) {
        if(ballListener == null)
            throw new IllegalArgumentException("null bml passed to constructor");

        this.ballMap = new HashMap();
        this.ballListener = ballListener;
        checkRep();
    }

    public void installBall(Ball b, int timeout) {
        if(b == null)
            throw new IllegalArgumentException("null ball passed");

        if(timeout <= 0)
            throw new IllegalArgumentException("time less than one");

        // Installing a ball that is already present replaces its remaining count rather than
        // adding to it.
        ballMap.put(b, new Integer(timeout));
    }

    public void timeStep() {
        Iterator i = ballMap.keySet().iterator();
        while(i.hasNext()) {
            Ball b = (Ball)i.next();
            Integer time = (Integer)ballMap.get(b);
            if(time.intValue() == 1) {     //trigger listener
                // The ball leaves the map through the iterator before the listener runs, so
                // containsBall(b) is already false inside timeUp.
                i.remove();
                ballListener.timeUp(b);
            } else {
                // Only the value of an existing key is replaced here, so the key set being walked
                // keeps the same members.
                ballMap.put(b, new Integer(time.intValue()-1));
            }
        }
    }

    public boolean containsBalls() {
        return !(ballMap.keySet().size() == 0);
    }

    public boolean containsBall(Ball b) {
        return ballMap.containsKey(b);
    }

    public void removeBall(Ball b) {
        if(b == null)
            throw new IllegalArgumentException("Can't remove a null ball...");
        ballMap.remove(b);
    }

    /**
     * installBall rejects counts below one and timeStep drops a ball once its count is 1, so a
     * stored count of zero or less signals corruption.
     */
    public void checkRep(){
        repCounter.begin();
        Iterator i = ballMap.keySet().iterator();
        while(i.hasNext()) {
            Object next = i.next();
            if(!(next instanceof Ball))
                throw new RepInvException("Non ball used as key");
            Ball b = (Ball)next;

            next = ballMap.get(b);
            if(!(next instanceof Integer))
                throw new RepInvException("Non integer as value");
            int time = ((Integer)next).intValue();
            if(time <= 0)
                throw new RepInvException("Invalid integer value ( not > 0)");
        }
        repCounter.end();
    }

}
