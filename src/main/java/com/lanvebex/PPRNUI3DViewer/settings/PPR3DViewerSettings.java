/*
 * Concrete viewer settings dialog: supplies the three hooks the abstract base needs, namely the
 * setting name, the row tag and default XML built from the supported extensions. All loading,
 * editing and saving is inherited.
 */
package com.lanvebex.PPRNUI3DViewer.settings;

import com.lanvebex.PPRNBregistry.services.viewer.PPRViewerServices;
import com.lanvebex.PPRNUI3DViewer.settings.controller.PPRCtrlViewerSettings;
import com.lanvebex.PPRNUI3DViewer.settings.model.PPR3DViewerSettingsModel;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;

import java.util.Vector;

public class PPR3DViewerSettings extends PPRCtrlViewerSettings {

	public PPR3DViewerSettings(CATDialog parent, String name) {
		super(parent, name, "PPR3DViewerSettings");
	}
	
	public PPR3DViewerSettings() {
	}

	

	
	public String getSettingsName() { 
		return "3DViewerMTSettings";
	}
	
	public String getDefaultSettings(CATSession session) {
		Vector defaults = new Vector();
		// The session parameter is not used; the current session is passed, and the collected
		// extensions are then serialized under the setting name.
		PPRViewerServices.addDefaultSupportedExtensions(CATSession.getCurrentSession(), defaults, 5, true);
		return PPR3DViewerSettingsModel.getXMLDatas(defaults, getSettingsName());
	}	
	
	public String getSettingsTag() {
		return "3DViewerMT";
	}	
}
