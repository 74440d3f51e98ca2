// Stand-in of the portal host: the notification a menu or toolbar sends with its command.
package com.lanvebex.catjdialog;

public class CATMenuNotification extends CATNotification
{
	private String _command;

	public CATMenuNotification(String command)
	{
		_command = command;
	}

	public String getCommand()
	{
		return _command;
	}
}
