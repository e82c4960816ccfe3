/*
 * An immutable, non-negative board cell coordinate with value equality and a matching hash, so
 * positions can act as map or set keys.
 */
package gb.backend;

class BoardPos {

    private int internalx;
    private int internaly;

    /**
     * Zero is accepted; only negative coordinates are rejected.
     */
    public BoardPos(int x, int y) {
        if(x<0)
            throw new IllegalArgumentException(
                    "board x positions must all be greater than 0:"+x);
        if(y<0)
            throw new IllegalArgumentException(
                        "board y positions must all be greater than 0:"+y);
        internalx = x;
        internaly = y;
    }

    /**
     * returns internal x pos
     * @return internal x pos
     */
    public int x() {return internalx;}

    /**
     * return internal y pos
     * @return internal y pos
     */
    public int y() {return internaly;}

    public boolean equals(Object o) {
        if(!(o instanceof BoardPos))
            return false;

        BoardPos b = (BoardPos)o;
        return x() == b.x() && y() == b.y();
    }

    public int hashCode() {
        // Example: (3,2) hashes to 3 + 100*2 = 203.
        return x() + 100* y();
    }

    public String toString() {
        return "("+x()+","+y()+")";
    }

}
