/*
 * Abstract dialog that edits a keyed table stored as XML under a PPRNavigator setting; subclasses
 * give its name, row tag and defaults. onInit loads the stored XML, or the subclass defaults when
 * none is stored, keeps the raw text for undo, and binds a keyed model and toolbar. Rows are
 * addressed by string keys from the table, and _currentModify holds the key being edited in qType.
 * Add, update, delete and restore-defaults each save at once; only Undo leaves the repository
 * alone.
 */
package com.lanvebex.PPRNUI3DViewer.settings.controller;

import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNUI3DViewer.settings.model.PPR3DViewerSettingsModel;
import com.lanvebex.PPRNUI3DViewer.settings.toolbar.PPR3DViewerToolBar;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATOptionPanel;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.StringReader;

public abstract class PPRCtrlViewerSettings extends CATUserDialog {

	/**
	 * Component name sent with load and save errors to the error box.
	 */
	private static final String COMPONENT_NAME = "PPRCtrlViewerSettings";
	
	public CATTable settings;

	public CATTextField qType;
	
	private PPR3DViewerSettingsModel _model = null;
	
	public CATButton tUpdate;
	
	public CATButton tModify;
	
	/**
	 * Key of the row loaded into qType, or null when none.
	 */
	private String _currentModify = null;
	
	/**
	 * If it supplies a setting, reads and writes go through it; otherwise a new setting is created
	 * each time.
	 */
	public CATOptionPanel _option;
	
	public CATButton tEdit;
	
    public CATTextField qParameters;
    
    /**
     * XML text loaded in onInit, restored by Undo.
     */
    private String defaultDatas = null;
    
	public PPRCtrlViewerSettings(CATDialog parent, String name, String tag) {
		super(parent, name, tag);
	}
	
	public PPRCtrlViewerSettings() {
	}

	

	
	protected abstract String getSettingsName();
	
	protected abstract String getDefaultSettings(CATSession session);
	
	
	protected abstract String getSettingsTag();	
	
	

	public void onCreate(CATDialog parent, CATNotification nd, Object arg) {

		// All loading and toolbar setup happens in onInit.
		onInit(parent, nd, arg);
		
		
	}
	
	public void onInit(CATDialog parent, CATNotification nd, Object arg) {
		try {
			CATSetting settings = _option.getSetting();
			if (settings == null)
			   settings = new CATSetting(parent.getSession().getEnv(), true);
			// Null is passed as the fallback, so a missing entry returns null and the subclass
			// defaults are used next.
			byte[] toRead = settings.getXML("PPRNavigator", getSettingsName(), null);
			if (toRead == null) 
				toRead = getDefaultSettings(parent.getSession()).getBytes();
			defaultDatas = new String(toRead);
			StringReader stringReader = new StringReader(defaultDatas);
			_model = new PPR3DViewerSettingsModel(this.settings, CATXMLNode.createNode(stringReader), this.getSettingsTag());
			this.settings.setKeyModel(_model);			

		} catch (Exception e) {
			// Load errors go to an error box, and the toolbar below is installed either way.
			CATPPRWidgetError cmdErr = new CATPPRWidgetError(e, COMPONENT_NAME, "load_adapter_error");
			CATDocumentManager.getDocumentManager(this.settings).errorBox(cmdErr, COMPONENT_NAME, 2);
		}
		this.settings.setToolbar(new PPR3DViewerToolBar());
		this.settings.addCallback(this.settings.getToolbarNotification(), this, "OnToolBarCommand", null);
	}
	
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
		else if ("bt_Default".equals(cmd.getCommand()))
			onDefault(parent, nd, arg);		
	}	
	
	/**
	 * A non-empty value is added and saved right away; the field is cleared in every case.
	 */
	public void addAction(CATDialog parent, CATNotification nd, Object arg) {
		
		if ((getValue() != null) && (getValue().length() > 0)) {
			_model.addRow(getValue());
			saveDatas(parent, nd, arg);
		}
			
		qType.setText("");
	}
	
	public void saveDatas(CATDialog parent, CATNotification nd, Object arg) {
		byte[] bytesToSave = _model.getXMLDatas().getBytes();
		try {
			// True only when this method created the setting, so only then is the repository
			// saved; a setting from _option is only updated.
			boolean bSave = false;
			CATSetting setting = _option.getSetting();
			if (setting == null) {
			    setting = new CATSetting(parent.getSession().getEnv(), true);
		           	bSave = true;
			}
			setting.setXML("PPRNavigator", getSettingsName(), bytesToSave, 0);
			if (bSave)
				setting.saveRepo("PPRNavigator");
		} catch (Exception e) {
			CATPPRWidgetError cmdErr = new CATPPRWidgetError(e, COMPONENT_NAME, "save_adapter_error");
			CATDocumentManager.getDocumentManager(this.settings).errorBox(cmdErr, COMPONENT_NAME, 2);
		}
	}
	
	
	/**
	 * defaultDatas is not touched, so Undo afterward returns to the rows loaded in onInit, not to
	 * the defaults.
	 */
	public void onDefault(CATDialog parent, CATNotification nd, Object arg) {
		
		StringReader stringReader = new StringReader(getDefaultSettings(parent.getSession()));
		_model.setDatas(CATXMLNode.createNode(stringReader));
		saveDatas(parent, nd, arg);
	}
	
	/**
	 * Reloads the table from the text read in onInit without saving, while earlier adds, updates,
	 * deletes and defaults are already stored.
	 */
	public void onExit(CATDialog parent, CATNotification nd, Object arg) {
		StringReader stringReader = new StringReader(defaultDatas);
		_model.setDatas(CATXMLNode.createNode(stringReader));
		_currentModify = null;
	}
	
	/**
	 * Deletes the selected keys, then clears the selection, edit key and field and saves.
	 */
	public void onDelete(CATDialog parent, CATNotification nd, Object arg) {
		String[] rowToDelete = this.settings.getSelectedKeys();
		
		if ((rowToDelete != null) && (rowToDelete.length > 0)) {
		   _model.deleteRows(rowToDelete);
		   this.settings.setSelectedKeys(null);
		   _currentModify = null;
		   saveDatas(parent, nd, arg);		 
		   qType.setText("");
		}
	}	
	
	/**
	 * Needs an earlier onModify; _currentModify stays set after the save, so further updates
	 * change the same row.
	 */
	public void onUpdate(CATDialog parent, CATNotification nd, Object arg) {
		if (_currentModify == null)
			return;
		if ((getValue() != null) && (getValue().length() > 0)) {
		   _model.updateRow(getValue(), _currentModify);
		   saveDatas(parent, nd, arg);
		}
	}
	
	/**
	 * Any selection other than exactly one key, including several keys, clears the field and edit
	 * key.
	 */
	public void rowSelected(CATDialog parent, CATNotification nd, Object arg) {
		onModify(parent, nd, arg);
		String[] selected = this.settings.getSelectedKeys();
	
		if ((selected == null) || (selected.length != 1)) {
			qType.setText("");
			_currentModify = null;
		}
	}	
	
	/**
	 * A single selected key k becomes _currentModify, and getCell(k, 0) goes into qType.
	 */
	public void onModify(CATDialog parent, CATNotification nd, Object arg) {
		String[] selected = this.settings.getSelectedKeys();
		if ((selected == null) || (selected.length != 1))
			return;
		_currentModify = selected[0];
		qType.setText(_model.getCell(_currentModify, 0));
	}

	
	protected String getValue() {
		return this.qType.getText();
	}
}
