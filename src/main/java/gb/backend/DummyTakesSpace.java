package gb.backend;

import gb.RepInvException;

/**
 * simple TakesSpace implementation that sets the values of "x", "y", "width",
 * and "height" to whatever the programmer wants (Determined by its constructor).
 * Non of the other methods are implemented in this class.
 */
class DummyTakesSpace implements TakesSpace {

    /**
     * The fields are public and unchecked, so negative or zero sizes are stored as given and can
     * be changed at any time.
     */
    public int xpos;
    public int ypos;
    public int w;
    public int h;

    /**
     * No validation is done, so negative or zero values are stored unchanged.
     */
    public DummyTakesSpace(int x, int y, int w, int h) {
        xpos = x;
        ypos = y;
        this.w = w;
        this.h = h;
    }

    /**
     * recturns fo rthe x position of this occupant of space
     * @return x position of this occupant
     */
    public int x() {
        return xpos;
    }
    /**
     * recturns fo rthe y position of this occupant of space
     * @return y position of this occupant
     */
    public int y() {
        return ypos;
    }
    /**
     *  returns the height that the occupant consumes
     * @return height occupant consumes
     */
    public int height() {
        return h;
    }
    /**
     * return the width that the occupant consumes
     * @return the width that the occupant consumes
     */
    public int width() {
        return w;
    }
    /**
     * not supported; always throws RepInvException
     * @param xval the x value desired
     * @param yval the y value desired
     */
    public void setPosition(int xval, int yval) {
        throw new RepInvException();
    }
    /**
     * not supported; always throws RepInvException
     * @param locX the x value location in question
     * @param locY the y value location in question
     */
    public boolean isWithin(double locX, double locY) {
        throw new RepInvException();
    }


}
