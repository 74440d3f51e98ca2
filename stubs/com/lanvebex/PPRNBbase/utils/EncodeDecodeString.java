// Stand-in of the portal host: URL encoding in UTF-8.
package com.lanvebex.PPRNBbase.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeDecodeString
{
	public static String encode(String text)
	{
		try
		{
			return URLEncoder.encode(text, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
