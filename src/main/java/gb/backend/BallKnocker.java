package gb.backend;

import gb.GameLogger;
import gb.GameOptions;
import gb.physics.Vect;

import java.util.Collection;

/**
 * Knocks one ball with the tilt velocity when doAction runs. Equality, hashing and toString all
 * follow the wrapped ball only, so two knockers for the same ball are equal.
 */
public class BallKnocker implements HasAction {


    Ball internalBall;
    BallManager internalBallManager;
    PhysicalWorld internalPhysicalWorld;
    Enabler internalEnabler;
    Collection internalBalls;

    public BallKnocker(Ball ball, BallManager ballManager, PhysicalWorld physicalWorld, Enabler enabler, Collection balls) {
        checkParam(ball);
        checkParam(ballManager);
        checkParam(physicalWorld);
        checkParam(enabler);
        checkParam(balls);

        internalBall = ball;
        internalBallManager = ballManager;
        internalPhysicalWorld = physicalWorld;
        internalEnabler = enabler;
        internalBalls = balls;
    }

    //doAction does the following:
    //1. Disable the game for the tilt pause if a ball is already tilted
    //2. Add the tilt velocity to this ball if it is still in play
    //3. Register the ball with the ball manager so the tilt times out
    public void doAction(){
        // This check runs before installBall below, so the first tilt never disables the game. Any
        // tilt made while some ball's pause is still counting down does disable it.
        if(internalBallManager.containsBalls()) {
            internalEnabler.disable(GameOptions.getTiltPause());
            GameLogger.printLog("Tilted too much! Disabling game.");
        }

        GameLogger.printLog("Body English applied to " + internalBall);
        if(internalBalls.contains(internalBall)) {  //ball is still in play, tilt
            // Keep this order: the ball leaves the world, its velocity changes, then it re-enters
            // as a mobile object.
            internalPhysicalWorld.removePhysicalObject(internalBall);
            tiltBall(internalBall);
            internalPhysicalWorld.addMobileObject(internalBall);
            // This overwrites any earlier timeout for this ball, so the pause restarts at its full
            // length.
            internalBallManager.installBall(internalBall, GameOptions.getTiltPause());
        }

    }

    //BEHAVIOR: Tilts the ball by adding the tilt velocity delta to it.
    public static void tiltBall(Ball b) {
        if(b == null)
            throw new IllegalArgumentException("Null ball passed to tiltBall");
        Vect v = new Vect(GameOptions.getTiltDeltaVx(), GameOptions.getTiltDeltaVy());

        b.setVelocity(b.getVelocity().plus(v));
    }

    /**
     * This subtracts exactly the delta that tiltBall adds, as long as the tilt options are
     * unchanged between the two calls.
     */
    public static void untiltBall(Ball b) {
        if(b == null)
            throw new IllegalArgumentException("Null ball passed to untiltBall");
        Vect v = new Vect(-1.0* GameOptions.getTiltDeltaVx(), -1.0* GameOptions.getTiltDeltaVy());

        b.setVelocity(b.getVelocity().plus(v));
    }

    public Ball getBall() {
        return internalBall;
    }

    public boolean equals(Object o) {
        if(!(o instanceof BallKnocker))
            return false;
        return internalBall.equals(((BallKnocker)o).internalBall);
    }

    public int hashCode() {
        return internalBall.hashCode();
    }

    public String toString() {
        return internalBall.toString();
    }

    private void checkParam(Object param) {
        if(param == null)
            throw new IllegalArgumentException("param was null!");
    }

}
