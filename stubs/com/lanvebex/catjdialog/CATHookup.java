// Stand-in of the portal host: the session-wide notification bus.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;

public class CATHookup extends CATDialog
{
	private static Hashtable _hookups = new Hashtable();

	/**
	 * One hookup per session.
	 */
	public static synchronized CATHookup getHookup(CATSession session)
	{
		CATHookup hookup = (CATHookup) _hookups.get(session);
		if (hookup == null)
		{
			hookup = new CATHookup();
			_hookups.put(session, hookup);
		}
		return hookup;
	}
}
