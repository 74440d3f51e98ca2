/*
 * Tests the 2D viewer widget by comparing its captured printed output. Each load opens a new
 * numbered viewer, printed with the UID and the file's nickname. The load action's types grow with
 * the 2D settings dialog. A bookmark file opens its model with its results escaped as scripts for
 * that one load. An open-documents notification on the session hookup loads the documents.
 */
package com.lanvebex.PPRNUI2DViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvebex.PortalTestCase;
import com.lanvebex.PPRNBbase.notification.PPR2DVOpenDocsNotification;
import com.lanvebex.PPRNUI2DViewer.settings.PPR2DViewerSettings;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATNotification;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

public class PPR2DViewerWidgetTest extends PortalTestCase
{
	private PPR2DViewerWidget widget;
	private File a;
	private File b;

	@Before
	public void createWidget() throws Exception
	{
		widget = new PPR2DViewerWidget(root, "2DViewer");
		a = file("a.cgm", "sheet a");
		b = file("b.cgm", "sheet b");
	}

	@Test
	public void loadOpensEachDocumentInANew2DViewer() throws Exception
	{
		// Two separate loads open viewers numbered 1 and 2, one printed line each.
		String out = output(() -> { widget.LoadInPerformed(uids(a)[0]); widget.LoadInPerformed(uids(b)[0]); });

		assertEquals("2DViewer1 opened [" + uids(a)[0] + "|Nickname=a.cgm] scripts null" + System.lineSeparator()
			+ "2DViewer2 opened [" + uids(b)[0] + "|Nickname=b.cgm] scripts null" + System.lineSeparator(), out);
	}

	@Test
	public void loadActionTypesFollowTheSettingsDialog() throws Exception
	{
		PPR2DViewerSettings dialog = new PPR2DViewerSettings(root, "PPR2DViewerSettings");
		dialog.onCreate(root, new CATNotification(), null);
		dialog.qType.setText("dwg");
		dialog.addAction(dialog.qType, new CATNotification(), null);

		// The three default types come first and the added type last, without creating the widget
		// again.
		assertEquals(Arrays.asList("cgm", "tif", "png", "dwg"), Arrays.asList(widget.getSupportedActions()[0].getTypes()));
	}

	@Test
	public void bookmarkOpensItsModelWithEscapedScriptsOnce() throws Exception
	{
		final File bookmark = file("view.wvb2d", "<WEC name=\"Sheet\" type=\"2D\" description=\"\"><SPECIFICATIONS>"
			+ "<BOOKMARKEDUIDS number=\"1\"><UID value=\"" + uids(a)[0] + "\"/></BOOKMARKEDUIDS></SPECIFICATIONS>"
			+ "<RESULTS><Annotations n=\"2\"></Annotations></RESULTS></WEC>");

		String out = output(() -> widget.activateBookmarkPerformed(uids(bookmark)[0]));

		// The ACTION attributes are matched loosely, and the quotes inside the script are expected
		// to be escaped with backslashes.
		assertTrue(out, Pattern.compile(Pattern.quote("2DViewer1 opened [" + uids(a)[0] + "|Nickname=a.cgm] scripts [") + "<ACTION [^>]*>"
			+ Pattern.quote("<Annotations n=\\\"2\\\"></Annotations></ACTION>]")).matcher(out).find());
		// A later plain load carries no scripts, so a bookmark's scripts apply to its own load
		// only.
		assertTrue(output(() -> widget.LoadInPerformed(uids(b))).contains("scripts null"));
	}

	@Test
	public void openDocsNotificationLoadsTheDocuments() throws Exception
	{
		final PPR2DVOpenDocsNotification notification = new PPR2DVOpenDocsNotification();
		notification.setDocumentsID(uids(b));

		String out = output(() -> CATHookup.getHookup(session).sendNotification(notification));

		assertTrue(out, out.startsWith("2DViewer1 opened [" + uids(b)[0] + "|Nickname=b.cgm]"));
	}
}
