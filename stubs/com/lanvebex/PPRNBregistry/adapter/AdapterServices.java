// Stand-in of the portal host: starts the adapters it serves (LocalFile, RemoteFile) per session.
package com.lanvebex.PPRNBregistry.adapter;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.CATDialog;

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
		if (error == null)
			CATDialog.callByName(widget, okMethod, new Class[] { PortalUID[].class }, new Object[] { uids });
		else
			CATDialog.callByName(widget, koMethod, new Class[] { PortalUID[].class, CATPPRCtrlError.class }, new Object[] { uids, error });
	}
}
