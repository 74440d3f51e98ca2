/*
 * Tests the shared-files tree. The tree controller refuses to open without the W3N licence, so the
 * other tests build LocalFileTreeModel directly from the explorer settings the shares dialog
 * saves. The roots are the shared paths as saved, and each directory's children are its entries. A
 * file's contextual menu lists the registered actions that apply to it.
 */
package com.lanvebex.PPRNUI3DViewer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvebex.PortalTestCase;
import com.lanvebex.PPRNBregistry.action.model.ActionMenuModel;
import com.lanvebex.PPRNUI3DViewer.controller.model.LocalFileTreeModel;
import com.lanvebex.PPRNUI3DViewer.controller.settings.PPR3DExplorerSettings;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTree;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.File;
import java.io.StringReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

public class ViewerTreeControlerTest extends PortalTestCase
{
	private String shared;
	private LocalFileTreeModel model;

	@Test
	public void theTreeIsRefusedWithoutTheW3NLicence()
	{
		try
		{
			// This call must throw a RuntimeException whose message names W3N.prd.
			new ViewerTreeControler().onCreate(root, new CATNotification(), null);
			fail("the tree opened without a licence");
		}
		catch (RuntimeException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("W3N.prd"));
		}
	}

	/**
	 * Behind the licence: the model built from the shared directories that the shares dialog saved.
	 */
	@Before
	public void createModel() throws Exception
	{
		// Creates one file and one subdirectory under a shared directory. The directory is then
		// added twice, once with and once without a trailing slash, so the two spellings become
		// separate roots.
		file("shared/plan.pdf", "plan");
		new File(tmp.getRoot(), "shared/parts").mkdirs();
		shared = new File(tmp.getRoot(), "shared").getPath();
		PPR3DExplorerSettings dialog = new PPR3DExplorerSettings(root, "PPR3DExplorerSettings");
		dialog.onCreate(root, new CATNotification(), null);
		dialog.qPath.setText(shared);
		dialog.addAction(dialog.qPath, new CATNotification(), null);
		dialog.qPath.setText(shared + "/");
		dialog.addAction(dialog.qPath, new CATNotification(), null);
		dialog.settings.sendNotification(new CATMenuNotification("bt_Save"));

		// The saved settings are read back as XML from the session's environment, and the parsed
		// node becomes the model's source.
		byte[] xml = new CATSetting(session.getEnv(), true).getXML("PPRNavigator", "3DExplorerSettings", null);
		model = new LocalFileTreeModel(CATXMLNode.createNode(new StringReader(new String(xml))));
		model.setContextualMenuModel(new ActionMenuModel(new CATTree(root, "_tree")));
	}

	private static String children(Enumeration nodes)
	{
		// The nodes are sorted in a TreeSet so the result does not depend on directory listing
		// order.
		TreeSet sorted = new TreeSet(Collections.list(nodes));
		String all = "";
		for (Object node : sorted)
			all += node + ";";
		return all;
	}

	@Test
	public void theSharedDirectoriesAreTheRootsWithTheirEntries()
	{
		// Both spellings list the same entries, each joined to the directory with a single slash.
		assertEquals(shared + ";" + shared + "/;", children(model.getChildren(model.getRoot())));
		assertEquals(shared + "/parts;" + shared + "/plan.pdf;", children(model.getChildren(shared)));
		assertEquals(shared + "/parts;" + shared + "/plan.pdf;", children(model.getChildren(shared + "/")));

		assertEquals("plan.pdf", model.getLabel(shared + "/plan.pdf"));
		// A path with no name part is labelled with the path itself.
		assertEquals("/", model.getLabel("/"));
		assertEquals("ShComp", model.getIcon(model.getRoot()));
		assertEquals("PUFolder", model.getIcon(shared + "/parts"));
		assertEquals("PUFile", model.getIcon(shared + "/plan.pdf"));
	}

	@Test
	public void aFileMenuListsTheRegisteredActions()
	{
		CATMenuModel menu = model.getContextualMenu(shared + "/plan.pdf");

		assertEquals("PPR3DVExternalViewer;", children(menu.getItems(null, null)));
		assertEquals("Open in external viewer", menu.getItemLabel("PPR3DVExternalViewer", null));
		assertEquals("", children(model.getContextualMenu(shared + "/parts").getItems(null, null)));
		// manual.html is created as a directory, so its menu is empty like the parts folder.
		new File(shared, "manual.html").mkdir();
		assertEquals("", children(model.getContextualMenu(shared + "/manual.html").getItems(null, null)));
	}
}
