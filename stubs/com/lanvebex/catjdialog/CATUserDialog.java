// Stand-in of the portal host: a dialog whose public control fields the host builds.
package com.lanvebex.catjdialog;

import java.lang.reflect.Field;

public class CATUserDialog extends CATDialog
{
	private static final Class[] CONTROLS = { CATTable.class, CATTextField.class, CATButton.class, CATOptionPanel.class,
		CATFrame.class, CAT2DViewer.class, CAT3DViewer.class };

	public CATUserDialog(CATDialog parent, String name, String tag)
	{
		super(parent, name);
		createControls();
	}

	public CATUserDialog()
	{
		createControls();
	}

	/**
	 * Creates each public control field still null, named after the field, with this dialog as
	 * parent.
	 */
	private void createControls()
	{
		Field[] fields = getClass().getFields();
		for (int i = 0; i < fields.length; i++)
		{
			for (int j = 0; j < CONTROLS.length; j++)
			{
				try
				{
					if (fields[i].getType() == CONTROLS[j] && fields[i].get(this) == null)
						fields[i].set(this, CONTROLS[j].getConstructor(CATDialog.class, String.class).newInstance(this, fields[i].getName()));
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}
}
