// Stand-in of the portal host: an action offered on an object.
package com.lanvebex.PPRNBregistry.action.defaultkit;

public class ActionRep
{
	private String _id;
	private String _label;
	private String _icon;

	public ActionRep(String id, String label, String text, String icon, boolean enabled)
	{
		_id = id;
		_label = label;
		_icon = icon;
	}

	public String getID()
	{
		return _id;
	}

	public String getLabel()
	{
		return _label;
	}

	public String getIcon()
	{
		return _icon;
	}
}
