// Stand-in of the portal host: error boxes, printed to standard error (no message box here).
package com.lanvebex.catjdialog;

public class CATDocumentManager
{
	public static CATDocumentManager getDocumentManager(CATDialog dialog)
	{
		return new CATDocumentManager();
	}

	public void errorBox(Throwable error, String component, int level)
	{
		CATMessageServices.displayError(null, level, error);
	}
}
