// Stand-in of the portal host: names the objects of an adapter.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface PPRObjectNameModelIF
{
	public String getObjectName(CATSession session, PortalUID uid) throws CATPPRAccessError;
}
