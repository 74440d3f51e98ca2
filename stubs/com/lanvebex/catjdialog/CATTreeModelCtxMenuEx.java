// Stand-in of the portal host: a tree model with a contextual menu.
package com.lanvebex.catjdialog;

public interface CATTreeModelCtxMenuEx
{
	public CATMenuModel getContextualMenu(Object node);
}
