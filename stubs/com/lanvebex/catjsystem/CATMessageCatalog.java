// Stand-in of the portal host: message catalogs read from <catalog>.properties on the classpath.
package com.lanvebex.catjsystem;

import java.io.InputStream;
import java.util.Properties;

public class CATMessageCatalog
{
	/**
	 * The key's text in the classpath resource <catalog>.properties, else the key itself.
	 */
	public String get(String catalog, String key)
	{
		Properties texts = new Properties();
		try
		{
			InputStream in = CATMessageCatalog.class.getClassLoader().getResourceAsStream(catalog + ".properties");
			if (in != null)
			{
				texts.load(in);
				in.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return texts.getProperty(key, key);
	}
}
