// Stand-in of the portal host: converts UIDs to another form.
package com.lanvebex.PPRNBbase.convertor;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public interface ConvertorIF
{
	public String[] convertTo(CATSession session, PortalUID[] uids);
}
