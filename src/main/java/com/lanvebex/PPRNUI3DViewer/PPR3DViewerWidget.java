/*
 * Connects a 3D viewer to the portal's widget actions and notifications. The constructor reads the
 * supported 3D extensions. It then registers two callbacks on the current session's hookup: one
 * answers document requests, the other opens or adds documents. getSupportedActions turns the
 * extension list into a load action, a bookmark-activate action and, when the viewer reports 3D
 * descriptors, an add action. showDocument turns the chosen UIDs into addresses, then either opens
 * them in a new viewer with the pending scripts or adds them to the first existing viewer,
 * depending on loadMode.
 */
package com.lanvebex.PPRNUI3DViewer;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.notification.PPR3DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVRequestDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVSendDocsNotification;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.services.adapter.PPRAdapterServices;
import com.lanvebex.PPRNBregistry.services.viewer.PPRViewerServices;
import com.lanvebex.catjdialog.CAT3DViewer;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATMessageServices;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATViewerDescriptor;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnuiviewer.PPRViewerWidget;

import java.util.Vector;

public class PPR3DViewerWidget extends PPRViewerWidget
{
	public CAT3DViewer viewer;
	
    public PPR3DViewerWidget(CATDialog dialog, String widgetName)
    {
    	// Appel au super
        super(dialog, widgetName, "PPR3DViewerWidget");
        
        // Lecture des settings
        readSettings(dialog.getSession());
        
        // The hookup finds callbacks by method name, so onRequestDocs and onOpenDocs must keep
        // these exact names.
        CATHookup hookup = CATHookup.getHookup(CATSession.getCurrentSession());

        /** 
    	 * ajout du callback sur la notification demande d'envoi des documents
    	 */
    	hookup.addCallback(new PPR3DVRequestDocsNotification(), this, "onRequestDocs", null);
    	
    	/** 
    	 * ajout du callback sur les notifications ouvrir document et ajouter document de la 3D View
    	 */
    	hookup.addCallback(new PPR3DVOpenDocsNotification(), this, "onOpenDocs", null);
        
    }//PPR3DViewerWidget
    
    /**
     * Lecture des settings
     * @param iSession
     * @return - le tableau des extensions 3D supportees
     */
    protected String[] readSettings(CATSession iSession)
    {
        String[] tabAdpExt = null;
    	// Any exception from the services call goes straight to the caller, because nothing here
    	// catches it.
    	Vector tmpVect = PPRViewerServices.getListOfSupported3DExtensions(iSession);
		int sizeTab = tmpVect.size();
		tabAdpExt = new String[sizeTab];
		// The copy keeps the vector's order, so a vector of three extensions gives a three-element
		// array in the same order.
		for (int i = 0; i < sizeTab; i++)
			tabAdpExt[i] = (String) tmpVect.elementAt(i);
		return tabAdpExt;
    }//readSettings
    
    public String getCtrlName()
    {
    	return "3DViewerWD";
    }//getCtrlName
    
    public ActionDescription[] getSupportedActions()
    {
    	CATViewerDescriptor[] viewersDescription3D = viewer.getDescriptors3D();
		// There are three slots only when the viewer reports 3D descriptors, and two otherwise;
		// the add action below fills the third slot under the same test.
		ActionDescription[] actions = (viewersDescription3D != null)? new ActionDescription[3] : new ActionDescription[2];
		
		String[] tabAdpExt = null;
    	// Uses the widget's own session when it has one, and otherwise the current session.
    	if (getSession() != null) tabAdpExt = readSettings(getSession());
    	else tabAdpExt = readSettings(CATSession.getCurrentSession());
    	
        // Load and add share one extension list, and the method-name strings must match the public
        // methods that the action calls.
        actions[0] = new ActionDescriptionImpl(getNLS("TagLoadInViewer", "Load in viewer"), tabAdpExt, "$/I_CMD_PNRLoad3DViewer.gif");    
        ((ActionDescriptionImpl) actions[0]).setMethodActionName("LoadInPerformed"); 
        ((ActionDescriptionImpl) actions[0]).setInputType(20);
        
        // Bookmark activation applies only to the single extension wvb3d.
        String[] tabWvbExt = {"wvb3d"};
        actions[1] = new ActionDescriptionImpl("Activate", tabWvbExt, "$/I_CMD_PNRLoad3DViewer.gif");
        ((ActionDescriptionImpl) actions[1]).setMethodActionName("activateBookmarkPerformed");
        ((ActionDescriptionImpl) actions[1]).setInputType(2);
        
        if (viewersDescription3D != null)
        {
            actions[2] = new ActionDescriptionImpl(getNLS("TagAddInViewer", "Add in viewer"), tabAdpExt, "$/I_CMD_PNRAdd3DViewer.gif");    
            ((ActionDescriptionImpl) actions[2]).setMethodActionName("AddInPerformed"); 
            ((ActionDescriptionImpl) actions[2]).setInputType(20);
        }//if
        
        return actions;
    }//getSupportedActions

