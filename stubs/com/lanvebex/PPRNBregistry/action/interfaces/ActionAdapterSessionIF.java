// Stand-in of the portal host: offers actions on objects; registered with java.util.ServiceLoader.
package com.lanvebex.PPRNBregistry.action.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRepSet;
import com.lanvebex.catjsystem.CATSession;

public interface ActionAdapterSessionIF
{
	public ActionRepSet getActionsOn(CATSession session, PortalUID[] objects);
}
