/*
 * Holds the explorer paths as a Vector of strings and shows them as a single table column titled
 * Path. Rows come from the Path attribute of each child of an XML node and go back out as XML
 * through getXMLDatas; every method that changes rows calls refreshContent so the table redraws.
 */
package com.lanvebex.PPRNUI3DViewer.controller.settings.model;

import com.lanvebex.PPRNUI3DViewer.settings.model.PPR3DViewerSettingsModel;
import com.lanvebex.catjdialog.CATTableModel;
import com.lanvebex.catjsystem.CATXMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class PPR3DExplorerSettingsModel extends CATTableModel {

	/**
	 * One String per row, in table order.
	 */
	private Vector v_datas = null;
	
	public PPR3DExplorerSettingsModel(CATXMLNode datas) {
		super();		
		setDatas(datas);
	}
	
	/**
	 * A null node keeps the current rows; otherwise the rows are rebuilt, and a child without a
	 * Path attribute becomes the row "none".
	 */
	public void setDatas(CATXMLNode datas) {
		if (datas == null)
			return;
		this.v_datas = new Vector();
		Enumeration children = datas.getChildren();
		while (children.hasMoreElements()) {
			CATXMLNode node = (CATXMLNode) children.nextElement();
			this.v_datas.addElement(node.getAttr("Path", "none"));
		}
		refreshContent();
	}

	
	public void addRow(String value) {
		this.v_datas.addElement(value);
		
		refreshContent();
	}	
	
	/**
	 * index must lie between 0 and size-1, or Vector throws ArrayIndexOutOfBoundsException.
	 */
	public void updateRow(String value, int index) {
		this.v_datas.setElementAt(value, index);
		refreshContent();
	}
	
	public int getRowCount() {
		return this.v_datas.size(); 
	}

	public int getColumnCount() { 
		return 1; 
	}

	public String getColumnTitle(int col) { 
		if (col == 0)
			return "Path";
		else
			return (""); 
	}


	/**
	 * col is ignored because there is only one column.
	 */
	public String getCell(int row, int col) { 
		return this.v_datas.elementAt(row).toString();
	}

	
	public void deleteRows(int[] index) {
		// A copy of the indices is passed, so the caller's selection array stays as given.
		PPR3DViewerSettingsModel.removeRows(this.v_datas, index.clone());
		refreshContent();
	}
	
	/**
	 * Each row becomes one Sharing element, its path escaped. For example, rows a and b give
	 * <Sharing Path="a"/><Sharing Path="b"/> inside the root.
	 */
	public StringBuffer getXMLDatas() {
		StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><3DExplorerSettings>");
		for (int i = 0, nb = this.v_datas.size(); i < nb; i ++) 
			buf.append("<Sharing Path=\"").append(PPR3DViewerSettingsModel.escapeXML(this.v_datas.elementAt(i).toString())).append("\"/>");
		buf.append("</3DExplorerSettings>");
		return buf;
	}	
}
