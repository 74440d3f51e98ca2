// Stand-in of the portal host: a SAX reader through the JDK's parser (not namespace aware).
package com.lanvebex.xmlparser.xmlutils;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SAXReader
{
	private ContentHandler _handler;

	public void setContentHandler(ContentHandler handler)
	{
		_handler = handler;
	}

	public void parse(InputStream in) throws Exception
	{
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(_handler);
		reader.parse(new InputSource(in));
	}
}
