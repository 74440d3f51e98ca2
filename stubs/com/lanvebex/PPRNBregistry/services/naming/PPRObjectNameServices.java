// Stand-in of the portal host: the file adapters name an object by its file's name.
package com.lanvebex.PPRNBregistry.services.naming;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.interfaces.PPRObjectNameModelIF;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.adapter.AdapterServices;
import com.lanvebex.catjsystem.CATSession;

import java.io.File;
import java.util.Arrays;

public class PPRObjectNameServices
{
	/**
	 * The naming model of a served file adapter, null for others.
	 */
	public static PPRObjectNameModelIF getObjectNameModel(CATSession session, String adapter)
	{
		if (!Arrays.asList(AdapterServices.SERVED_ADAPTERS).contains(adapter))
			return null;
		return new PPRObjectNameModelIF()
		{
			public String getObjectName(CATSession session, PortalUID uid) throws CATPPRAccessError
			{
				File file = new File(uid.getID());
				if (!file.exists())
					throw new CATPPRAccessError("No file " + uid.getID());
				return file.getName();
			}
		};
	}
}
