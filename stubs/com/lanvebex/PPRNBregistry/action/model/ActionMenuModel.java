// Stand-in of the portal host: a menu of the actions the registered action adapters offer for one UID.
package com.lanvebex.PPRNBregistry.action.model;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRep;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRepSet;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionAdapterSessionIF;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATTree;
import com.lanvebex.catjsystem.CATSession;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.Vector;

public class ActionMenuModel implements CATMenuModel
{
	private CATTree _tree;
	private PortalUID _uid;

	public ActionMenuModel(CATTree tree)
	{
		_tree = tree;
	}

	public void setObjectUID(PortalUID uid)
	{
		_uid = uid;
	}

	/**
	 * The actions the registered adapters offer for the UID, by id.
	 */
	private Hashtable getActions()
	{
		Hashtable actions = new Hashtable();
		CATSession session = (_tree != null) ? _tree.getSession() : CATSession.getCurrentSession();
		Iterator adapters = ServiceLoader.load(ActionAdapterSessionIF.class).iterator();
		while (adapters.hasNext())
		{
			ActionRepSet set = ((ActionAdapterSessionIF) adapters.next()).getActionsOn(session, new PortalUID[] { _uid });
			if (set == null)
				continue;
			Enumeration reps = set.getActionReps().elements();
			while (reps.hasMoreElements())
			{
				ActionRep rep = (ActionRep) reps.nextElement();
				actions.put(rep.getID(), rep);
			}
		}
		return actions;
	}

	public Enumeration getItems(String ident, Object context)
	{
		return new Vector(getActions().keySet()).elements();
	}

	public String getItemLabel(String ident, Object context)
	{
		ActionRep rep = (ActionRep) getActions().get(ident);
		return rep == null ? ident : rep.getLabel();
	}

	public String getItemIcon(String ident, Object context)
	{
		ActionRep rep = (ActionRep) getActions().get(ident);
		return rep == null ? null : rep.getIcon();
	}

	public boolean isSubMenu(String ident, Object context)
	{
		return false;
	}

	public boolean isCheckBox(String ident, Object context)
	{
		return false;
	}

	public boolean isChecked(String ident, Object context)
	{
		return false;
	}
}
