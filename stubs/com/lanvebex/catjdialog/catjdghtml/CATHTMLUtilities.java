// Stand-in of the portal host: rewrites addresses to go through the session's proxy.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.catjsystem.CATSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CATHTMLUtilities
{
	/**
	 * Each <URL> in the text becomes <PROXY?url=ENCODED>, PROXY being the CATJDialogProxy.URL
	 * property of the current session.
	 */
	public static String convertURL(String text)
	{
		String proxy = CATSession.getCurrentSession().getProperty("CATJDialogProxy.URL");
		Matcher m = Pattern.compile("<([^<>]*)>").matcher(text);
		StringBuffer result = new StringBuffer();
		while (m.find())
			m.appendReplacement(result, Matcher.quoteReplacement("<" + proxy + "?url=" + EncodeDecodeString.encode(m.group(1)) + ">"));
		m.appendTail(result);
		return result.toString();
	}
}
