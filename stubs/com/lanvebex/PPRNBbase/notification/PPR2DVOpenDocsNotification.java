// Stand-in of the portal host: asks the 2D viewer widget to open documents.
package com.lanvebex.PPRNBbase.notification;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATNotification;

public class PPR2DVOpenDocsNotification extends CATNotification
{
	private PortalUID[] _documents;

	public PortalUID[] getDocumentsID()
	{
		return _documents;
	}

	public void setDocumentsID(PortalUID[] documents)
	{
		_documents = documents;
	}
}
