// Stand-in of the portal host: a checked error of the portal's base.
package com.lanvebex.PPRNBbase.exception;

public class CATPPRAccessError extends Exception
{
	public CATPPRAccessError(String message)
	{
		super(message);
	}
}
