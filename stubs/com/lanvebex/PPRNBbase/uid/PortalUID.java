// Stand-in of the portal host: an object's address, UID:adapter|environment|id|type|name=value...
package com.lanvebex.PPRNBbase.uid;

import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Hashtable;

public class PortalUID
{
	private static final String PREFIX = "UID:";

	private String _adapter;
	private String _environment;
	private String _id;
	private String _type;
	private Hashtable _parameters = new Hashtable();

	public static PortalUID getPortalUID(String adapter, String environment, String id, String type)
	{
		PortalUID uid = new PortalUID();
		uid._adapter = adapter;
		uid._environment = environment;
		uid._id = id;
		uid._type = type;
		return uid;
	}

	/**
	 * Reads the text form that toString gives.
	 */
	public static PortalUID getPortalUID(String text)
	{
		String[] parts = text.substring(PREFIX.length()).split("\\|", -1);
		PortalUID uid = getPortalUID(decode(parts[0]), decode(parts[1]), decode(parts[2]), decode(parts[3]));
		for (int i = 4; i < parts.length; i++)
		{
			int equal = parts[i].indexOf('=');
			uid.addParameter(decode(parts[i].substring(0, equal)), decode(parts[i].substring(equal + 1)));
		}
		return uid;
	}

	public static boolean isUIDFormat(String text)
	{
		return text != null && text.startsWith(PREFIX) && text.split("\\|", -1).length >= 4;
	}

	private static String decode(String part)
	{
		try
		{
			return URLDecoder.decode(part, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String getAdapter()
	{
		return _adapter;
	}

	public String getEnvironment()
	{
		return _environment;
	}

	public String getID()
	{
		return _id;
	}

	public String getType()
	{
		return _type;
	}

	public String getExtension()
	{
		return _type;
	}

	public void addParameter(String name, String value)
	{
		_parameters.put(name, value);
	}

	/**
	 * A new table of the parameters, empty when there are none.
	 */
	public Hashtable extractParameters()
	{
		return new Hashtable(_parameters);
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer(PREFIX);
		text.append(EncodeDecodeString.encode(_adapter)).append('|').append(EncodeDecodeString.encode(_environment));
		text.append('|').append(EncodeDecodeString.encode(_id)).append('|').append(EncodeDecodeString.encode(_type));
		Object[] names = _parameters.keySet().toArray();
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++)
		{
			text.append('|').append(EncodeDecodeString.encode((String) names[i]));
			text.append('=').append(EncodeDecodeString.encode((String) _parameters.get(names[i])));
		}
		return text.toString();
	}
}
