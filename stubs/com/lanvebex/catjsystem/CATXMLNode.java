// Stand-in of the portal host: a small tolerant XML element tree.
package com.lanvebex.catjsystem;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CATXMLNode
{
	private static final Pattern ATTRIBUTE = Pattern.compile("([^\\s=]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

	private Hashtable _attrs = new Hashtable();
	private Vector _children = new Vector();

	/**
	 * Parses the text: prolog, comments, nested and self-closing elements and their attributes.
	 * Text content is skipped. Gives the first element, or null when the text has none.
	 */
	public static CATXMLNode createNode(Reader reader)
	{
		StringBuffer buf = new StringBuffer();
		try
		{
			char[] chars = new char[4096];
			for (int n = reader.read(chars); n > 0; n = reader.read(chars))
				buf.append(chars, 0, n);
		}
		catch (IOException e)
		{
			return null;
		}
		String text = buf.toString();
		CATXMLNode root = null;
		Vector open = new Vector();
		int start = text.indexOf('<');
		while (start >= 0)
		{
			boolean comment = text.startsWith("<!--", start);
			int end = comment ? text.indexOf("-->", start) : tagEnd(text, start);
			if (end < 0)
				break;
			if (comment)
				end += 2;
			String tag = text.substring(start + 1, end).trim();
			start = text.indexOf('<', end);
			if (tag.startsWith("?") || tag.startsWith("!"))
				continue;
			if (tag.startsWith("/"))
			{
				if (!open.isEmpty())
					open.removeElementAt(open.size() - 1);
				continue;
			}
			boolean closed = tag.endsWith("/");
			CATXMLNode node = new CATXMLNode();
			Matcher m = ATTRIBUTE.matcher(closed ? tag.substring(0, tag.length() - 1) : tag);
			while (m.find())
				node._attrs.put(m.group(1), unescape(m.group(2) != null ? m.group(2) : m.group(3)));
			if (open.isEmpty())
			{
				if (root != null)
					break;
				root = node;
			}
			else
				((CATXMLNode) open.lastElement())._children.addElement(node);
			if (!closed)
				open.addElement(node);
		}
		return root;
	}

	/**
	 * Index of the '>' closing the tag opened at start, quotes skipped; -1 when there is none.
	 */
	private static int tagEnd(String text, int start)
	{
		char quote = 0;
		for (int i = start + 1; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (quote != 0)
			{
				if (c == quote)
					quote = 0;
			}
			else if (c == '"' || c == '\'')
				quote = c;
			else if (c == '>')
				return i;
		}
		return -1;
	}

	private static String unescape(String value)
	{
		return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	/**
	 * The child elements, in order.
	 */
	public Enumeration getChildren()
	{
		return _children.elements();
	}

	public String getAttr(String name, String def)
	{
		String value = (String) _attrs.get(name);
		return value == null ? def : value;
	}
}
