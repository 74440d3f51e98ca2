package com.lanvebex.PPRNUI3DViewer.controller.model;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATTableModel;

import java.io.File;
import java.util.Vector;

/**
 * The table model listing Portal UIDs
 */
public class PortalUIDModel extends CATTableModel{


	Vector uids = new Vector();

	/**
	 * Rows are listed in insertion order. This class only ever appends to them.
	 */
	public String getRowValue(int iRow){
		return uids.elementAt(iRow).toString();
	}
	/**
	 * Transforms a file path, or each file of a directory, into a Portal UID
	 * and adds it to the table.
	 */
	public void addData(String iFileName){
		// A plain file adds one RemoteFile UID. Anything else is listed one level deep and adds
		// only its plain files, with no recursion. A path that cannot be listed adds nothing and
		// causes no refresh.
		File lFile = new File(iFileName);
		if(lFile.isFile()){
			int lPoint = iFileName.lastIndexOf(".");
			String lType="";
			// The type is the text after the last '.' in the whole path, or empty if there is
			// none. For example, "/d/report.txt" gives "txt".
			if(lPoint!=-1){ // The extension gives the type
				lType = iFileName.substring(lPoint + 1);
			}
			PortalUID lPortalUID = PortalUID.getPortalUID("RemoteFile","default",iFileName,lType);
			uids.addElement(lPortalUID);
			refreshContent();
		}else{
			String[] lFiles =  lFile.list();
			if (lFiles != null) {
				System.out.println("lst_files="+lFiles.length);
				String lSeparator  = File.separator;
				for (int i = 0, n = lFiles.length; i < n; i++) { 
					String lFSName = lFile.getPath()+lSeparator+lFiles[i];
					System.out.println("fs_name="+lFSName);
					File lSubFile = new File(lFSName);
					if(lSubFile.isFile()){
						lFSName = lSubFile.getPath();
						int lPoint = lFSName.lastIndexOf(".");
						String lType="";
						if(lPoint!=-1){ // The extension gives the type
							lType = lFSName.substring(lPoint + 1);
						}
						PortalUID lPortalUID = PortalUID.getPortalUID("RemoteFile","default",lFSName,lType);
						uids.addElement(lPortalUID);
					}
				}
				// Refreshes once after the whole directory, even when no entry was added.
				refreshContent();
			}
		}

	}

	public int getColumnCount() {
		return 1;
	}

	public String getColumnTitle(int iColumn) {
		return "Convert to Portal UID";
	}	

	public int getRowCount() {
		return uids.size();
	}

	public String getCell(int iRow, int iColumn) {
		return uids.elementAt(iRow).toString();
	}	
}
