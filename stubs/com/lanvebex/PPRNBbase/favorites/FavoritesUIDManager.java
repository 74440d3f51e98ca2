// Stand-in of the portal host: it keeps no favorites, so every UID is its own original.
package com.lanvebex.PPRNBbase.favorites;

import com.lanvebex.PPRNBbase.uid.PortalUID;

public class FavoritesUIDManager
{
	public static PortalUID[] getOriginalPortalUIDs(PortalUID[] uids)
	{
		return uids;
	}
}
