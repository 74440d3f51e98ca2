package com.lanvebex;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNUI3DViewer.controller.model.PortalUIDModel;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjsystem.CATSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * A session on a new settings directory and a root dialog, as the example host makes them.
 */
public abstract class PortalTestCase
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected CATSession session;
	protected CATDialog root;

	@Before
	public void createSession() throws IOException
	{
		session = new CATSession(tmp.newFolder("env").getPath(), "tester");
		root = new CATDialog(null, "Portal");
	}

	protected File file(String name, String text) throws IOException
	{
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	/**
	 * The RemoteFile UIDs of the files, as PortalUIDModel gives them to the host.
	 */
	protected PortalUID[] uids(File... files)
	{
		PortalUIDModel model = new PortalUIDModel();
		for (int i = 0; i < files.length; i++)
			model.addData(files[i].getPath());
		PortalUID[] uids = new PortalUID[model.getRowCount()];
		for (int i = 0; i < uids.length; i++)
			uids[i] = PortalUID.getPortalUID(model.getRowValue(i));
		return uids;
	}

	/**
	 * What the action prints to standard output and standard error.
	 */
	protected static String output(Runnable action)
	{
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(bytes, true);
		System.setOut(capture);
		System.setErr(capture);
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(out);
			System.setErr(err);
		}
		return bytes.toString();
	}
}
