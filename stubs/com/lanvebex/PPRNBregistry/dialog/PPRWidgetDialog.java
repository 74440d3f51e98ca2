// Stand-in of the portal host: the base of the portal's widgets.
package com.lanvebex.PPRNBregistry.dialog;

import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATUserDialog;

public abstract class PPRWidgetDialog extends CATUserDialog
{
	public PPRWidgetDialog(CATDialog parent, String name, String docType)
	{
		super(parent, name, docType);
	}

	public PPRWidgetDialog()
	{
	}

	/**
	 * The actions the widget offers, which the host lists and calls by their method names.
	 */
	public abstract ActionDescription[] getSupportedActions();

	/**
	 * The stand-in has no screen focus to move.
	 */
	public void processFocusNotification()
	{
	}
}
