// Stand-in of the portal host: a table model by row index.
package com.lanvebex.catjdialog;

public abstract class CATTableModel
{
	/**
	 * The stand-in has no screen to redraw.
	 */
	public void refreshContent()
	{
	}

	public abstract int getRowCount();

	public abstract int getColumnCount();

	public abstract String getColumnTitle(int column);

	public abstract String getCell(int row, int column);
}
