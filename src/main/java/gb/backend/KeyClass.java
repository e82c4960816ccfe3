package gb.backend;

import gb.GameOptions;

/**
 * Helper class which stores information about key releases and presses. Is
 * concretely immutable.
 */
class KeyClass
{

	/**
	 * The key that is being pressed
	 * 
	 * @specfield keyCode : [int]
	 */
	private int keyCode;

	/** Whether the key is currently down. */
	private boolean keyDown;

	/**
	 * Creates a new KeyClass with the given key and key state.
	 * 
	 * @param keyCode
	 *            key being pressed.
	 * @param keyDown
	 *            state of the key.
	 */
	public KeyClass(int keyCode, boolean keyDown)
	{
		this.keyCode = keyCode;
		this.keyDown = keyDown;
	}

	public int getKeyCode()
	{
		return keyCode;
	}

	public boolean getKeyDown()
	{
		return keyDown;
	}

	/**
	 * Tests if this KeyClass is equal to another one based on keyCode and
	 * keyDown.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof KeyClass))
		{
			return false;
		}
		KeyClass k = (KeyClass) o;
		return k.getKeyCode() == this.getKeyCode()
				&& k.getKeyDown() == this.getKeyDown();
	}

	public int hashCode()
	{
		// Uses only keyCode, which agrees with equals. The down and up entries of one key share a
		// hash.
		return keyCode;
	}

	/** Returns a string representation of key code as well as key state. */
	public String toString()
	{
		// Format is (code)"name" followed by (down) or (up).
		String ret = "(" + getKeyCode() + ")\"" + GameOptions.getKeyString(getKeyCode())
				+ "\" (";
		if (getKeyDown())
		{
			ret += "down";
		}
		else
		{
			ret += "up";
		}
		ret += ")";
		return ret;
	}
}
