/*
 * Tests the 3D viewer types dialog built on PPRCtrlViewerSettings. The defaults cgr, wrl and stl
 * appear when no settings file exists. Each add, update or delete is saved at once, so a newly
 * opened dialog sees it. Empty text adds nothing and writes no file. bt_Default saves the viewer's
 * defaults, and bt_Undo restores the rows this dialog read when it was created.
 */
package com.lanvebex.PPRNUI3DViewer.settings.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanvebex.PortalTestCase;
import com.lanvebex.PPRNUI3DViewer.settings.PPR3DViewerSettings;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;

import java.io.File;

import org.junit.Test;

public class PPRCtrlViewerSettingsTest extends PortalTestCase
{
	private PPR3DViewerSettings open()
	{
		PPR3DViewerSettings dialog = new PPR3DViewerSettings(root, "PPR3DViewerSettings");
		dialog.onCreate(root, new CATNotification(), null);
		return dialog;
	}

	/**
	 * Types text into the field and then calls the add callback with the field as its caller.
	 */
	private static void add(PPRCtrlViewerSettings dialog, String text)
	{
		dialog.qType.setText(text);
		dialog.addAction(dialog.qType, new CATNotification(), null);
	}

	@Test
	public void rowsAreAddedAndUpdatedAndSavedAtOnce() throws Exception
	{
		PPR3DViewerSettings dialog = open();
		assertEquals("0: cgr\n1: wrl\n2: stl\n", dialog.settings.toString());
		add(dialog, "xyz");
		assertEquals("", dialog.qType.getText());
		// The field is cleared, and a newly opened dialog already shows the new row, so adding
		// saves at once.
		assertEquals("0: cgr\n1: wrl\n2: stl\n3: xyz\n", open().settings.toString());

		// The type table selects by key strings, here the key of row 1.
		dialog.settings.setSelectedKeys(new String[] { "1" });
		dialog.rowSelected(dialog.settings, new CATNotification(), null);
		assertEquals("wrl", dialog.qType.getText());
		dialog.qType.setText("\"vrml\"");
		dialog.onUpdate(dialog.qType, new CATNotification(), null);

		assertEquals("0: cgr\n1: \"vrml\"\n2: stl\n3: xyz\n", open().settings.toString());
	}

	@Test
	public void emptyTextAddsNothing() throws Exception
	{
		PPR3DViewerSettings dialog = open();
		add(dialog, "");

		assertEquals("0: cgr\n1: wrl\n2: stl\n", dialog.settings.toString());
		// No PPRNavigator directory under the environment means nothing was written.
		assertFalse(new File(session.getEnv(), "PPRNavigator").exists());
	}

	@Test
	public void severalRowsAreDeletedAtOnce() throws Exception
	{
		PPR3DViewerSettings dialog = open();
		add(dialog, "xyz");
		dialog.settings.setSelectedKeys(new String[] { "1", "3" });
		dialog.settings.sendNotification(new CATMenuNotification("bt_Delete"));

		assertEquals("0: cgr\n1: stl\n", dialog.settings.toString());
		assertEquals("0: cgr\n1: stl\n", open().settings.toString());
	}

	@Test
	public void defaultGivesTheViewerTypesAndUndoTheRowsReadAtCreation() throws Exception
	{
		// A settings file with a single MimeType replaces all three defaults.
		file("env/PPRNavigator/3DViewerMTSettings.xml", "<3DViewerMT><MimeType value=\"model\"/></3DViewerMT>");
		PPR3DViewerSettings dialog = open();
		assertEquals("0: model\n", dialog.settings.toString());
		add(dialog, "xyz");

		dialog.settings.sendNotification(new CATMenuNotification("bt_Default"));
		// A newly opened dialog shows the saved defaults, while bt_Undo on this dialog returns its
		// table to the single row it read at creation.
		assertEquals("0: cgr\n1: wrl\n2: stl\n", open().settings.toString());
		dialog.settings.sendNotification(new CATMenuNotification("bt_Undo"));
		assertEquals("0: model\n", dialog.settings.toString());
	}
}
