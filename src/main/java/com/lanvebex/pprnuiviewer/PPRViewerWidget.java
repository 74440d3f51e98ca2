package com.lanvebex.pprnuiviewer;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.favorites.FavoritesUIDManager;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectNameModelIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.uid.PortalUIDServices;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.PPRNBregistry.dialog.PPRWidgetDialog;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.PPRNBregistry.wec.WEC;
import com.lanvebex.PPRNBregistry.wec.WECException;
import com.lanvebex.PPRNBregistry.wec.WECServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATMessageServices;
import com.lanvebex.catjdialog.CATViewer;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.xmlparser.xmlutils.SAXReader;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
	Viewer widget for PLM Portal pages.
	@see PPRWidgetDialog
 */

public abstract class PPRViewerWidget extends PPRWidgetDialog
{

/**
	 * Zone allowing to load the viewer.
	 */
	public	CATFrame					zone;

	/**
	 * List of script to execute once the viewer contains a document.
	 */
	protected	String[]				scriptsToExecute;

	/**
	 * Is the viewer in load mode
	 */
	protected	boolean					loadMode = false;

  /**
    * Constructs a PPRViewerWidget object.
  	*/
	public PPRViewerWidget(CATDialog parent, String instName, String docType)
	{
    // Unlike the no-argument constructor, this one does not call readSettings.
    super(parent, instName, docType);
	}

  /**
    * Constructs a PPRViewerWidget object.
  	*/
	public PPRViewerWidget()
	{
	  // This runs during construction, so a subclass override executes before the subclass's own
	  // field initializers. The returned array is discarded here.
	  super();
  		
		// Read the viewer specific settings
  	readSettings(CATSession.getCurrentSession());
	}

	/**
	 * Get Specific Viewer Settings
	 * 
	 * @param session The current session
	 * 
	 * @return A table containing the 3D types supported by the 3D viewer. 
	 */

	protected abstract String[] readSettings(CATSession session);
	
	/**
	 * This method is called to notify the PLM Portal Viewer that a new document is available to be displayed.
  	*/
	public void AddInPerformed(PortalUID[] uids)
	{
		viewDocuments(uids, false); 
	}

	/**
	 * This method is called to notify the PLM Portal Viewer that an existing document must be changed (Replace).
  	*/
	public void LoadInPerformed(PortalUID[] uids) 
	{
		viewDocuments(uids, true); 
	}
	
	public void LoadInPerformed(PortalUID uids) 
	{
		viewDocuments(new PortalUID[] { uids }, true);
	}
	
