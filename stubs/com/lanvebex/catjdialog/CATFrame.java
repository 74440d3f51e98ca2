// Stand-in of the portal host: a control with no behaviour of its own here.
package com.lanvebex.catjdialog;

public class CATFrame extends CATDialog
{
	public CATFrame(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
