/*
 * Sets up the local-file explorer tree when its dialog is created. onCreate registers this object
 * as a session listener and reads the PPRNavigator 3DExplorerSettings XML, with an empty element
 * as the default. It builds a LocalFileTreeModel from that XML and installs it in _tree with an
 * ActionMenuModel for contextual menus, then expands the root. close only prints the user id of
 * the ending session.
 */
package com.lanvebex.PPRNUI3DViewer.controller;

import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNUI3DViewer.controller.model.LocalFileTreeModel;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTree;
import com.lanvebex.catjsystem.CATISessionListener;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.StringReader;

public class ViewerTreeControler implements CATISessionListener{

	/**
	 * Must be assigned before onCreate runs, because onCreate uses it without a null check.
	 */
	public  CATTree  _tree;

  public void onCreate(CATDialog iDialog,CATNotification iNotif, Object iObject){
		iDialog.checkProductLicense("W3N.prd");//On VALIDE le prd W3N

		iDialog.getSession().addSessionListener(this);
		CATXMLNode lRoot=null;
    try {
		final CATSetting lSetting = new CATSetting(iDialog.getSession().getEnv(),true);
		byte[] lXML = lSetting.getXML("PPRNavigator","3DExplorerSettings",DEFAULT_3DEXPLORERSETTINGS.getBytes());
		String lStringXML = new String(lXML);
	    StringReader lStrReader = new StringReader(lStringXML);
		lRoot = CATXMLNode.createNode(lStrReader);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    // If reading or parsing failed, lRoot is null and the model shows a root with no shared
    // directories.
    LocalFileTreeModel model = new LocalFileTreeModel(lRoot);
    // The menu model is set before the model is installed, because getContextualMenu uses it
    // without a check.
    model.setContextualMenuModel(new ActionMenuModel(_tree));
    _tree.setModel(model);
    _tree.expand(_tree.getModel().getRoot());
	}

	public void close(CATSession iSession){
		System.out.println("Session over :"+iSession.getUserID());
	}

	/**
	 * The default explorer settings
	 */
	private final static String DEFAULT_3DEXPLORERSETTINGS =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		"<3DExplorerSettings>" +
		"</3DExplorerSettings>";
}
