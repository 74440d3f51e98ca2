// Stand-in of the portal host: Portal UID services.
package com.lanvebex.PPRNBbase.uid;

public class PortalUIDServices
{
	public static PortalUID convertToUID(String text)
	{
		return PortalUID.getPortalUID(text);
	}
}
