// Stand-in of the portal host: a trace channel.
package com.lanvebex.catjsystem.catjsymonitor;

public interface CATIMonitor
{
	public void traceText(String text);

	public boolean isTracing(int level);

	public void traceException(String text, Throwable e);
}
