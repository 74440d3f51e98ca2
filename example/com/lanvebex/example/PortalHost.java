/*
 * Drives the two viewer widgets and the settings dialogs from a command loop. main splits each
 * input line into a command word and its arguments and passes them to run. run sends the command
 * to one of several targets: a widget's supported actions, a notification sent through the
 * session's hookup, the registered action adapters and controllers, or a settings dialog looked up
 * by command name in _dialogs. Dialog callbacks and widget actions are invoked by name through
 * call. request3d prints _sentDocuments right after sending its request, so it depends on
 * onSendDocs, registered in the constructor, receiving the reply during that send.
 */
package com.lanvebex.example;

import com.lanvebex.PPRNBbase.notification.PPR2DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVRequestDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVSendDocsNotification;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRep;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRepSet;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionAdapterSessionIF;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionControllerSessionIF;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;
import com.lanvebex.PPRNUI2DViewer.PPR2DViewerWidget;
import com.lanvebex.PPRNUI2DViewer.settings.PPR2DViewerSettings;
import com.lanvebex.PPRNUI3DViewer.PPR3DViewerWidget;
import com.lanvebex.PPRNUI3DViewer.adapter.settings.PPROpenDocSettings;
import com.lanvebex.PPRNUI3DViewer.controller.ViewerTreeControler;
import com.lanvebex.PPRNUI3DViewer.controller.model.PortalUIDModel;
import com.lanvebex.PPRNUI3DViewer.controller.settings.PPR3DExplorerSettings;
import com.lanvebex.PPRNUI3DViewer.settings.PPR3DViewerSettings;
import com.lanvebex.PPRNUI3DViewer.settings.controller.PPRCtrlViewerSettings;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATTable;
import com.lanvebex.catjdialog.CATTextField;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.pprnuiviewer.PPRViewerWidget;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.Vector;

/**
 * Does the portal's part: creates a session on ENV_DIR, a root dialog, the two viewer widgets and
 * the four settings dialogs, then runs one command a line from standard input (see README).
 */
public class PortalHost
{
	private CATSession _session;
	private CATDialog _root;
	private PPR3DViewerWidget _widget3D;
	private PPR2DViewerWidget _widget2D;
	/**
	 * Maps command names to settings dialogs. run treats any key found here as a dialog command,
	 * and the raw Hashtable values are cast back to CATUserDialog there.
	 */
	private Hashtable _dialogs = new Hashtable();
	/**
	 * Holds the documents from the last reply to request3d. It is null when no reply came during
	 * the latest request.
	 */
	private String[] _sentDocuments;

	public PortalHost(String env) throws Exception
	{
		// The session is opened under the current user name, and every notification below goes
		// through this session's hookup.
		_session = new CATSession(env, System.getProperty("user.name"));
		_root = new CATDialog(null, "Portal");
		_widget3D = new PPR3DViewerWidget(_root, "3DViewer");
		_widget2D = new PPR2DViewerWidget(_root, "2DViewer");
		_dialogs.put("types3d", new PPR3DViewerSettings(_root, "PPR3DViewerSettings"));
		_dialogs.put("types2d", new PPR2DViewerSettings(_root, "PPR2DViewerSettings"));
		_dialogs.put("opentypes", new PPROpenDocSettings(_root, "PPROpenDocSettings"));
		_dialogs.put("shares", new PPR3DExplorerSettings(_root, "PPR3DExplorerSettings"));
		// Each dialog gets its onCreate callback with the root dialog as caller. Hashtable
		// enumeration order is unspecified, so the dialogs are not created in a fixed order.
		Enumeration dialogs = _dialogs.elements();
		while (dialogs.hasMoreElements())
			call(dialogs.nextElement(), "onCreate", _root);
		// Registers onSendDocs by name for PPR3DVSendDocsNotification, so the 3D widget's reply to
		// request3d is stored in _sentDocuments.
		CATHookup.getHookup(_session).addCallback(new PPR3DVSendDocsNotification(), this, "onSendDocs", null);
	}

	public static void main(String[] args) throws Exception
	{
		// args[0] is the environment directory. With no arguments this throws
		// ArrayIndexOutOfBoundsException before any input is read.
		PortalHost host = new PortalHost(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			// Trimming and then splitting on runs of whitespace gives a single empty word only for
			// a blank line, which is skipped. For example, "  open a.cgr " gives [open, a.cgr].
			String[] words = line.trim().split("\\s+");
			if (words[0].length() == 0)
				continue;
			try
			{
				// An exception from one command, including a missing word that causes an index
				// error, is printed and the loop goes on. An exception with no message prints as
				// "Error: null".
				host.run(words[0], Arrays.copyOfRange(words, 1, words.length));
			}
			catch (Exception e)
			{
				System.out.println("Error: " + e.getMessage());
			}
		}
		// The input ends as the user leaves the portal: the session closes.
		host._session.close();
	}

