// Stand-in of the portal host: the 3D viewer widget's reply with its documents.
package com.lanvebex.PPRNBbase.notification;

import com.lanvebex.catjdialog.CATNotification;

public class PPR3DVSendDocsNotification extends CATNotification
{
	private String[] _documents;

	public String[] getDocumentsID()
	{
		return _documents;
	}

	public void setDocumentsID(String[] documents)
	{
		_documents = documents;
	}
}
