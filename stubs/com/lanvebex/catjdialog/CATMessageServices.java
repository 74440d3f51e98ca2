// Stand-in of the portal host: error display, printed to standard error (no message box here).
package com.lanvebex.catjdialog;

public class CATMessageServices
{
	public static void displayError(CATDialog dialog, int level, Throwable error)
	{
		System.err.println("Error: " + error.getMessage());
	}
}
