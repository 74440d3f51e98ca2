// Stand-in of the portal host: an option panel, which has no setting of its own here.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSetting;

public class CATOptionPanel extends CATDialog
{
	public CATOptionPanel(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public CATSetting getSetting()
	{
		return null;
	}
}
