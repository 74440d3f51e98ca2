// Stand-in of the portal host: asks the 3D viewer widget to open or add documents.
package com.lanvebex.PPRNBbase.notification;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATNotification;

public class PPR3DVOpenDocsNotification extends CATNotification
{
	public static final String OPEN_DOC = "OPEN_DOC";
	public static final String ADD_DOC = "ADD_DOC";

	private PortalUID[] _documents;
	private String _commandID;

	public PortalUID[] getDocumentsID()
	{
		return _documents;
	}

	public void setDocumentsID(PortalUID[] documents)
	{
		_documents = documents;
	}

	public String getCommandID()
	{
		return _commandID;
	}

	public void setCommandID(String commandID)
	{
		_commandID = commandID;
	}
}
