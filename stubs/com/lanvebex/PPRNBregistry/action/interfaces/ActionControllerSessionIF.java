// Stand-in of the portal host: builds what runs an action; registered with java.util.ServiceLoader.
package com.lanvebex.PPRNBregistry.action.interfaces;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface ActionControllerSessionIF
{
	public ActionCtrlIF getActionController(CATSession session, String context, String actionName, PortalUID[] uids);
}
