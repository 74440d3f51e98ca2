package com.lanvebex.PPRNUI3DViewer.adapter.settings;

import com.lanvebex.PPRNUI3DViewer.settings.controller.PPRCtrlViewerSettings;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;

/**
 * Settings page for the OpenCMDMTSettings list. The defaults here must match the identical
 * fallback list in ActionAdpaterPPR3DV, which reads the same settings name.
 */
public class PPROpenDocSettings extends PPRCtrlViewerSettings {
	
	public PPROpenDocSettings(CATDialog iTarget, String iConfigurationID){
		super(iTarget, iConfigurationID,"PPROpenCMDSettings");
	}
	
	/**
	 * Empty constructor
	 */
	public PPROpenDocSettings(){
		super();
	}

	/**
	 * Return the name of the settings without the configuration id
	 */
	protected String getSettingsName(){return PPROPENCMDMT_SETTINGS;}
	/**
	 * Return the default settings
	 */
	protected String getDefaultSettings(CATSession iSession){
		// Every session gets the same default list.
		return DEFAULT_CMDMTSETTINGS;
	}

	/**
	 * Get the settings tag
	 * @return  An tag
	 */
	protected String getSettingsTag(){
		return PPROPENCMDMT_TAG;
	}

	/**
	 * The default settings
	 */
	private final static String DEFAULT_CMDMTSETTINGS =
	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
	"<OpenCMDMT>" +
	"<MimeType value=\"PDF\"/>" +
	"<MimeType value=\"XLS\"/>" +
	"<MimeType value=\"DOC\"/>" +
	"<MimeType value=\"PPT\"/>" +
	"<MimeType value=\"HTML\"/>" +
	"<MimeType value=\"GIF\"/>" +
	"<MimeType value=\"TXT\"/>" +
	"</OpenCMDMT>";

	/**
	 * The root tag of the settings
	 */
	private final static String PPROPENCMDMT_TAG = "OpenCMDMT";

	/**
	 * The name of the settings
	 */
	private final static String PPROPENCMDMT_SETTINGS = "OpenCMDMTSettings";


}
