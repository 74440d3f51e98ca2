package com.lanvebex.PPRNUI3DViewer.settings.model;

import com.lanvebex.catjdialog.CATKeyTableModel;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjsystem.CATXMLNode;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 3D Viewer's settings Model.
 */
public class PPR3DViewerSettingsModel extends CATKeyTableModel 
{

	/**
	 * The table
	 */
	private CATTable _table = null;
    
	/**
	 * The data 
	 */
    private Vector v_datas = null;
    
    /**
     * The tag used for the XML datas
     */
    private String settingTag = null;
	
	/**
	 * Model creation.
	 *
	 * @param table The parent table
	 * @param root The settings reference
	 */
	public PPR3DViewerSettingsModel(CATTable table, CATXMLNode root)
	{
		// The default tag "3DViewerMT" becomes the root element name when the rows are written
		// back by getXMLDatas().
		this(table, root, "3DViewerMT");
	}

	/**
	 * Model creation.
	 *
	 * @param table The parent table
	 * @param root The settings reference
	 * @param settingTag The tag used for storing the XML datas
	 */
	public PPR3DViewerSettingsModel(CATTable table, CATXMLNode root, String settingTag)
	{
		// settingTag is assigned after setDatas, so it is still null during the first refresh;
		// only getXMLDatas reads it.
		_table = table;
		setDatas(root);
		this.settingTag = settingTag;
	}

	/**
	 * The settings passed as CAT node.
	 */
	public void setDatas(CATXMLNode root)
	{
		// With a null root, v_datas keeps its previous value. At construction it stays null, and
		// the row methods below all need it non-null.
		if(root!=null)
		{
			// Creates the data model
			v_datas = new Vector();
	        Enumeration children = root.getChildren();
	        while(children.hasMoreElements())
	        {
	        	CATXMLNode node = (CATXMLNode)children.nextElement();
	        	// Each child adds one row whatever its tag name. A missing "value" attribute gives
	        	// an empty row, so the row count always equals the child count.
	        	String value = node.getAttr("value","");
	        	v_datas.addElement(value);
	        }
			
	        // Updates the table
			refreshContent();
		}
	}

	/**
	 * Creates a new row
	 *
	 * @param key The row key
	 */
	public void addRow( String key)
	{
		v_datas.addElement( key);

		// Updates the table
		refreshContent();
	}

	/**
	 * Edits a row
	 *
	 * @param key The row key
	 * @param row The row position
	 */
	public void updateRow(String key, String row)
	{
		// row is a decimal index string, and a non-numeric one throws NumberFormatException. An
		// index at or past the end appends instead of replacing.
		if((v_datas!=null) && (Integer.parseInt(row)<v_datas.size()))
		{
			v_datas.setElementAt( key, Integer.parseInt(row));
		}
		else
			v_datas.addElement( key);
		
		// Updates the table
		refreshContent();
	}

	/**
	 * Return the number of rows in the table.
	 *
	 * @return the number of rows
	 * @see CATKeyTableModel#getKeyCount
	 */
	public int getKeyCount()
	{
		return v_datas.size();
	}


	/**
	 * Return a list of keys (one per row).
	 * Return a list of Strings, one for each keys, starting at row number 'startRow'
	 * and ending with row number 'startRow'+'rows.length'.
	 *
	 * @see CATKeyTableModel#getKeys
	 */
	public void getKeys(int startRow, String[] rows)
	{
		for (int i=0; i<rows.length; i++)
		{
			// Keys are row positions as decimal strings, e.g. startRow 5 with three slots gives
			// "5", "6", "7"; getCell and deleteRows parse them back.
			rows[i] = Integer.toString(i + startRow);
		}
	}


	/**
	 * Return the number of columns in the table.
	 *
	 * @return the number of columns.
	 * @see CATKeyTableModel#getColumnCount
	 */
	public int getColumnCount()
	{
		return 1;
	}


	/**
	 * Return the title of a column.
	 *
	 * @param aColumn Index of the column.
	 * @return the string displayed in the header of the column.
	 * @see CATKeyTableModel#getColumnTitle
	 */
	public String getColumnTitle(int aColumn)
	{
		String string = "";

		switch (aColumn)
		{
	        // Uses the English literal when there is no table to supply the translated title.
	        case 0:  string = (_table == null ? "Supported Type" : _table.getNLS("ColumnType", "Supported Type")); break;
	        default: 
		}

		return string;
	}

	/**
	 * Return the String specifying the datas for a cell.
	 *
	 * @param key The row key
	 * @param column the column index
	 */
	public String getCell(String key, int column)
	{
		String ret_value = null;
	    int    row	     = Integer.parseInt(key);	

		ret_value = (String)v_datas.elementAt(row);
	    
		return ret_value;
	}

	/**
	 * Delete rows.
	 *
	 * @param keys the keys of the rows
	 */
	public void deleteRows(String[] keys)
	{
		int[] rows = new int[keys.length];
		for( int i=0; i < keys.length; i++)
		{
			rows[i] = Integer.parseInt(keys[i]);
		}
		removeRows(v_datas, rows);

		// Updates the table
		refreshContent();
	}
	
	/**
	 * Removes the rows at the given indexes, sorted here in place, from the highest index down so
	 * earlier removals don't shift later ones.
	 *
	 * @param v_datas The vector containing the data.
	 * @param rows The indexes of the rows.
	 */
	public static void removeRows(Vector v_datas, int[] rows)
	{
		Arrays.sort(rows);
		for( int i=rows.length - 1; i >= 0; i--)
		{
			v_datas.removeElementAt( rows[i]);
		}
	}

	/**
	 * Returns the properties as XML data 
	 * 
	 * @param v_datas The vector containing the data.
	 * @param tagName The root tag of the XML data.
	 * 
	 * @return the XML data.
	 */
	public static final String getXMLDatas(Vector v_datas, String tagName)
	{
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><"+tagName+">");
		
		int size = v_datas.size();
		for(int i=0; i<size; i++)
		{
			String value =escapeXML((String)v_datas.elementAt(i));
			// Values are written escaped, one MimeType element each, e.g. ["a","b"] with tag
			// "T" gives <T><MimeType value="a"/><MimeType value="b"/></T>.
			xml.append("<MimeType "+"value=\""+value+"\"/>");
		}
		
		xml.append("</"+tagName+">");
		
		return xml.toString();
	}

	/**
	 * Returns the value escaped for an XML attribute between double quotes.
	 */
	public static String escapeXML(String value)
	{
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Returns the properties as XML data
	 * 
	 * @return the XML data.
	 */
	public String getXMLDatas()
	{
		return getXMLDatas(v_datas, this.settingTag);
	}
	
}