    /** 
	 * Overridable method from the notification after the asynchroneous initialization of each viewers
	 * implementation of the PPR 3D Viewer Widget
	 */
	public void onAfterInitAdaptersKO(PortalUID[] choicesID, CATPPRCtrlError cre) 
	{
		// A null error means nothing is shown.
		if (cre != null)
		{
			CATPPRWidgetError pwe = new CATPPRWidgetError(cre,"PPRNUI3DViewer","check_error");
			// Only the first choice's adapter names the error, even when several documents were
			// chosen.
			if (choicesID != null && choicesID.length > 0)
            {
				pwe.setParameter(1, PPRAdapterServices.getAdapterNLSName(viewer.getSession(),choicesID[0].getAdapter()));
            }//if
		    // Display nls error 
			CATMessageServices.displayError(viewer, 2, pwe);
		}//if cre != null 
	}//onAfterInitAdaptersKO


	protected void showDocument(PortalUID[] choicesID)
	{
		// Returning early here also skips the focus notification at the end.
		if (choicesID == null) return;
		
	    // The addresses stay at the same index as their UIDs, and a null UID keeps a null slot.
	    String[] addresses = new String[choicesID.length];
	    for (int i  = 0; i < choicesID.length; i++)
	    {
	    	if (choicesID[i] != null)
	    		addresses[i] = getPortalUIDAsString(choicesID[i], viewer);
	    	else
	    		addresses[i] = null;
	    }//for
	    
        // When loadMode is true the documents open in a new viewer; otherwise they are added to
        // the existing one.
        if (loadMode)
        {
        	viewer.openInNew3DViewerAndExecuteScripts(addresses,scriptsToExecute);
    	    // The pending scripts run with one load only, and are then dropped.
    	    scriptsToExecute = null;
        }//if
        else
        {
    	    CATViewerDescriptor[] viewersDescription3D = viewer.getDescriptors3D();
    	    // The documents go to the first descriptor's viewer; with no descriptors the add does
    	    // nothing.
    	    if (viewersDescription3D != null) viewer.addInViewer(addresses, viewersDescription3D[0].getViewerID()); 
        }//else
	    // loadMode is cleared after every show, so each later load must set it again.
	    loadMode = false;
	    
	    processFocusNotification();
	}//showDocument
	
	/**
	 * Definition du callback sur la notification ouvrir des documents
	 */
    public void onOpenDocs(CATDialog iCaller,CATNotification iSelectNotif,Object iWhat)
    {
    	// The cast requires the hookup to deliver this callback only for open-docs notifications,
    	// as the constructor registers it.
    	PPR3DVOpenDocsNotification notif = ((PPR3DVOpenDocsNotification)iSelectNotif);
        PortalUID[] documents = notif.getDocumentsID();
    	String cmdIdentifier = notif.getCommandID();
    	// A null or unrecognised command ID is ignored without any action.
    	if (cmdIdentifier != null)
    	{
	    	if (cmdIdentifier.equals(PPR3DVOpenDocsNotification.OPEN_DOC))
	    	{
	    	    this.LoadInPerformed(documents);
	    	}//if
	    	else if (cmdIdentifier.equals(PPR3DVOpenDocsNotification.ADD_DOC))
	    	{
	    	    this.AddInPerformed(documents);
	    	}//if
    	}//if
    }//onOpenDocs
    
    /**
	 * Definition du callback sur la notification demande d'envoi des documents
	 */
    public void onRequestDocs(CATDialog iCaller,CATNotification iSelectNotif,Object iWhat)
    {
    	String[] documents = viewer.getDocuments();
    	// When the viewer has no documents, no reply notification is sent.
    	if (documents == null) return;
    	
    	PPR3DVSendDocsNotification cdsn = new PPR3DVSendDocsNotification();
		cdsn.setDocumentsID(documents);
		
		CATHookup importHookup = CATHookup.getHookup(CATSession.getCurrentSession());
		// The reply goes through the current session's hookup, the same one the request callback
		// was registered on.
		importHookup.sendNotification(cdsn);
    }//onRequestDocs

}//PPR3DViewerWidget
