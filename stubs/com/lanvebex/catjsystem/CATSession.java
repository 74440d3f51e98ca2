// Stand-in of the portal host: a session is a settings directory (env) plus properties.
package com.lanvebex.catjsystem;

import java.util.Properties;
import java.util.Vector;

public class CATSession
{
	private static CATSession _current = null;

	private String _env;
	private String _userID;
	private Properties _properties = new Properties();
	private Vector _listeners = new Vector();
	private CATMessageCatalog _catalog = new CATMessageCatalog();

	/**
	 * Creates a session, which becomes the current one. Its properties start as a copy of the
	 * System properties.
	 */
	public CATSession(String env, String userID)
	{
		_env = env;
		_userID = userID;
		_properties.putAll(System.getProperties());
		_current = this;
	}

	public static CATSession getCurrentSession()
	{
		return _current;
	}

	public String getEnv()
	{
		return _env;
	}

	public String getUserID()
	{
		return _userID;
	}

	public String getProperty(String name)
	{
		return _properties.getProperty(name);
	}

	public void addSessionListener(CATISessionListener listener)
	{
		_listeners.addElement(listener);
	}

	/**
	 * Closes the session, as when its user leaves the portal: each listener is told.
	 */
	public void close()
	{
		for (int i = 0; i < _listeners.size(); i++)
			((CATISessionListener) _listeners.elementAt(i)).close(this);
	}

	public CATMessageCatalog getMessageCatalog()
	{
		return _catalog;
	}
}
