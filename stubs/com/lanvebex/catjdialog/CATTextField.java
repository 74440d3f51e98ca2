// Stand-in of the portal host: a text field.
package com.lanvebex.catjdialog;

public class CATTextField extends CATDialog
{
	private String _text = "";

	public CATTextField(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setText(String text)
	{
		_text = text;
	}

	public String getText()
	{
		return _text;
	}
}
