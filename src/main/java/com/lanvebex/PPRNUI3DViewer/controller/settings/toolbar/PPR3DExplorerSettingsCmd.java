/*
 * Supplies the settings table's toolbar as a flat list of three commands: Save, Delete and Undo.
 * Labels come from the dialog's NLS resources when the argument is a dialog; no item has an icon,
 * submenu or check state.
 */
package com.lanvebex.PPRNUI3DViewer.controller.settings.toolbar;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATMenuModel;

import java.util.Enumeration;
import java.util.Vector;

public class PPR3DExplorerSettingsCmd implements CATMenuModel {
	/**
	 * Built on the first getItems call and reused afterward; the id argument is ignored.
	 */
	private Vector lst_cmds = null;

	public String getItemIcon(String id, Object arg) {
		return null;
	}	
	
	public String getItemLabel(String id, Object arg) {
		// bt_Save looks up bt_Save.Title and falls back to bt_Save itself.
		return (arg instanceof CATDialog) ? ((CATDialog)arg).getNLS(id + ".Title", id) : id;
	}
	
	public Enumeration getItems(String id, Object arg) {
		if (this.lst_cmds == null) {
			this.lst_cmds = new Vector(3);
			this.lst_cmds.addElement("bt_Save");
			this.lst_cmds.addElement("bt_Delete");
			this.lst_cmds.addElement("bt_Undo");
		}
		return this.lst_cmds.elements();
	}
	
	
	public boolean isSubMenu(String arg0, Object arg1) {
		return (false);
	}
	
	public boolean isCheckBox(String arg0, Object arg1) {		
		return (false);
	}
	
	public boolean isChecked(String arg0, Object arg1) {		
		return (false);
	}	
	}
