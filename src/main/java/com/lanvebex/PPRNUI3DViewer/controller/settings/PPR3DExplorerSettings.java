/*
 * Edits a list of directory paths stored as XML under the PPRNavigator setting 3DExplorerSettings.
 * onCreate reads the stored XML, keeps the raw text for undo, and binds a one-column table model
 * and a toolbar to the table. Toolbar clicks go through OnToolBarCommand to save, delete, modify
 * or undo. The text field qPath is the edit buffer, and currentModify holds the index of the row
 * loaded into it. Nothing reaches the repository until Save.
 */
package com.lanvebex.PPRNUI3DViewer.controller.settings;

import com.lanvebex.PPRNUI3DViewer.controller.settings.model.PPR3DExplorerSettingsModel;
import com.lanvebex.PPRNUI3DViewer.controller.settings.toolbar.PPR3DExplorerSettingsCmd;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.StringReader;

public class PPR3DExplorerSettings extends CATUserDialog {

	public CATTable settings;
	
	private CATXMLNode _sharedDirectories;
	/**
	 * Raw XML text read in onCreate; onExit parses it again to drop unsaved edits, and saveDatas
	 * does not refresh it.
	 */
	private String defaultDatas = null;
	public CATTextField qPath;
	private PPR3DExplorerSettingsModel _model = null;
	
	public CATButton tUpdate;
	
	public CATButton tModify;

	/**
	 * Index of the row loaded into qPath for editing, or -1 when none; onUpdate does nothing while
	 * it is -1.
	 */
	int currentModify = -1;
	
	public CATButton tEdit;
	
	public PPR3DExplorerSettings(CATDialog parent, String name) {
		super(parent, name, "PPR3DExplorerSettings");
	}
	
	public PPR3DExplorerSettings() {
	}
	
	public void onCreate(CATDialog parent, CATNotification nd, Object arg) {
		try {
			CATSetting settings = new CATSetting(parent.getSession().getEnv(), true);
			// An empty root element is passed as the default bytes, so with nothing stored the
			// table starts with zero rows.
			byte[] toRead = settings.getXML("PPRNavigator", "3DExplorerSettings", 
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?><3DExplorerSettings></3DExplorerSettings>".getBytes());
			defaultDatas = new String(toRead);
			StringReader stringReader = new StringReader(defaultDatas);
			_sharedDirectories = CATXMLNode.createNode(stringReader);
			_model = new PPR3DExplorerSettingsModel(_sharedDirectories);
			this.settings.setModel(_model);			
			this.settings.setToolbar(new PPR3DExplorerSettingsCmd());
			// Toolbar clicks arrive as notifications and are routed by name to OnToolBarCommand.
			this.settings.addCallback(this.settings.getToolbarNotification(), this, "OnToolBarCommand", null);

		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	
	/**
	 * The cast assumes toolbar notifications are menu notifications; an unknown command id falls
	 * through every branch and does nothing.
	 */
	public void OnToolBarCommand(CATDialog parent, CATNotification nd, Object arg) {
		CATMenuNotification cmd = (CATMenuNotification) nd;
		
		if ("bt_Save".equals(cmd.getCommand()))
			saveDatas(parent, nd, arg);
		else if ("bt_Delete".equals(cmd.getCommand()))
			onDelete(parent, nd, arg);
		else if ("bt_Modify".equals(cmd.getCommand()))
			onModify(parent, nd, arg);
		else if ("bt_Undo".equals(cmd.getCommand()))
			onExit(parent, nd, arg);	
	}	
	
	/**
	 * Appends the qPath text as a new row only when it is non-empty, yet always clears the field.
	 */
	public void addAction(CATDialog parent, CATNotification nd, Object arg) {
		String[] vals = getValues();
		
		if ((vals[0] != null) && (vals[0].length() > 0))
			_model.addRow(vals[0]);
		qPath.setText("");
	}
	
	/**
	 * Exceptions are only printed, so a failed write shows nothing to the user and leaves the
	 * table as it is.
	 */
	public void saveDatas(CATDialog parent, CATNotification nd, Object arg) {
		byte[] bytesToSave = _model.getXMLDatas().toString().getBytes();
		try {
			CATSetting setting = new CATSetting(parent.getSession().getEnv(), true);
			setting.setXML("PPRNavigator", "3DExplorerSettings", bytesToSave, 0);
			setting.saveRepo("PPRNavigator");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Restores the rows read in onCreate, so Undo after a Save still returns to the state at
	 * creation.
	 */
	public void onExit(CATDialog parent, CATNotification nd, Object arg) {
		StringReader stringReader = new StringReader(defaultDatas);
		_sharedDirectories = CATXMLNode.createNode(stringReader);
		_model.setDatas(_sharedDirectories);		
		currentModify = -1;
	}
	
	/**
	 * Selection and edit index are cleared because deleting rows shifts the indices of the rows
	 * after them.
	 */
	public void onDelete(CATDialog parent, CATNotification nd, Object arg) {
		int[] rowToDelete = this.settings.getAllRowSelected();
		if (rowToDelete != null) {
			_model.deleteRows(rowToDelete);
			this.settings.setSelectedRow(null);
			currentModify = -1;
		}
	}
	
	/**
	 * An empty field leaves both the row and currentModify unchanged.
	 */
	public void onUpdate(CATDialog parent, CATNotification nd, Object arg) {
		if (currentModify == -1)
			return;
		String[] vals = getValues();
		
		if ((vals[0] != null) && (vals[0].length() > 0)) {
			_model.updateRow(vals[0], currentModify);
			currentModify = -1;
			qPath.setText("");	
		}
	}
	
	


	/**
	 * onModify loads the row when exactly one is selected; an empty selection resets the field,
	 * while two or more selected rows leave the previous edit index in place.
	 */
	public void rowSelected(CATDialog parent, CATNotification nd, Object arg) {		
		int[] selected = this.settings.getAllRowSelected();
		onModify(parent, nd, arg);
		if ((selected == null) || (selected.length == 0)) {
			qPath.setText("");	
			this.currentModify = -1;
		}
	}	
	
	/**
	 * Acts only on a single selection; selecting row 2 sets currentModify to 2 and copies that
	 * row's path into qPath.
	 */
	public void onModify(CATDialog parent, CATNotification nd, Object arg) {
		int[] selected = this.settings.getAllRowSelected();
		if ((selected == null) || (selected.length != 1))
			return;
		currentModify = selected[0];
		qPath.setText(_model.getCell(selected[0], 0));	
	}

	
	/**
	 * One-element array holding the current qPath text.
	 */
	protected String[] getValues() {
		String[] values = new String[1];

		values[0] = this.qPath.getText();
		
		return (values);
	}	
}
