/*
 * Tests the external viewer action using the first action adapter and the first controller
 * registered with ServiceLoader. The adapter offers PPR3DVExternalViewer only for a single object
 * whose type is among the open-document types, which PPROpenDocSettings can extend, and never for
 * a CAALocalFile UID. The controller opens the document natively while the RemoteFile adapter is
 * not started. Once the adapter is started, it opens the document through the download servlet, or
 * through a convertor URL when a settings file names a convertor.
 */
package com.lanvebex.PPRNUI3DViewer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvebex.PortalTestCase;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRep;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionAdapterSessionIF;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionControllerSessionIF;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionCtrlIF;
import com.lanvebex.PPRNUI3DViewer.PPR3DViewerWidget;
import com.lanvebex.PPRNUI3DViewer.adapter.settings.PPROpenDocSettings;
import com.lanvebex.catjdialog.CATNotification;

import java.io.File;
import java.nio.file.Files;
import java.util.ServiceLoader;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The external viewer action as the host finds it: the registered action adapter and controller.
 */
public class ExternalViewerActionTest extends PortalTestCase
{
	private ActionAdapterSessionIF adapter;
	private ActionControllerSessionIF controller;
	private PortalUID pdf;
	private PortalUID cgr;

	@Before
	public void findRegistered() throws Exception
	{
		// Only the first registered service of each kind is used, and any later registrations are
		// ignored.
		adapter = ServiceLoader.load(ActionAdapterSessionIF.class).iterator().next();
		controller = ServiceLoader.load(ActionControllerSessionIF.class).iterator().next();
		pdf = uids(file("a.pdf", "doc"))[0];
		cgr = uids(file("a.cgr", "part"))[0];
	}

	private String offered(PortalUID... uids)
	{
		Vector reps = adapter.getActionsOn(session, uids).getActionReps();
		// Concatenates each offered action's ID and label, so an empty string means nothing is
		// offered.
		String offered = "";
		for (int i = 0; i < reps.size(); i++)
			offered += ((ActionRep) reps.elementAt(i)).getID() + " " + ((ActionRep) reps.elementAt(i)).getLabel();
		return offered;
	}

	private String build(String action, PortalUID... uids)
	{
		ActionCtrlIF ctrl = controller.getActionController(session, null, action, uids);
		// A missing controller stays null so that tests can assert none was given.
		return ctrl == null ? null : ctrl.toString();
	}

	@Test
	public void offeredForOneObjectOfAnOpenType() throws Exception
	{
		assertEquals("PPR3DVExternalViewer Open in external viewer", offered(pdf));
		assertEquals("", offered(cgr));

		PPROpenDocSettings dialog = new PPROpenDocSettings(root, "PPROpenDocSettings");
		dialog.onCreate(root, new CATNotification(), null);
		dialog.qType.setText("CGR");
		// The upper-case CGR entry makes cgr UIDs eligible, so the type comparison is expected to
		// ignore case.
		dialog.addAction(dialog.qType, new CATNotification(), null);

		assertEquals("PPR3DVExternalViewer Open in external viewer", offered(cgr));
	}

	@Test
	public void notOfferedForNoSelectionTwoObjectsOrCAALocalFile() throws Exception
	{
		assertNull(adapter.getActionsOn(session, null));
		assertEquals("", offered(pdf, pdf));
		assertEquals("", offered(PortalUID.getPortalUID("CAALocalFile", "default", pdf.getID(), "pdf")));
	}

	@Test
	public void opensInTheNativeApplicationWhileTheAdapterIsNotStarted() throws Exception
	{
		// Type 8 with the encoded UID as its only argument is the native-application form.
		assertEquals("ActionCtrl OpenInNativeApplication type 8 mode 1 frame JDialog args [" + EncodeDecodeString.encode(pdf.toString()) + "]",
			build("PPR3DVExternalViewer", pdf));
	}

	@Test
	public void opensThroughTheDownloadServletOnceTheAdapterIsStarted() throws Exception
	{
		// Loading a cgr file in a 3D widget starts the RemoteFile adapter. The Nickname plan then
		// names the file in the download path as plan.pdf.
		new PPR3DViewerWidget(root, "3DViewer").LoadInPerformed(new PortalUID[] { cgr });
		pdf.addParameter("Nickname", "plan");

		assertEquals("ActionCtrl pprwsdownload/start/plan.pdf?PortalUID=" + EncodeDecodeString.encode(pdf.toString())
			+ " type 5 mode 1 frame JDialog args null", build("PPR3DVExternalViewer", pdf));
	}

	@Test
	public void opensTheConvertorURLWhenTheAdapterNamesOne() throws Exception
	{
		File settings = new File("convertor/RemoteFile/URLFormat.settings");
		settings.getParentFile().mkdirs();
		// The settings file names FileURLConvertor for RemoteFile, so the controller opens the
		// file's URI. The file is written relative to the working directory, then deleted together
		// with its two parent directories.
		Files.write(settings.toPath(), "convertor=com.lanvebex.PPRNBbase.convertor.FileURLConvertor\n".getBytes());
		try
		{
			assertEquals("ActionCtrl " + new File(pdf.getID()).toURI() + " type 5 mode 1 frame JDialog args null", build("PPR3DVExternalViewer", pdf));
		}
		finally
		{
			settings.delete();
			settings.getParentFile().delete();
			settings.getParentFile().getParentFile().delete();
		}
	}

	@Test
	public void anotherActionOrTwoObjectsGiveNoController() throws Exception
	{
		assertNull(build("OpenInViewer", pdf));
		assertNull(build("PPR3DVExternalViewer", pdf, pdf));
	}
}
