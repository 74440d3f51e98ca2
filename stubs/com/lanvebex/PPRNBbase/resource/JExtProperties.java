// Stand-in of the portal host: a properties file, relative to the working directory.
package com.lanvebex.PPRNBbase.resource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class JExtProperties extends Properties
{
	/**
	 * Loads the file at path; fails when it is missing.
	 */
	public JExtProperties(String path, Object owner) throws IOException
	{
		InputStream in = new FileInputStream(path);
		try
		{
			load(in);
		}
		finally
		{
			in.close();
		}
	}
}