	/**
	 * Runs one command with its words.
	 */
	public void run(String command, String[] words) throws Exception
	{
		// Both list commands print the label, method name, input type and accepted types of each
		// action the chosen widget supports.
		if (command.equals("actions3d") || command.equals("actions2d"))
		{
			ActionDescription[] actions = widget(command).getSupportedActions();
			for (int i = 0; i < actions.length; i++)
				System.out.println(actions[i].getLabel() + " | " + actions[i].getMethodActionName() + " | "
					+ actions[i].getInputType() + " | " + Arrays.toString(actions[i].getTypes()));
		}
		else if (command.equals("viewer3d") || command.equals("viewer2d"))
			runAction(widget(command), words[0], toUIDs(words, 1));
		else if (command.equals("notify3d"))
		{
			// words[0] picks the command id. "open" and "add" map to the notification's constants,
			// and any other word is passed through unchanged, for example CLOSE_DOC. The remaining
			// words are paths that become UIDs.
			PPR3DVOpenDocsNotification notification = new PPR3DVOpenDocsNotification();
			notification.setCommandID(words[0].equals("open") ? PPR3DVOpenDocsNotification.OPEN_DOC
				: words[0].equals("add") ? PPR3DVOpenDocsNotification.ADD_DOC : words[0]);
			notification.setDocumentsID(toUIDs(words, 1));
			CATHookup.getHookup(_session).sendNotification(notification);
		}
		else if (command.equals("notify2d"))
		{
			PPR2DVOpenDocsNotification notification = new PPR2DVOpenDocsNotification();
			// notify2d has no command word, so every word is a path.
			notification.setDocumentsID(toUIDs(words, 0));
			CATHookup.getHookup(_session).sendNotification(notification);
		}
		else if (command.equals("request3d"))
		{
			_sentDocuments = null;
			CATHookup.getHookup(_session).sendNotification(new PPR3DVRequestDocsNotification());
			// This reads the field right after sendNotification returns, so it reports only a
			// reply delivered during that call.
			System.out.println(_sentDocuments == null ? "no documents sent" : "documents: " + Arrays.toString(_sentDocuments));
		}
		else if (command.equals("open"))
			open(toUIDs(words, 0));
		else if (command.equals("uids"))
		{
			// Shows how a single path expands into UID rows (a directory gives one row per file)
			// by printing them through a table.
			PortalUIDModel model = new PortalUIDModel();
			model.addData(words[0]);
			CATTable table = new CATTable(_root, "uids");
			table.setModel(model);
			System.out.print(table);
		}
		else if (command.equals("tree"))
			new ViewerTreeControler().onCreate(_root, new CATNotification(), null);
		else if (_dialogs.containsKey(command))
			runDialog((CATUserDialog) _dialogs.get(command), words);
		else
			System.out.println("Unknown command " + command);
	}

	private PPRViewerWidget widget(String command)
	{
		// Any command ending in "3d" selects the 3D widget and everything else selects the 2D
		// widget. The cast gives both branches the common PPRViewerWidget type.
		return command.endsWith("3d") ? (PPRViewerWidget) _widget3D : _widget2D;
	}

	/**
	 * The RemoteFile UIDs of the paths from words[first] on, as PortalUIDModel gives them.
	 */
	private PortalUID[] toUIDs(String[] words, int first)
	{
		// The model turns the paths into UID strings, including directory expansion, and each row
		// value is parsed back with PortalUID.getPortalUID. When first is at or past the end, the
		// result is an empty array.
		PortalUIDModel model = new PortalUIDModel();
		for (int i = first; i < words.length; i++)
			model.addData(words[i]);
		PortalUID[] uids = new PortalUID[model.getRowCount()];
		for (int i = 0; i < uids.length; i++)
			uids[i] = PortalUID.getPortalUID(model.getRowValue(i));
		return uids;
	}

	/**
	 * Calls the supported action whose method name or label is name, on the UIDs of its types: once
	 * per UID for input type 2, once with the array for input type 20.
	 */
	private void runAction(PPRViewerWidget widget, String name, PortalUID[] uids) throws Exception
	{
		ActionDescription[] actions = widget.getSupportedActions();
		for (int i = 0; i < actions.length; i++)
		{
			// The first action whose method name or label matches is used. The return below ends
			// the search even if no UID was accepted.
			if (!name.equals(actions[i].getMethodActionName()) && !name.equals(actions[i].getLabel()))
				continue;
			Vector accepted = new Vector();
			for (int j = 0; j < uids.length; j++)
			{
				// A UID is kept only if its type is one of the action's types. For example, a pdf
				// UID against the types [cgr, wrl, stl] is refused and reported.
				if (Arrays.asList(actions[i].getTypes()).contains(uids[j].getType()))
					accepted.addElement(uids[j]);
				else
					System.out.println("Refused: " + uids[j].getID() + " is not of the types of " + name);
			}
			// Input type 20 gets all accepted UIDs in one call, and the call is skipped when none
			// were accepted. Input type 2 is called once per accepted UID. Any other input type
			// runs nothing.
			if (actions[i].getInputType() == 20 && !accepted.isEmpty())
				call(widget, actions[i].getMethodActionName(), accepted.toArray(new PortalUID[accepted.size()]));
			else if (actions[i].getInputType() == 2)
				for (int j = 0; j < accepted.size(); j++)
					call(widget, actions[i].getMethodActionName(), accepted.elementAt(j));
			return;
		}
		System.out.println("No supported action " + name);
	}

