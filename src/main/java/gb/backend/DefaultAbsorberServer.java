package gb.backend;

/**
 * an AbsorberServer that allows every resize and ignores
 * all notifications
 */
class DefaultAbsorberServer implements Absorber.AbsorberServer {

    public DefaultAbsorberServer() {
    }

    /**
     * Returns true for any position and size, including zero or negative values.
     */
    public boolean canResize(Absorber a, int x, int y, int w, int h) {
        return true;
    }

    public void beginResize(Absorber a) {
    }

    public void endResize(Absorber a) {
    }

    public void ballReleased(Absorber a, Ball b) {
    }
}
