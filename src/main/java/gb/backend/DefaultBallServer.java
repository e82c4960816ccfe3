package gb.backend;

/**
 * a BallServer that ignores velocity changes
 */
class DefaultBallServer implements Ball.BallServer {

    /**
     * This has no fields, so one instance can serve any number of balls.
     */
    public DefaultBallServer() {
    }

    public void velocityChanged(Ball b) {
    }
}