	/**
	 * Lists the actions the registered adapters offer, and prints the controller of each
	 * PPR3DVExternalViewer action.
	 */
	private void open(PortalUID[] uids)
	{
		// Every registered ActionAdapterSessionIF is asked about the same UIDs. A null set is
		// treated as no actions.
		Iterator adapters = ServiceLoader.load(ActionAdapterSessionIF.class).iterator();
		while (adapters.hasNext())
		{
			ActionRepSet set = ((ActionAdapterSessionIF) adapters.next()).getActionsOn(_session, uids);
			Enumeration reps = (set == null) ? new Vector().elements() : set.getActionReps().elements();
			while (reps.hasMoreElements())
			{
				ActionRep rep = (ActionRep) reps.nextElement();
				System.out.println("Action " + rep.getID() + " | " + rep.getLabel());
				if (!rep.getID().equals("PPR3DVExternalViewer"))
					continue;
				// Only for PPR3DVExternalViewer, each registered controller service is asked for a
				// controller with a null second argument. The result is printed even when it is
				// null.
				Iterator controllers = ServiceLoader.load(ActionControllerSessionIF.class).iterator();
				while (controllers.hasNext())
					System.out.println(((ActionControllerSessionIF) controllers.next()).getActionController(_session, null, rep.getID(), uids));
			}
		}
	}

	private void runDialog(CATUserDialog dialog, String[] words) throws Exception
	{
		// The shares dialog keeps its table and text field under different names from the type
		// dialogs. Every other dialog is cast to PPRCtrlViewerSettings, so a dialog of any other
		// class fails here with ClassCastException.
		boolean shares = dialog instanceof PPR3DExplorerSettings;
		CATTable table = shares ? ((PPR3DExplorerSettings) dialog).settings : ((PPRCtrlViewerSettings) dialog).settings;
		CATTextField text = shares ? ((PPR3DExplorerSettings) dialog).qPath : ((PPRCtrlViewerSettings) dialog).qType;
		// rest rejoins the words after the subcommand with single spaces, so several spaces typed
		// inside a path collapse to one.
		String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
		// list prints the table, add and update set the text and call a callback, and select sets
		// a selection. Any other word, such as bt_Delete, bt_Undo or bt_Save, is sent to the table
		// as a menu notification of that name.
		if (words[0].equals("list"))
			System.out.print(table);
		else if (words[0].equals("add") || words[0].equals("update"))
		{
			// The callbacks are called with the text field as their caller, so the field is filled
			// before the call.
			text.setText(rest);
			call(dialog, words[0].equals("add") ? "addAction" : "onUpdate", text);
		}
		else if (words[0].equals("select"))
		{
			// Every word is parsed as an integer, even for type dialogs that select by key
			// strings, so a non-numeric key fails in both cases. The shares table selects by row
			// index. With no words, the selection is set to null.
			String[] keys = Arrays.copyOfRange(words, 1, words.length);
			int[] rows = new int[keys.length];
			for (int i = 0; i < keys.length; i++)
				rows[i] = Integer.parseInt(keys[i]);
			if (shares)
				table.setSelectedRow(rows.length == 0 ? null : rows);
			else
				table.setSelectedKeys(keys.length == 0 ? null : keys);
			call(dialog, "rowSelected", table);
		}
		else
			table.sendNotification(new CATMenuNotification(words[0]));
	}

	/**
	 * Calls a callback method(CATDialog, CATNotification, Object) of a dialog, or a widget's action
	 * method, by name.
	 */
	private static void call(Object target, String method, Object arg)
	{
		// A CATDialog argument selects the callback form: the argument is the caller, followed by
		// a new notification and a null third argument. Any other argument is passed alone, with
		// its runtime class as the parameter type, so a null arg fails on getClass.
		if (arg instanceof CATDialog)
			CATDialog.callByName(target, method, new Class[] { CATDialog.class, CATNotification.class, Object.class },
				new Object[] { arg, new CATNotification(), null });
		else
			CATDialog.callByName(target, method, new Class[] { arg.getClass() }, new Object[] { arg });
	}

	/**
	 * Receives the 3D viewer widget's reply to a documents request.
	 */
	public void onSendDocs(CATDialog caller, CATNotification notification, Object arg)
	{
		// Stores the reply's documents so that request3d can print them once sendNotification
		// returns.
		_sentDocuments = ((PPR3DVSendDocsNotification) notification).getDocumentsID();
	}
}
