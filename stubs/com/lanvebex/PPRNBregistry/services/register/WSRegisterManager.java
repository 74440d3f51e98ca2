// Stand-in of the portal host: which adapters are started in a session.
package com.lanvebex.PPRNBregistry.services.register;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;
import java.util.Vector;

public class WSRegisterManager
{
	private static Hashtable _managers = new Hashtable();

	private Vector _started = new Vector();

	public static synchronized WSRegisterManager getRegisterManager(CATSession session)
	{
		WSRegisterManager manager = (WSRegisterManager) _managers.get(session);
		if (manager == null)
		{
			manager = new WSRegisterManager();
			_managers.put(session, manager);
		}
		return manager;
	}

	public void startAdapter(String adapter)
	{
		if (!_started.contains(adapter))
			_started.addElement(adapter);
	}

	public boolean isAdapterStarted(String adapter) throws CATPPRCtrlError
	{
		return _started.contains(adapter);
	}
}
