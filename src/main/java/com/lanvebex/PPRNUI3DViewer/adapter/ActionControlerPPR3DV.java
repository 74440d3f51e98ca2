/*
 * Builds the controller for the PPR3DVExternalViewer action on exactly one object.
 * getActionController first tries to load an adapter-specific convertor named in
 * convertor/<adapter>/URLFormat.settings. If one loads, the first converted string goes to
 * getAction; otherwise the UID's own string form does. getAction then picks one of three outcomes.
 * A string that is not in UID format becomes a direct URL action. A UID whose adapter is started
 * becomes a URL to the pprwsdownload servlet. Any other UID becomes an OpenInNativeApplication
 * action that carries the encoded UID.
 */
package com.lanvebex.PPRNUI3DViewer.adapter;

import com.lanvebex.PPRNBbase.convertor.ConvertorIF;
import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.resource.JExtProperties;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionCtrl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionControllerSessionIF;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionCtrlIF;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATSession;

public class ActionControlerPPR3DV implements ActionControllerSessionIF {
	/**
	 * Returns null for any other action name, for a null array, or for anything but one UID.
	 */
	public ActionCtrlIF getActionController(CATSession iSession,String iContext,String iActionName,PortalUID[] iUIDs) {
		if(PPR3D_VIEWER_ACTION_ID.equals(iActionName)){
			if(iUIDs!=null&&iUIDs.length==1){
				String lAdapterId =  iUIDs[0].getAdapter();
				ConvertorIF lConvertor = getConvertor(lAdapterId,URL_FORMAT);
				if(lConvertor!=null){
					String[] lURLs = lConvertor.convertTo(iSession,iUIDs);
					System.out.println("c_convertor urls[0]="+lURLs[0]);
					return getAction(iSession,lURLs[0]);
				}else{
					return getAction(iSession,iUIDs[0].toString());
				}
			}
		}
		return null;
	}

	/**
	 * For a started adapter with Nickname "plan" and extension "pdf", the URL is
	 * "pprwsdownload/start/" + encode("plan.pdf") + "?PortalUID=" + encode(uid), which
	 * CATServletManager.getURI then turns into the final URI.
	 */
	private ActionCtrl getAction(CATSession iSession,String iLine) {
		ActionCtrl lAction = null;
		if(PortalUID.isUIDFormat(iLine)){
			PortalUID lUID = PortalUID.getPortalUID(iLine);
			boolean lLightCmdMode = false;
			try {
				// If the register manager throws, lLightCmdMode stays false and the
				// native-application branch is used.
				lLightCmdMode = WSRegisterManager.getRegisterManager(iSession).isAdapterStarted(lUID.getAdapter()) ;
			} catch (CATPPRCtrlError e) {
				e.printStackTrace();
			}
			if(lLightCmdMode){			
				String lExtension = lUID.getExtension();
				String lName = (String)lUID.extractParameters().get("Nickname");
				// A UID without a Nickname parameter gets the file name "noname.<extension>".
				if(lName==null){lName ="noname";}
				
				StringBuffer lBuffer = new StringBuffer();
				lBuffer.append(lName);
				lBuffer.append(".");
				lBuffer.append(lExtension);
				String lServlet = lBuffer.toString();
				lServlet = EncodeDecodeString.encode(lServlet);
				lBuffer = new StringBuffer();
				lBuffer.append(WSR_DOWNLOAD_SERVLET);
				lBuffer.append(lServlet);
				lBuffer.append(WSR_SEPARATOR);
				lBuffer.append(WSR_PORTALUID_PARAMETER);
				lServlet = lUID.toString();
				lServlet = EncodeDecodeString.encode(lServlet);
				lBuffer.append(lServlet);
				String lURL = lBuffer.toString();
				lURL = CATServletManager.getURI(iSession,lURL);
				Object lMode = iSession.getProperty("CATJDialogProxy.URL");
				// When the session has a CATJDialogProxy.URL property, the URL is wrapped in angle
				// brackets for CATHTMLUtilities.convertURL. The first and last characters of the
				// result are then cut off to remove them again.
				if(lMode!=null){
					System.out.println("In WSRP mode");
					String lStr = "<"+lURL+">";
					String lMyURL = CATHTMLUtilities.convertURL(lStr);
					lURL = lMyURL.substring(1,lMyURL.length()-1);
				}
				lAction = new ActionCtrl(lURL, 5, 1, "JDialog", null);
	
			}else {
				String[] lArgs = new String[1];
				// The argument is the encoded input line, not a servlet URL.
				lArgs[0] = EncodeDecodeString.encode(iLine);
				lAction = new ActionCtrl(OPEN_IN_NATIVE_APPLICATION, 8, 1, "JDialog", lArgs);
			}
			
		}else{
			lAction = new ActionCtrl(iLine, 5, 1, "JDialog", null);
		}
		return lAction;

	}

	/**
	 * The default ActionID
	 */
	public final static String PPR3D_VIEWER_ACTION_ID = "PPR3DVExternalViewer";
	/**
	 * The action opening a document in its native application
	 */
	public final static String OPEN_IN_NATIVE_APPLICATION = "OpenInNativeApplication";

	/**
	 * The convertor format for URLs
	 */
	private final static int URL_FORMAT = 3;

	/**
	 * The keys for the servlet applet download
	 */
	public final static String WSR_DOWNLOAD_SERVLET = "pprwsdownload"+"/"+"start"+"/";
	public final static String WSR_PORTALUID_PARAMETER = "PortalUID=";
	public final static String WSR_SEPARATOR = "?";

	/**
	 * Removes every space from the trimmed adapter id: " Local File " becomes "LocalFile", giving
	 * convertor/LocalFile/URLFormat.settings with the platform separator. The class named by the
	 * file's "convertor" property is created by reflection. A missing file, property or class
	 * prints the path and returns null, so the caller falls back to the raw UID.
	 */
	private ConvertorIF getConvertor(String iAdapterId,int iFormat){
		// iAdapterId must be non-null, because trim runs before the try block.
		String lGoodAdapterId = iAdapterId.trim();
		int lIndex = lGoodAdapterId.indexOf(" ");
		while(lIndex!=-1){
			lGoodAdapterId = lGoodAdapterId.substring(0,lIndex)+lGoodAdapterId.substring(lIndex+1);
			lIndex = lGoodAdapterId.indexOf(" ");
		}
		ConvertorIF lConvert = null;

		String lFileSeparator = System.getProperty("file.separator");
		String lConvertorDirectory = "convertor"+lFileSeparator+lGoodAdapterId+lFileSeparator;
		try{
			switch(iFormat){
			case URL_FORMAT:
				lConvertorDirectory = lConvertorDirectory+"URLFormat.settings";
				break;
			default:
				break;
			}
			JExtProperties lProperties = new JExtProperties(lConvertorDirectory,null);
			String lConvertorClassName = lProperties.getProperty("convertor");
			Class lConvertorClass = Class.forName(lConvertorClassName);
			lConvert = (ConvertorIF)(lConvertorClass.newInstance()); 
		}
		catch(Exception e){
			System.out.println(lConvertorDirectory+" not found");
		}    	
		return lConvert;
	}
}
