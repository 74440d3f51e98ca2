// Stand-in of the portal host: a bookmark (WEC) that cannot be read.
package com.lanvebex.PPRNBregistry.wec;

public class WECException extends Exception
{
	public WECException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
