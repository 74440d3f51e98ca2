package com.lanvebex.PPRNUI3DViewer.settings.toolbar;

import com.lanvebex.catjdialog.CATDialog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 3D Viewer's Toolbar.
 */
public class PPR3DViewerToolBar implements com.lanvebex.catjdialog.CATMenuModel
{

	/**
	 * The command list.
	 */
	private Vector lst_cmds = null;
	
	/**
	 * Returns, given an identifier, the icon filename.
	 */
	public String getItemIcon(String ident, Object context)
	{
		String ret_value = null;

		// Only the two commands listed by getItems have icons; any other identifier gets null.
		if ("bt_Delete".equals(ident))
		{
			ret_value = "icons/small/I_CMD_JDGDel.gif";
		}
		else if ("bt_Default".equals(ident))
		{
			ret_value = "icons/small/I_CMD_pprrefresh.gif";
		}

		return ret_value;
	}

	/**
	 * Returns, given an identifier, the text used as tooltip for this item.
	 */
	public String getItemLabel(String ident, Object context)
	{
		String ret_value = ident;

		// Without a CATDialog context the identifier itself is the label. Otherwise the NLS key is
		// "<ident>.Title", e.g. "bt_Delete.Title", with the identifier as fallback.
		if (context != null && context instanceof CATDialog)
		{
			CATDialog dialog = (CATDialog) context;
			String nls_label = ident + ".Title";
			ret_value = dialog.getNLS(nls_label, ident);
		}

		return ret_value;
	}

	/**
	 * Return the list of items present in the menu.
	 * Returns the identifiers of the commands as an enumeration of Strings.
	 */
	public Enumeration getItems(String ident, Object context)
	{
	    // The list is built once on first use and shared; each call returns a fresh enumeration
	    // over it.
	    if (lst_cmds == null)
	    {
			lst_cmds = new Vector(3);
			lst_cmds.addElement("bt_Delete");
			lst_cmds.addElement("bt_Default");
	    }

		return lst_cmds.elements();
	}

	/**
	 * Is the item a submenu?.
	 * Returns true if the item is a submenu and false otherwise.
	 */
	public boolean isSubMenu(String ident, Object context)
	{
		return false;
	}


	/**
	 * Is the item a check box?.
	 * Returns true if the item is a check box and false otherwise.
	 */
	public boolean isCheckBox(String ident, Object context)
	{
		return false;
	}


	/**
	 * Is the check box checked?.
	 * Returns true if the item is checked and false otherwise.
	 * Only called if isCheckBox() returned true.
	 */
	public boolean isChecked(String ident, Object context)
	{
		return false;
	}
 
}
