/*
 * Tests how PortalUIDModel turns a path into RemoteFile UIDs. A file gives one row typed by its
 * last extension, and a directory gives one row for each plain file directly inside it, without
 * entering subdirectories.
 */
package com.lanvebex.PPRNUI3DViewer.controller.model;

import static org.junit.Assert.assertEquals;

import com.lanvebex.PortalTestCase;
import com.lanvebex.catjdialog.CATTable;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class PortalUIDModelTest extends PortalTestCase
{
	@Test
	public void aFileGivesOneRemoteFileUIDTypedByItsExtension() throws Exception
	{
		PortalUIDModel model = new PortalUIDModel();
		// For report.v2.txt the type is txt, the part after the last dot.
		model.addData(file("docs/report.v2.txt", "r").getPath());
		CATTable table = new CATTable(root, "uids");
		table.setModel(model);

		assertEquals("0: UID:RemoteFile|default|" + new File(tmp.getRoot(), "docs/report.v2.txt").getPath().replace("/", "%2F") + "|txt\n",
			table.toString());
	}

	@Test
	public void aDirectoryGivesOneUIDForEachOfItsPlainFiles() throws Exception
	{
		file("docs/a.pdf", "a");
		file("docs/README", "b");
		file("docs/sub/c.cgr", "c");
		PortalUIDModel model = new PortalUIDModel();
		model.addData(new File(tmp.getRoot(), "docs").getPath());

		HashSet ids = new HashSet();
		for (int i = 0; i < model.getRowCount(); i++)
			ids.add(model.getRowValue(i).replaceAll(".*%2Fdocs%2F", ""));
		assertEquals(new HashSet(Arrays.asList("a.pdf|pdf", "README|")), ids);
	}
}
