/*
 * Offers one open action for a single selected object, but only if the object names an adapter
 * other than CAALocalFile and its extension is listed in the OpenCMDMTSettings XML. getActionsOn
 * checks the selection size and the adapter, then asks isAuthorizedType. isAuthorizedType rereads
 * the PPRNavigator setting on every call, passing the built-in MimeType list as the default
 * content. It collects each child's value attribute and compares it to the extension, ignoring
 * case.
 */
package com.lanvebex.PPRNUI3DViewer.adapter;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRep;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRepSet;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionAdapterSessionIF;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

public class ActionAdpaterPPR3DV implements ActionAdapterSessionIF {
	/**
	 * The component Name
	 */
	public static String COMPONENT_NAME = "PPRNUI3DViewer";

	/**
	 * The trace System
	 */
	private static CATIMonitor _trace = CATMonitorManager.get(COMPONENT_NAME);

	/**
	 * Returns null only when the array itself is null. An empty or multi-object selection, a
	 * missing or CAALocalFile adapter, or an unlisted extension all give an empty set instead.
	 */
	public ActionRepSet getActionsOn(CATSession iSession,PortalUID[] iObjects) {
		_trace.traceText("ActionAdpaterPPR3DV getActionsOn");
		ActionRep lOpenAction = null;
		if(iObjects == null) return null;
		int lLength = iObjects.length;
		ActionRepSet lActionSet = new ActionRepSet();

		if(lLength==1) {
			PortalUID lUid = iObjects[0];
			String lExtension = lUid.getExtension();
			if(_trace.isTracing(1)){
				_trace.traceText("ActionAdpaterPPR3DV getActionsOn Extension="+lExtension);
			}			
			String lAdapter = lUid.getAdapter();
			// The null check comes first, so an object with no adapter is rejected without calling
			// equals on it.
			if(lAdapter != null && ! "CAALocalFile".equals(lAdapter)){
				if(isAuthorizedType(lExtension)){	
					if(lOpenAction==null){
						// The id "PPR3DVExternalViewer" is the one
						// ActionControlerPPR3DV.getActionController matches, so changing it here
						// alone leaves the action without a controller.
						lOpenAction = new ActionRep("PPR3DVExternalViewer",iSession.getMessageCatalog().get("OpenExternalAction", "open.Alias"),"","$/I_CMD_PNROpen.gif",true);				
					}
				}
			}
		}
		if (lOpenAction != null) lActionSet.addActionRep(lOpenAction);
		return lActionSet;
	}

	/**
	 * Lowercases the extension before comparing, so "Pdf" matches the default entry "PDF". Any
	 * exception while reading or parsing the settings is traced and printed, and the method then
	 * returns false.
	 */
	private boolean isAuthorizedType(String iExtension){
		if(iExtension==null)return false;
		boolean lAuthorized = false;
		iExtension = iExtension.toLowerCase();

		try {
			final CATSetting lSetting = new CATSetting(CATSession.getCurrentSession().getEnv(),true);
			byte[] lXML = lSetting.getXML("PPRNavigator",OPENCMDMT_SETTINGS_FILE,DEFAULT_CMDMTSETTINGS.getBytes());
			String lStringXML = new String(lXML);

			StringReader lStrReader = new StringReader(lStringXML);
			CATXMLNode lXMLNode = CATXMLNode.createNode(lStrReader);
			Enumeration lFileTypeNodes = lXMLNode.getChildren();

			Vector lFileTypes = new Vector();

			while(lFileTypeNodes.hasMoreElements()){
				CATXMLNode lNode = (CATXMLNode) lFileTypeNodes.nextElement();
				// A child with no value attribute adds an empty string, which can match only an
				// empty extension.
				String lOption = lNode.getAttr(MIMETYPE_VALUE,"");
				lFileTypes.addElement(lOption);
			}
			int lSize = lFileTypes.size();
			// The loop stops at the first match because of the !lAuthorized condition.
			for(int i=0;i<lSize && !lAuthorized;i++){
				String lItem = (String)lFileTypes.elementAt(i);
				if(lItem.toLowerCase().equals(iExtension))
					lAuthorized = true;
			}
		} catch (Exception e) {
			_trace.traceException("ActionAdpaterPPR3DV.isAuthorizedType("+iExtension+")", e);
			e.printStackTrace();
		}
		return lAuthorized;
	}

	/**
	 * The name of the settings
	 */
	public final static String  OPENCMDMT_SETTINGS_FILE = "OpenCMDMTSettings";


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
	 * The attribute holding each mime type
	 */
	private final static String MIMETYPE_VALUE = "value";

}
