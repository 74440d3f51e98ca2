// Stand-in of the portal host: an error whose message comes from the component's catalog.
package com.lanvebex.PPRNBbase.exception;

import com.lanvebex.catjsystem.CATMessageCatalog;

import java.util.Enumeration;
import java.util.Hashtable;

public class CATPPRWidgetError extends Exception
{
	private String _component;
	private String _key;
	private Hashtable _parameters = new Hashtable();

	public CATPPRWidgetError(Throwable cause, String component, String key)
	{
		super(cause);
		_component = component;
		_key = key;
	}

	public void setParameter(int index, String value)
	{
		_parameters.put("{" + index + "}", value);
	}

	/**
	 * The key's text in <component>.properties, each {n} replaced by parameter n.
	 */
	public String getMessage()
	{
		String text = new CATMessageCatalog().get(_component, _key);
		Enumeration names = _parameters.keys();
		while (names.hasMoreElements())
		{
			String name = (String) names.nextElement();
			text = text.replace(name, (String) _parameters.get(name));
		}
		return text;
	}
}
