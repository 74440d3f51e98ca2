// Stand-in of the portal host: a renderer stand-in that keeps its open 3D viewers and their documents.
package com.lanvebex.catjdialog;

import java.util.Arrays;
import java.util.Vector;

public class CAT3DViewer extends CATViewer
{
	private Vector _viewers = new Vector();

	public CAT3DViewer(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void openInNew3DViewerAndExecuteScripts(String[] docs, String[] scripts)
	{
		CATViewerDescriptor viewer = new CATViewerDescriptor("3DViewer" + (_viewers.size() + 1));
		_viewers.addElement(viewer);
		viewer.documents.addAll(Arrays.asList(docs));
		System.out.println(viewer.getViewerID() + " opened " + Arrays.toString(docs) + " scripts " + Arrays.toString(scripts));
	}

	public void addInViewer(String[] docs, String viewerID)
	{
		for (int i = 0; i < _viewers.size(); i++)
		{
			CATViewerDescriptor viewer = (CATViewerDescriptor) _viewers.elementAt(i);
			if (viewer.getViewerID().equals(viewerID))
			{
				viewer.documents.addAll(Arrays.asList(docs));
				System.out.println(viewerID + " added " + Arrays.toString(docs));
			}
		}
	}

	/**
	 * The open viewers, null when none is open.
	 */
	public CATViewerDescriptor[] getDescriptors3D()
	{
		if (_viewers.isEmpty())
			return null;
		return (CATViewerDescriptor[]) _viewers.toArray(new CATViewerDescriptor[_viewers.size()]);
	}

	/**
	 * The documents of all open viewers, null when none is open.
	 */
	public String[] getDocuments()
	{
		if (_viewers.isEmpty())
			return null;
		Vector docs = new Vector();
		for (int i = 0; i < _viewers.size(); i++)
			docs.addAll(((CATViewerDescriptor) _viewers.elementAt(i)).documents);
		return (String[]) docs.toArray(new String[docs.size()]);
	}
}
