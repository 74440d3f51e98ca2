// Stand-in of the portal host: a tree model.
package com.lanvebex.catjdialog;

import java.util.Enumeration;

public interface CATTreeModel
{
	public Object getRoot();

	public Enumeration getChildren(Object parent);

	public Object getFather(Object node);

	public boolean hasChildren(Object node);

	public String getLabel(Object node);

	public String getIcon(Object node);
}
