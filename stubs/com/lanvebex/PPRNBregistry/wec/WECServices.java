// Stand-in of the portal host: restores a bookmark from the file at the UID's ID.
package com.lanvebex.PPRNBregistry.wec;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;

public class WECServices
{
	/**
	 * Reads <WEC name type description><SPECIFICATIONS>..</SPECIFICATIONS><RESULTS>..</RESULTS></WEC>,
	 * each block being the raw UTF-8 text between its tags.
	 */
	public static WEC restoreWEC(CATSession session, PortalUID uid) throws WECException
	{
		String text;
		try
		{
			text = new String(Files.readAllBytes(new File(uid.getID()).toPath()), "UTF-8");
		}
		catch (IOException e)
		{
			throw new WECException("Cannot read the bookmark " + uid.getID(), e);
		}
		CATXMLNode wec = CATXMLNode.createNode(new StringReader(text));
		if (wec == null)
			throw new WECException("No bookmark in " + uid.getID(), null);
		return new WEC(wec.getAttr("name", ""), wec.getAttr("type", ""), wec.getAttr("description", ""),
			getBlock(text, "SPECIFICATIONS"), getBlock(text, "RESULTS"));
	}

	private static byte[] getBlock(String text, String tag)
	{
		int start = text.indexOf("<" + tag + ">");
		int end = text.indexOf("</" + tag + ">");
		if (start < 0 || end < start)
			return new byte[0];
		try
		{
			return text.substring(start + tag.length() + 2, end).getBytes("UTF-8");
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
