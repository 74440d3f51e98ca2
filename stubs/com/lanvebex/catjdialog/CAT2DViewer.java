// Stand-in of the portal host: a renderer stand-in that opens 2D viewers.
package com.lanvebex.catjdialog;

import java.util.Arrays;

public class CAT2DViewer extends CATViewer
{
	private int _opened = 0;

	public CAT2DViewer(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void openInNew2DViewerAndExecuteScripts(String[] docs, String[] scripts)
	{
		_opened++;
		System.out.println("2DViewer" + _opened + " opened " + Arrays.toString(docs) + " scripts " + Arrays.toString(scripts));
	}
}
