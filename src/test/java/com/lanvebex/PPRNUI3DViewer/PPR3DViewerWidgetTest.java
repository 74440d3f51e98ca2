/*
 * Tests the 3D viewer widget by inspecting its viewer field. Loading several UIDs opens one viewer
 * holding their nicknamed addresses and starts the RemoteFile adapter. The Add action appears only
 * once documents are loaded, and a bookmark file becomes a load with escaped scripts. Open, add
 * and request notifications on the session hookup drive or query the viewer, and the test class
 * registers its own onSendDocs to capture the reply. The last two tests check the printed errors
 * for an adapter that cannot start and for a missing file.
 */
package com.lanvebex.PPRNUI3DViewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvebex.PortalTestCase;
import com.lanvebex.PPRNBbase.notification.PPR3DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVRequestDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVSendDocsNotification;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNBregistry.services.register.WSRegisterManager;
import com.lanvebex.PPRNUI3DViewer.settings.PPR3DViewerSettings;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATNotification;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

public class PPR3DViewerWidgetTest extends PortalTestCase
{
	private PPR3DViewerWidget widget;
	private File a;
	private File b;
	/**
	 * sent and replied are set by onSendDocs when the widget answers a documents request.
	 */
	private String[] sent;
	private boolean replied;

	@Before
	public void createWidget() throws Exception
	{
		widget = new PPR3DViewerWidget(root, "3DViewer");
		a = file("a.cgr", "part a");
		b = file("b.cgr", "part b");
	}

	private static String nicknamed(File file)
	{
		// Builds the expected address: the path with each "/" written as %2F, the cgr type, and a
		// Nickname equal to the file name. For example, /t/a.cgr gives
		// UID:RemoteFile|default|%2Ft%2Fa.cgr|cgr|Nickname=a.cgr.
		return "UID:RemoteFile|default|" + file.getPath().replace("/", "%2F") + "|cgr|Nickname=" + file.getName();
	}

	private String[] methods()
	{
		// Returns the supported actions' method names in order, so a test can see whether
		// AddInPerformed is offered.
		ActionDescription[] actions = widget.getSupportedActions();
		String[] methods = new String[actions.length];
		for (int i = 0; i < actions.length; i++)
			methods[i] = actions[i].getMethodActionName();
		return methods;
	}

	@Test
	public void loadOpensOneNewViewerWithNicknamedAddresses() throws Exception
	{
		widget.LoadInPerformed(uids(a, b));

		assertEquals(1, widget.viewer.getDescriptors3D().length);
		assertArrayEquals(new String[] { nicknamed(a), nicknamed(b) }, widget.viewer.getDocuments());
		assertTrue(WSRegisterManager.getRegisterManager(session).isAdapterStarted("RemoteFile"));
	}

	@Test
	public void addIsOfferedOnlyOnceAViewerIsOpenAndAddsToIt() throws Exception
	{
		// Before any load, Add leaves the viewer empty and only the load and bookmark actions are
		// offered.
		widget.AddInPerformed(uids(a));
		assertNull(widget.viewer.getDocuments());
		assertEquals(Arrays.asList("LoadInPerformed", "activateBookmarkPerformed"), Arrays.asList(methods()));

		widget.LoadInPerformed(uids(a));
		// Once a viewer holds documents, AddInPerformed is offered as the third action.
		assertEquals("AddInPerformed", methods()[2]);
		widget.AddInPerformed(uids(b));

		assertEquals(1, widget.viewer.getDescriptors3D().length);
		assertArrayEquals(new String[] { nicknamed(a), nicknamed(b) }, widget.viewer.getDocuments());
	}

	@Test
	public void loadActionTypesFollowTheSettingsDialog() throws Exception
	{
		PPR3DViewerSettings dialog = new PPR3DViewerSettings(root, "PPR3DViewerSettings");
		dialog.onCreate(root, new CATNotification(), null);
		dialog.qType.setText("xyz");
		dialog.addAction(dialog.qType, new CATNotification(), null);

		assertEquals(Arrays.asList("cgr", "wrl", "stl", "xyz"), Arrays.asList(widget.getSupportedActions()[0].getTypes()));
	}

