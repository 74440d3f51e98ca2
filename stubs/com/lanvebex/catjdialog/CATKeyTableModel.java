// Stand-in of the portal host: a table model by row key.
package com.lanvebex.catjdialog;

public abstract class CATKeyTableModel
{
	/**
	 * The stand-in has no screen to redraw.
	 */
	public void refreshContent()
	{
	}

	public abstract int getKeyCount();

	public abstract void getKeys(int startRow, String[] rows);

	public abstract int getColumnCount();

	public abstract String getColumnTitle(int column);

	public abstract String getCell(String key, int column);
}
