// Stand-in of the portal host: starts the adapters it serves (LocalFile, RemoteFile) per session.
package com.lanvebex.PPRNBregistry.adapter;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class AdapterServices
{
	/**
	 * The adapters the stand-in host serves.
	 */
	public static final String[] SERVED_ADAPTERS = { "LocalFile", "RemoteFile" };

	/**
	 * Starts each served adapter of the UIDs in the widget's session, then calls okMethod(PortalUID[])
	 * on the widget, or koMethod(PortalUID[], CATPPRCtrlError) when an adapter cannot be initialized.
	 */
	public void checkAndInitAdapters(CATDialog widget, PortalUID[] uids, String okMethod, String koMethod)
	{
		WSRegisterManager register = WSRegisterManager.getRegisterManager(widget.getSession());
		CATPPRCtrlError error = null;
		for (int i = 0; i < uids.length; i++)
		{
			if (uids[i] == null)
				continue;
			if (Arrays.asList(SERVED_ADAPTERS).contains(uids[i].getAdapter()))
				register.startAdapter(uids[i].getAdapter());
			else if (error == null)
				error = new CATPPRCtrlError("The adapter " + uids[i].getAdapter() + " cannot be initialized");
		}
		try
		{
			if (error == null)
				widget.getClass().getMethod(okMethod, PortalUID[].class).invoke(widget, new Object[] { uids });
			else
				widget.getClass().getMethod(koMethod, PortalUID[].class, CATPPRCtrlError.class).invoke(widget, uids, error);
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
