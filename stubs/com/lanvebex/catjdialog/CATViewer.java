// Stand-in of the portal host: the base of the viewers.
package com.lanvebex.catjdialog;

public class CATViewer extends CATDialog
{
	public CATViewer(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
