// Stand-in of the portal host: adapter names from the Adapters message catalog.
package com.lanvebex.PPRNBregistry.services.adapter;

import com.lanvebex.catjsystem.CATSession;

public class PPRAdapterServices
{
	public static String getAdapterNLSName(CATSession session, String adapter)
	{
		return session.getMessageCatalog().get("Adapters", adapter);
	}
}
