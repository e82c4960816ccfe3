package gb.backend;

public class Enabler {
    private boolean enabled = true;
    private int stepsToGo = 0;

    /**
     * The constructor for Enabler
     */
    public Enabler() {}

    /**
     * Query to determin if the game is enabled or not
     * @return Returns true iff disable(int) hasn't been called (ie
     *  stepsToGo == 0)
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * disables the game for the next "num" number of times
     *  timeStep() is called
     * @param num mumber of times timeStep() will be called
     *  before the function is reenabled
     */
    public void disable(int num) {
        if(num <= 0)
            throw new IllegalArgumentException("num not greater than 0");

        enabled = false;
        // The steps add up instead of replacing: disable(3) followed by disable(2) leaves 5 steps
        // to go.
        stepsToGo += num;
    }

    /**
     * decrements the number of timeSteps till the game
     * is reenabled
     */
    public void timeStep() {
        // While already enabled, the count stays at 0 and the game stays enabled.
        if(stepsToGo != 0)
            stepsToGo--;

        // After disable(1), a single timeStep re-enables the game.
        if(stepsToGo <= 0) {
            enabled = true;
            stepsToGo = 0;
        } else {
            enabled = false;
        }
    }

    /**
     * Getter method for stepsToGo
     * @return The number of steps remaining until the machine
     *  returns to normal
     */
    public int getStepsToGo() {
        return stepsToGo;
    }
}
