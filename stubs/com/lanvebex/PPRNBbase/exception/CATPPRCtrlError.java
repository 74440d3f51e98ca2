// Stand-in of the portal host: a checked error of the portal's base.
package com.lanvebex.PPRNBbase.exception;

public class CATPPRCtrlError extends Exception
{
	public CATPPRCtrlError(String message)
	{
		super(message);
	}
}