	@Test
	public void bookmarkLoadsItsModelsWithEscapedScriptsOnce() throws Exception
	{
		final File bookmark = file("view.wvb3d", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<WEC name='Front' type='3D' description='front view'><SPECIFICATIONS><BOOKMARKEDUIDS number=\"2\">"
			+ "<UID value=\"" + uids(a)[0] + "\"/><UID value=\"" + uids(b)[0] + "\"/></BOOKMARKEDUIDS></SPECIFICATIONS>"
			+ "<RESULTS><VIEWPOINT eye=\"0 0 9\"></VIEWPOINT><Annotations n=\"1\"></Annotations></RESULTS></WEC>");

		String out = output(() -> widget.activateBookmarkPerformed(uids(bookmark)[0]));

		assertArrayEquals(new String[] { nicknamed(a), nicknamed(b) }, widget.viewer.getDocuments());
		// Each child of RESULTS becomes its own ACTION script, in document order, and the scripts
		// are joined by ", ".
		assertTrue(out, Pattern.compile("scripts \\[<ACTION [^>]*>" + Pattern.quote("<VIEWPOINT eye=\\\"0 0 9\\\"></VIEWPOINT></ACTION>, ")
			+ "<ACTION [^>]*>" + Pattern.quote("<Annotations n=\\\"1\\\"></Annotations></ACTION>]")).matcher(out).find());
		assertTrue(output(() -> widget.LoadInPerformed(uids(a))).contains("scripts null"));
	}

	@Test
	public void openDocsNotificationsOpenOrAddAndOtherCommandsAreIgnored() throws Exception
	{
		CATHookup hookup = CATHookup.getHookup(session);
		PPR3DVOpenDocsNotification notification = new PPR3DVOpenDocsNotification();
		notification.setDocumentsID(uids(a));
		notification.setCommandID(PPR3DVOpenDocsNotification.OPEN_DOC);
		hookup.sendNotification(notification);
		notification.setDocumentsID(uids(b));
		notification.setCommandID(PPR3DVOpenDocsNotification.ADD_DOC);
		hookup.sendNotification(notification);
		// An unknown command id is ignored, so the viewer still holds only a and b in one viewer.
		notification.setCommandID("CLOSE_DOC");
		hookup.sendNotification(notification);

		assertEquals(1, widget.viewer.getDescriptors3D().length);
		assertArrayEquals(new String[] { nicknamed(a), nicknamed(b) }, widget.viewer.getDocuments());
	}

	public void onSendDocs(CATDialog caller, CATNotification notification, Object arg)
	{
		replied = true;
		sent = ((PPR3DVSendDocsNotification) notification).getDocumentsID();
	}

	@Test
	public void documentsRequestIsAnsweredOnlyWhenTheViewerHasDocuments() throws Exception
	{
		CATHookup hookup = CATHookup.getHookup(session);
		hookup.addCallback(new PPR3DVSendDocsNotification(), this, "onSendDocs", null);
		hookup.sendNotification(new PPR3DVRequestDocsNotification());
		// With nothing loaded, the widget sends no reply at all, not even an empty list.
		assertFalse(replied);

		widget.LoadInPerformed(uids(a));
		hookup.sendNotification(new PPR3DVRequestDocsNotification());
		assertArrayEquals(new String[] { nicknamed(a) }, sent);
	}

	@Test
	public void anAdapterThatCannotStartShowsItsNameAndOpensNothing() throws Exception
	{
		// The load must stop with an error naming the adapter Other and leave the viewer without
		// documents.
		final PortalUID[] other = { PortalUID.getPortalUID("Other", "default", "part1", "cgr") };

		String out = output(() -> widget.LoadInPerformed(other));

		assertTrue(out, out.contains("Error: The adapter Other could not be initialized."));
		assertNull(widget.viewer.getDocuments());
	}

	@Test
	public void aMissingFileShowsTheNamingErrorAndGoesWithoutNickname() throws Exception
	{
		final PortalUID missing = PortalUID.getPortalUID("RemoteFile", "default", "/no/such.cgr", "cgr");

		String out = output(() -> widget.LoadInPerformed(missing));

		assertTrue(out, out.contains("Error: No file /no/such.cgr"));
		// After a missing file, the error is printed, but the document is still passed on as its
		// plain UID string without a Nickname.
		assertArrayEquals(new String[] { missing.toString() }, widget.viewer.getDocuments());
	}
}
