// Stand-in of the portal host: traces to standard error up to the level in CATMonitor.<component>.
package com.lanvebex.catjsystem.catjsymonitor;

public class CATMonitorManager
{
	public static CATIMonitor get(final String component)
	{
		return new CATIMonitor()
		{
			public boolean isTracing(int level)
			{
				return Integer.getInteger("CATMonitor." + component, 0).intValue() >= level;
			}

			public void traceText(String text)
			{
				if (isTracing(1))
					System.err.println(component + ": " + text);
			}

			public void traceException(String text, Throwable e)
			{
				if (isTracing(1))
					System.err.println(component + ": " + text + ": " + e);
			}
		};
	}
}
