/*
 * Gives the 2D viewer settings a fixed name and tag, and builds their default contents. The viewer
 * services add the default supported 2D extensions to a list, and the 3D viewer settings model
 * writes that list out as XML. Both constructors only pass their arguments to the parent
 * controller.
 */
package com.lanvebex.PPRNUI2DViewer.settings;

import com.lanvebex.PPRNBregistry.services.viewer.PPRViewerServices;
import com.lanvebex.PPRNUI3DViewer.settings.controller.PPRCtrlViewerSettings;
import com.lanvebex.PPRNUI3DViewer.settings.model.PPR3DViewerSettingsModel;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;

import java.util.Vector;

public class PPR2DViewerSettings extends PPRCtrlViewerSettings
{

    public PPR2DViewerSettings(CATDialog iParent, String iName)
    {
        super(iParent, iName, "PPR2DViewerSettings");
    }//PPR2DViewerSettings

    public PPR2DViewerSettings()
    {
    	super();
    }//PPR2DViewerSettings
    
	public String getSettingsName()
	{
		return "2DViewerMTSettings";
	}//getSettingsName
	
	public String getDefaultSettings(CATSession iSession)
	{
		// default behaviors
		Vector listOfDefaultValues = new Vector();
		// add the default 2D extensions
		PPRViewerServices.addDefaultSupportedExtensions(iSession, listOfDefaultValues, 2, true);
		// The XML takes its name from getSettingsName(), so the defaults always carry the same
		// name as the settings they fill.
		return PPR3DViewerSettingsModel.getXMLDatas(listOfDefaultValues, getSettingsName());
	}//getDefaultSettings
	
	public String getSettingsTag()
	{
		return "2DViewerMT";
	}//getSettingsTag

	
}//PPR2DViewerSettings
