// Stand-in of the portal host: the types the viewers support, as the settings dialogs save them.
package com.lanvebex.PPRNBregistry.services.viewer;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSetting;
import com.lanvebex.catjsystem.CATXMLNode;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public class PPRViewerServices
{
	/**
	 * The stand-in viewers' own types.
	 */
	private static final String[] DEFAULT_2D = { "cgm", "tif", "png" };
	private static final String[] DEFAULT_3D = { "cgr", "wrl", "stl" };

	/**
	 * Adds the 2D types (kind 2) or the 3D types (kind 5) of the stand-in viewers.
	 */
	public static void addDefaultSupportedExtensions(CATSession session, Vector list, int kind, boolean all)
	{
		if (kind == 2)
			list.addAll(Arrays.asList(DEFAULT_2D));
		else if (kind == 5)
			list.addAll(Arrays.asList(DEFAULT_3D));
	}

	public static Vector getListOfSupported3DExtensions(CATSession session)
	{
		return getListOfSupportedExtensions(session, "3DViewerMTSettings", 5);
	}

	public static Vector getListOfSupported2DExtensions(CATSession session)
	{
		return getListOfSupportedExtensions(session, "2DViewerMTSettings", 2);
	}

	/**
	 * The MimeType values stored under PPRNavigator, else the defaults of that kind.
	 */
	private static Vector getListOfSupportedExtensions(CATSession session, String name, int kind)
	{
		Vector types = new Vector();
		try
		{
			byte[] xml = new CATSetting(session.getEnv(), true).getXML("PPRNavigator", name, null);
			CATXMLNode root = (xml == null) ? null : CATXMLNode.createNode(new StringReader(new String(xml)));
			if (root != null)
			{
				Enumeration children = root.getChildren();
				while (children.hasMoreElements())
					types.addElement(((CATXMLNode) children.nextElement()).getAttr("value", ""));
				return types;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		addDefaultSupportedExtensions(session, types, kind, true);
		return types;
	}
}
