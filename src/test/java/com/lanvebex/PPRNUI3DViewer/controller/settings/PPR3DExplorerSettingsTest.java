/*
 * Tests the shared-directories dialog. Added or updated paths stay only in the table until bt_Save
 * writes them, and rows are selected by index. Several selected rows are deleted at once, and
 * bt_Undo brings back the rows read at creation.
 */
package com.lanvebex.PPRNUI3DViewer.controller.settings;

import static org.junit.Assert.assertEquals;

import com.lanvebex.PortalTestCase;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;

import org.junit.Test;

public class PPR3DExplorerSettingsTest extends PortalTestCase
{
	private PPR3DExplorerSettings open()
	{
		PPR3DExplorerSettings dialog = new PPR3DExplorerSettings(root, "PPR3DExplorerSettings");
		dialog.onCreate(root, new CATNotification(), null);
		return dialog;
	}

	@Test
	public void directoriesAreAddedAndUpdatedAndSavedOnSave() throws Exception
	{
		PPR3DExplorerSettings dialog = open();
		dialog.qPath.setText("/data/parts");
		dialog.addAction(dialog.qPath, new CATNotification(), null);
		assertEquals("0: /data/parts\n", dialog.settings.toString());
		// A newly opened dialog still reads nothing, so adding a path alone does not save it.
		assertEquals("", open().settings.toString());

		dialog.settings.setSelectedRow(new int[] { 0 });
		dialog.rowSelected(dialog.settings, new CATNotification(), null);
		assertEquals("/data/parts", dialog.qPath.getText());
		// Quotes, an ampersand and angle brackets must survive the save and reload unchanged.
		dialog.qPath.setText("/data/\"R&D\" <models>");
		dialog.onUpdate(dialog.qPath, new CATNotification(), null);
		dialog.settings.sendNotification(new CATMenuNotification("bt_Save"));

		// Saving also clears the text field.
		assertEquals("", dialog.qPath.getText());
		assertEquals("0: /data/\"R&D\" <models>\n", open().settings.toString());
	}

	@Test
	public void severalDirectoriesAreDeletedAtOnceAndUndoRestoresThem() throws Exception
	{
		file("env/PPRNavigator/3DExplorerSettings.xml",
			"<3DExplorerSettings><Sharing Path=\"/a\"/><Sharing Path=\"/b\"/><Sharing Path=\"/c\"/></3DExplorerSettings>");
		PPR3DExplorerSettings dialog = open();
		// With no row selected, bt_Delete leaves all three rows in place.
		dialog.settings.sendNotification(new CATMenuNotification("bt_Delete"));
		assertEquals("0: /a\n1: /b\n2: /c\n", dialog.settings.toString());
		// Rows 2 and 0 are both removed, given in reverse order, which leaves /b as row 0.
		dialog.settings.setSelectedRow(new int[] { 2, 0 });
		dialog.settings.sendNotification(new CATMenuNotification("bt_Delete"));
		assertEquals("0: /b\n", dialog.settings.toString());

		dialog.settings.sendNotification(new CATMenuNotification("bt_Undo"));
		assertEquals("0: /a\n1: /b\n2: /c\n", dialog.settings.toString());
	}
}
