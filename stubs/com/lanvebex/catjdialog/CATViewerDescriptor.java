// Stand-in of the portal host: describes one open viewer and keeps its documents.
package com.lanvebex.catjdialog;

import java.util.Vector;

public class CATViewerDescriptor
{
	private String _viewerID;

	Vector documents = new Vector();

	CATViewerDescriptor(String viewerID)
	{
		_viewerID = viewerID;
	}

	public String getViewerID()
	{
		return _viewerID;
	}
}
