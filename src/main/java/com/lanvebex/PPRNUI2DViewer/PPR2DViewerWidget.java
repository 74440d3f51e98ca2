package com.lanvebex.PPRNUI2DViewer;

import com.lanvebex.PPRNBbase.exception.CATPPRCtrlError;
import com.lanvebex.PPRNBbase.exception.CATPPRWidgetError;
import com.lanvebex.PPRNBbase.notification.PPR2DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionDescriptionImpl;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.services.adapter.PPRAdapterServices;
import com.lanvebex.PPRNBregistry.services.viewer.PPRViewerServices;
import com.lanvebex.catjdialog.CAT2DViewer;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATMessageServices;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnuiviewer.PPRViewerWidget;

import java.util.Vector;

public class PPR2DViewerWidget extends PPRViewerWidget
{
	public CAT2DViewer viewer;
	
    public PPR2DViewerWidget(CATDialog dialog, String widgetName)
    {
    	super(dialog, widgetName, "PPR2DViewerWidget");

		// The callback is registered on the hookup of the current session, and the method name
		// string must match onOpenDocs below.
		CATHookup hookup = CATHookup.getHookup(CATSession.getCurrentSession());
    	/** 
    	 * ajout du callback sur la notification ouvrir document de la 2D View
    	 */
    	hookup.addCallback(new PPR2DVOpenDocsNotification(), this, "onOpenDocs", null);
    }//PPR2DViewerWidget
    
    /**
     * Lecture des settings
     * @param iSession
     * @return - le tableau des extensions 2D supportees, null en cas d'erreur
	 */
	protected String[] readSettings(CATSession iSession)
	{
		// Stays null if reading the extensions throws before the array is built, so callers can
		// receive null rather than an empty array.
		String[] tabAdpExt = null;
    	try
    	{
    		Vector tmpVect = PPRViewerServices.getListOfSupported2DExtensions(iSession);

			int sizeTab = tmpVect.size();
			tabAdpExt = new String[sizeTab];
			for (int i = 0; i < sizeTab; i++) {
				// An exception here is caught below after the array exists, so the array is
				// returned with its remaining slots still null.
				tabAdpExt[i] = (String) tmpVect.elementAt(i);
			}
		}//try
		catch (Exception e)
		{
            e.printStackTrace();
		}//catch
        
    	return tabAdpExt;
	}//readSettings

    public String getCtrlName()
    {
    	return "2DViewerWD";
    }//getCtrlName
    
    public ActionDescription[] getSupportedActions()
	{
		ActionDescription[] actions = new ActionDescription[2];
		
		String[] tabAdpExt = null;
    	// Falls back to the current session when the widget has no session of its own.
    	if (getSession() != null) tabAdpExt = readSettings(getSession());
    	else tabAdpExt = readSettings(CATSession.getCurrentSession());
    	
        // tabAdpExt can be null here when reading the settings failed.
        actions[0] = new ActionDescriptionImpl(getNLS("TagLoadInViewer", "Load in viewer"), tabAdpExt, "$/I_CMD_PNRLoad2DViewer.gif");    
        ((ActionDescriptionImpl) actions[0]).setMethodActionName("LoadInPerformed"); 
        ((ActionDescriptionImpl) actions[0]).setInputType(2);
        
        String[] tabWvbExt = {"wvb2d"};
        actions[1] = new ActionDescriptionImpl("Activate", tabWvbExt, "$/I_CMD_PNRLoad2DViewer.gif");
        ((ActionDescriptionImpl) actions[1]).setMethodActionName("activateBookmarkPerformed");
        ((ActionDescriptionImpl) actions[1]).setInputType(2);
        
        return actions;
	}//getSupportedActions

	/** 
	 * Overridable method from the notification after the asynchroneous initialization of each viewers
	 * implementation of the PPR 2D Viewer Widget
	 */
	public void onAfterInitAdaptersKO(PortalUID[] choicesID, CATPPRCtrlError cre) 
	{
		if (cre != null)
		{
			CATPPRWidgetError pwe = new CATPPRWidgetError(cre,"PPRNUI2DViewer","check_error");
			if (choicesID != null && choicesID.length > 0) 
			{
				// Parameter 1 of the message is the name of the first choice's adapter only.
				pwe.setParameter(1, PPRAdapterServices.getAdapterNLSName(viewer.getSession(),choicesID[0].getAdapter()));
			}//if
		    // Display nls error 
			CATMessageServices.displayError(viewer, 2, pwe);
		}//if cre != null
	}//onAfterInitAdaptersKO

	protected void showDocument(PortalUID[] choicesID) 
	{
	    if (choicesID != null)
	    {
    	    String[] addresses = new String[1];
    	    // Only the first identifier is opened, in one new 2D viewer, so a non-null array must
    	    // hold at least one element.
    	    addresses[0] = getPortalUIDAsString(choicesID[0], viewer);
    	    viewer.openInNew2DViewerAndExecuteScripts(addresses,scriptsToExecute);
    	    // As in the 3D widget, the scripts are used by one load only.
    	    scriptsToExecute = null;
	    }//if
        
        // The focus notification is processed even when choicesID is null and nothing was opened.
        processFocusNotification();
	}//showDocument
	
	/**
	 * Definition du callback sur la notification ouvrir des documents
	 */
    public void onOpenDocs(CATDialog iCaller,CATNotification iSelectNotif,Object iWhat)
    {
    	// The cast relies on this callback being registered only for PPR2DVOpenDocsNotification in
    	// the constructor.
    	PortalUID[] documents = ((PPR2DVOpenDocsNotification)iSelectNotif).getDocumentsID();
    	if (documents != null)
    	{
    	    this.LoadInPerformed(documents);
    	}//if
    }//onOpenDocs

}//PPR2DViewerWidget