	/**
	 * Displays the given documents, in load mode or in add mode.
  	*/
	private void viewDocuments(PortalUID[] uids, boolean loadMode)
	{
		// Save mode
		this.loadMode = loadMode;
		// UIDs are mapped back to their originals first. A null or empty result does nothing
		// further, though loadMode has already been updated.
		PortalUID[] originalUids = FavoritesUIDManager.getOriginalPortalUIDs(uids);
		if (originalUids != null && originalUids.length > 0)
		{
			// Check if the adapter is already loaded.
			// If not : initialize and load the adapter's settings before launching the operation 
			AdapterServices adapterServices = new AdapterServices(); 
			// The callbacks are named by string, so renaming onAfterInitAdaptersOK or
			// onAfterInitAdaptersKO silently breaks this hand-off.
			adapterServices.checkAndInitAdapters(this, originalUids, "onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
		}
	}

	/**
	 * This method is called to notify the Widget that the adapters have been successfully initialized.
	 * 
	 * @param uids the uids of the needed adapters to fulfill the operation
  	*/
	public void onAfterInitAdaptersOK(PortalUID[] uids)
	{
		showDocument(uids);
	}

	/**
	 * This method is called to notify the Widget that the adapters could not be initialized.
	 * 
	 * @param uids the uids of the needed adapters to fulfill the operation
	 * @param error the error which was encountered during the initialization
  	*/
	public abstract void onAfterInitAdaptersKO(PortalUID[] uids, CATPPRCtrlError error);
	
	protected abstract void showDocument(PortalUID[] uids);
	

	protected String getPortalUIDAsString(PortalUID uid, CATViewer viewer)
	{
		String	nickname		= null;
		
		// A UID that already carries a non-empty Nickname parameter is serialized unchanged.
		Hashtable newParams=uid.extractParameters();
		if (newParams==null)
			nickname="";
		else
			nickname=(String)newParams.get("Nickname");
		
		if (nickname==null || nickname.length()==0)
		{
			try
			{
				PPRObjectNameModelIF objectNameModel=PPRObjectNameServices.getObjectNameModel(viewer.getSession(),uid.getAdapter());
				if (objectNameModel!=null)
				{
					nickname=objectNameModel.getObjectName(viewer.getSession(), uid);
					
					if (nickname!=null)
					{
					    // A new PortalUID is built carrying all the old parameters plus Nickname;
					    // the caller's uid is not modified.
					    PortalUID newPortalUID = PortalUID.getPortalUID(uid.getAdapter(), uid.getEnvironment(), uid.getID(), uid.getType());
					    if (newParams==null)
					    	newParams=new Hashtable();
					    newParams.put("Nickname", nickname);
					    String key=null;
						Enumeration e = newParams.keys();
						while (e.hasMoreElements())
						{
							key=(String)(e.nextElement());
							newPortalUID.addParameter(key, (String)newParams.get(key));
						}

						uid=newPortalUID;
					}
				}
			}
	    	catch(CATPPRAccessError pe) 
	    	{
				System.err.println("PPRViewer.showDocument "+pe.getMessage());
				// After the error is shown, the uid is still serialized, only without a nickname.
				CATMessageServices.displayError(viewer, 2, pe);
			}
		}
		return uid.toString();
	}
	
	public String getObjectIdentifier()
	{
		// Always null here.
		return null;
	}

	/**
	 * To activate a script at the end of an AddInPerformed or an LoadInPerformed
	 */
	public void activateBookmarkPerformed(PortalUID uid)
	{
		System.out.println("--- Bookmark activation asked ---");
		CATSession session = CATSession.getCurrentSession();
		
		WEC wec = null;
		try
		{
			// The WEC holds two blocks: the specifications carry the bookmarked model UIDs, and
			// the results carry the viewpoint and annotation XML.
			wec = WECServices.restoreWEC(session, uid);
			System.out.println("Wec type : "+wec.getType());
			System.out.println("Wec description : "+wec.getDescription());
			System.out.println("Wec name : "+wec.getName());
			
			// Retrieve the first block in the wec : List of models
			// First get the specifications 
			byte[] modelsListXML = wec.getSpecifications(session);
			PortalUID[] listOfModels = null;
			System.out.print("List of model XML : ");
			for(int j=0; j<modelsListXML.length; j++)
			{
				System.out.print((char) modelsListXML[j]);
			}
			System.out.println("");
			
			// Parse the XML result
			SAXReader parser = new SAXReader();
			ViewerXMLContentHandler contentHandler = new ViewerXMLContentHandler();
			parser.setContentHandler(contentHandler);
						
			try
			{
				// On a parse failure the bookmark is not activated: nothing is loaded and no
				// script is prepared.
				parser.parse(new ByteArrayInputStream(modelsListXML));
				listOfModels = contentHandler.getListOfPortalUID();
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			} 

			// Retrieve the second block in the wec : List of data
			byte[] dataListXML = wec.getResults(session);
			System.out.print("List of data XML : ");
			for(int j=0; j<dataListXML.length; j++)
			{
				System.out.print((char) dataListXML[j]);
			}
			System.out.println("");
			
			String viewpointScript = null;
			String annotationScript = null;

			// Retrieve the XML of the viewpoint (starting tag <VIEWPOINT and ending with </VIEWPOINT>)
			// Beware it is in UTF-8
			try
			{
				// The results are decoded as UTF-8 before searching, so the tag offsets are
				// character positions, not byte positions.
				String resultStr = new String(dataListXML, "utf-8");
				int startViewpoint = resultStr.indexOf("<VIEWPOINT");
				if (startViewpoint >= 0)
				{
					String initialViewpoint = resultStr.substring(startViewpoint, resultStr.indexOf("</VIEWPOINT>")+"</VIEWPOINT>".length());
	
					// Escape the double quotes
					StringBuffer tempViewpoint = new StringBuffer(initialViewpoint.length() * 2);
					// Double quotes become \" because the fragment is embedded in ACTION strings
					// whose own attributes use \", e.g. a="1" becomes a=\"1\". The doubled buffer
					// fits even an all-quote fragment.
					for(int k=0; k<initialViewpoint.length(); k++)
					{
						if(initialViewpoint.charAt(k) == '"')
						{
							tempViewpoint.append("\\\"");
						}
						else tempViewpoint.append(initialViewpoint.charAt(k));
					}
					viewpointScript = tempViewpoint.toString();
				}
	
				// Retrieve the XML of the annotation (starting tag <Annotations and ending with </Annotations>)
				// Beware it is in UTF-8
				int startAnnot = resultStr.indexOf("<Annotations");
				if (startAnnot >= 0)
				{
					String initialAnnot = resultStr.substring(startAnnot, resultStr.indexOf("</Annotations>")+"</Annotations>".length());
					
					StringBuffer tempAnnot = new StringBuffer(initialAnnot.length() * 2);
					for(int k=0; k<initialAnnot.length(); k++)
					{
						if(initialAnnot.charAt(k) == '"')
						{
							tempAnnot.append("\\\"");
						}
						else tempAnnot.append(initialAnnot.charAt(k));
					}
					annotationScript = tempAnnot.toString();
				}
			}
			catch (Exception ee)
			{
				ee.printStackTrace();
			}
			
			System.out.println("Viewpoint = "+viewpointScript);
			System.out.println("Annot = "+annotationScript);
			// Viewpoint is always stored before annotation. When neither is found, the previous
			// scriptsToExecute is kept rather than cleared.
			int nbOfActions = 0;
			if (viewpointScript != null) nbOfActions++;
			if (annotationScript != null) nbOfActions++;

			if (nbOfActions != 0)
			{
				int pos = 0;
				scriptsToExecute = new String[nbOfActions];
				if (viewpointScript != null)
				{
					scriptsToExecute[pos++] = "<ACTION target=\\\"ENOVWebScriptableViewer\\\" archive=\\\"\\\">"+viewpointScript+"</ACTION>";
				}
				if (annotationScript != null)
				{
					scriptsToExecute[pos++] = "<ACTION target=\\\"ENOVWebAnnotationCmd\\\" archive=\\\"ENOVIAWebAnnotation\\\">"+annotationScript+"</ACTION>";
				}
			}

	        // Load mode replaces the displayed documents; the prepared scripts are meant to run
	        // once the viewer contains a document.
	        LoadInPerformed(listOfModels);
		}
		catch(WECException e)
		{
			e.printStackTrace();
		} 
		
	}
	
	/**
	 * Collects the bookmarked model UIDs from the specification XML.
	 */
	private class ViewerXMLContentHandler implements ContentHandler
	{
		PortalUID[] uidList = null;
		int count = 0;
		ViewerXMLContentHandler()
		{
			
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
		 */
		public void setDocumentLocator(Locator locator)
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#startDocument()
		 */
		public void startDocument() throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#endDocument()
		 */
		public void endDocument() throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String,
		 *      java.lang.String)
		 */
		public void startPrefixMapping(String prefix, String uri) throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
		 */
		public void endPrefixMapping(String prefix) throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
		 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		public void startElement(String uri, String lname, String qname, Attributes attr) throws SAXException
		{
			// The count must be declared before any UID element and must not be smaller than the
			// number of UIDs; fewer UIDs leave trailing null slots.
			if("BOOKMARKEDUIDS".equals(qname))
			{
				// Instantiate the list of models
				uidList = new PortalUID[Integer.parseInt(attr.getValue("number"))];
			}
			else if("UID".equals(qname))
			{
				String strUID = attr.getValue("value");
				uidList[count++] = PortalUIDServices.convertToUID(strUID);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
		 *      java.lang.String, java.lang.String)
		 */
		public void endElement(String uri, String lname, String qname) throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
		 */
		public void characters(char[] chars, int start, int length) throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
		 */
		public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String,
		 *      java.lang.String)
		 */
		public void processingInstruction(String target, String data) throws SAXException
		{
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
		 */
		public void skippedEntity(String name) throws SAXException
		{
		}
		
		/**
		 * Null when no BOOKMARKEDUIDS element was seen.
		 */
		public PortalUID[] getListOfPortalUID()
		{
			return uidList;
		}
		
	}
	
}
