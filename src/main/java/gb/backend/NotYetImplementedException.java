/*
 * Unchecked exception that takes an optional message.
 */
package gb.backend;

public class NotYetImplementedException
		extends RuntimeException
{
	public NotYetImplementedException(String s)
	{
		super(s);
	}

	public NotYetImplementedException()
	{
	}
}
