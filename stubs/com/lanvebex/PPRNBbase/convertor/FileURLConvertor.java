// Stand-in of the portal host: an adapter's URL convertor giving each file UID's file: URL.
package com.lanvebex.PPRNBbase.convertor;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

import java.io.File;

public class FileURLConvertor implements ConvertorIF
{
	public String[] convertTo(CATSession session, PortalUID[] uids)
	{
		String[] urls = new String[uids.length];
		for (int i = 0; i < uids.length; i++)
			urls[i] = new File(uids[i].getID()).toURI().toString();
		return urls;
	}
}
