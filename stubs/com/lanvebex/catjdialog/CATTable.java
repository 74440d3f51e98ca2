// Stand-in of the portal host: a table control, its selection and its toolbar.
package com.lanvebex.catjdialog;

public class CATTable extends CATDialog
{
	private CATTableModel _model;
	private CATKeyTableModel _keyModel;
	private CATMenuModel _toolbar;
	private int[] _selectedRows;
	private String[] _selectedKeys;

	public CATTable(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setModel(CATTableModel model)
	{
		_model = model;
	}

	public void setKeyModel(CATKeyTableModel model)
	{
		_keyModel = model;
	}

	public void setToolbar(CATMenuModel toolbar)
	{
		_toolbar = toolbar;
	}

	/**
	 * The kind of notification the toolbar sends, with the command of the item chosen.
	 */
	public CATNotification getToolbarNotification()
	{
		return new CATMenuNotification(null);
	}

	public int[] getAllRowSelected()
	{
		return _selectedRows;
	}

	public void setSelectedRow(int[] rows)
	{
		_selectedRows = rows;
	}

	public String[] getSelectedKeys()
	{
		return _selectedKeys;
	}

	public void setSelectedKeys(String[] keys)
	{
		_selectedKeys = keys;
	}

	/**
	 * The model's rows, one a line: the row (or key), then its cells.
	 */
	public String toString()
	{
		StringBuffer rows = new StringBuffer();
		if (_keyModel != null)
		{
			String[] keys = new String[_keyModel.getKeyCount()];
			_keyModel.getKeys(0, keys);
			for (int i = 0; i < keys.length; i++)
			{
				rows.append(keys[i]).append(':');
				for (int c = 0; c < _keyModel.getColumnCount(); c++)
					rows.append(' ').append(_keyModel.getCell(keys[i], c));
				rows.append('\n');
			}
		}
		else if (_model != null)
		{
			for (int i = 0; i < _model.getRowCount(); i++)
			{
				rows.append(i).append(':');
				for (int c = 0; c < _model.getColumnCount(); c++)
					rows.append(' ').append(_model.getCell(i, c));
				rows.append('\n');
			}
		}
		return rows.toString();
	}
}
