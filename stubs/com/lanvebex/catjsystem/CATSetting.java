// Stand-in of the portal host: settings kept as files <env>/<repo>/<name>.xml.
package com.lanvebex.catjsystem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;

public class CATSetting
{
	private String _env;

	/**
	 * Values set through this object, by file, until saveRepo writes them.
	 */
	private Hashtable _values = new Hashtable();

	public CATSetting(String env, boolean create)
	{
		_env = env;
	}

	private File getFile(String repo, String name)
	{
		return new File(new File(_env, repo), name + ".xml");
	}

	/**
	 * A value set through this object, else the saved file, else def.
	 */
	public byte[] getXML(String repo, String name, byte[] def) throws IOException
	{
		File file = getFile(repo, name);
		if (_values.containsKey(file))
			return (byte[]) _values.get(file);
		if (file.isFile())
			return Files.readAllBytes(file.toPath());
		return def;
	}

	public void setXML(String repo, String name, byte[] value, int flags)
	{
		_values.put(getFile(repo, name), value);
	}

	/**
	 * Writes this object's values of that repository to their files.
	 */
	public void saveRepo(String repo) throws IOException
	{
		File dir = new File(_env, repo);
		Enumeration files = _values.keys();
		while (files.hasMoreElements())
		{
			File file = (File) files.nextElement();
			if (dir.equals(file.getParentFile()))
			{
				dir.mkdirs();
				Files.write(file.toPath(), (byte[]) _values.get(file));
			}
		}
	}
}
