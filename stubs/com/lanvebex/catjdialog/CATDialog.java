// Stand-in of the portal host: the base of every dialog and control, with callbacks by name.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

public class CATDialog
{
	private CATDialog _parent;

	/**
	 * One Object[] {notification class, target, method name, argument} per callback.
	 */
	private Vector _callbacks = new Vector();

	public CATDialog(CATDialog parent, String name)
	{
		_parent = parent;
	}

	public CATDialog()
	{
	}

	/**
	 * The parent's session, else the current session.
	 */
	public CATSession getSession()
	{
		return _parent != null ? _parent.getSession() : CATSession.getCurrentSession();
	}

	/**
	 * The stand-in has no translations: always def.
	 */
	public String getNLS(String key, String def)
	{
		return def;
	}

	/**
	 * Licence-server stand-in: it always refuses.
	 */
	public void checkProductLicense(String product)
	{
		throw new IllegalStateException("No licence for product " + product);
	}

	public void addCallback(CATNotification notification, Object target, String method, Object arg)
	{
		_callbacks.addElement(new Object[] { notification.getClass(), target, method, arg });
	}

	/**
	 * Calls method(CATDialog caller, CATNotification n, Object arg) on each target registered for
	 * a notification of the exact same class.
	 */
	public void sendNotification(CATNotification notification)
	{
		Object[] callbacks = _callbacks.toArray();
		for (int i = 0; i < callbacks.length; i++)
		{
			Object[] callback = (Object[]) callbacks[i];
			if (callback[0] != notification.getClass())
				continue;
			callByName(callback[1], (String) callback[2], new Class[] { CATDialog.class, CATNotification.class, Object.class },
				new Object[] { this, notification, callback[3] });
		}
	}

	/**
	 * Calls the public method of that name and parameter types on the target, by reflection; what
	 * the method throws is thrown on.
	 */
	public static void callByName(Object target, String method, Class[] types, Object[] args)
	{
		try
		{
			target.getClass().getMethod(method, types).invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}
}
