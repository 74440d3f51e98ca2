// Stand-in of the portal host: servlet addresses under the session's CATServletManager.root.
package com.lanvebex.catjsystem;

public class CATServletManager
{
	public static String getURI(CATSession session, String path)
	{
		String root = session.getProperty("CATServletManager.root");
		return (root == null ? "" : root) + path;
	}
}
