// Stand-in of the portal host: a bookmark, its specifications and its results.
package com.lanvebex.PPRNBregistry.wec;

import com.lanvebex.catjsystem.CATSession;

public class WEC
{
	private String _name;
	private String _type;
	private String _description;
	private byte[] _specifications;
	private byte[] _results;

	WEC(String name, String type, String description, byte[] specifications, byte[] results)
	{
		_name = name;
		_type = type;
		_description = description;
		_specifications = specifications;
		_results = results;
	}

	public String getName()
	{
		return _name;
	}

	public String getType()
	{
		return _type;
	}

	public String getDescription()
	{
		return _description;
	}

	public byte[] getSpecifications(CATSession session)
	{
		return _specifications;
	}

	public byte[] getResults(CATSession session)
	{
		return _results;
	}
}
