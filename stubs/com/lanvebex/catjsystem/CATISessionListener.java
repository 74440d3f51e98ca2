// Stand-in of the portal host: told when a session closes.
package com.lanvebex.catjsystem;

public interface CATISessionListener
{
	public void close(CATSession session);
}
