// Stand-in of the portal host: a tree control.
package com.lanvebex.catjdialog;

public class CATTree extends CATDialog
{
	private CATTreeModel _model;

	public CATTree(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setModel(CATTreeModel model)
	{
		_model = model;
	}

	public CATTreeModel getModel()
	{
		return _model;
	}

	/**
	 * The stand-in has no screen to show the expanded node on.
	 */
	public void expand(Object node)
	{
	}
}
