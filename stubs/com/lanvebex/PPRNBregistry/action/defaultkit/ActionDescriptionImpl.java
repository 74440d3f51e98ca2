// Stand-in of the portal host: an action a widget supports.
package com.lanvebex.PPRNBregistry.action.defaultkit;

import com.lanvebex.PPRNBregistry.action.interfaces.ActionDescription;

public class ActionDescriptionImpl implements ActionDescription
{
	private String _label;
	private String[] _types;
	private String _methodActionName;
	private int _inputType;

	public ActionDescriptionImpl(String label, String[] types, String icon)
	{
		_label = label;
		_types = types;
	}

	public void setMethodActionName(String name)
	{
		_methodActionName = name;
	}

	public void setInputType(int inputType)
	{
		_inputType = inputType;
	}

	public String getLabel()
	{
		return _label;
	}

	public String[] getTypes()
	{
		return _types;
	}

	public String getMethodActionName()
	{
		return _methodActionName;
	}

	public int getInputType()
	{
		return _inputType;
	}
}
