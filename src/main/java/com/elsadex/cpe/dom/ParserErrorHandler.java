/*
 * Turns every SAX warning, error and fatal error into a SAXException, so parsing stops at the
 * first problem of any kind.
 */
package com.elsadex.cpe.dom;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Generated a SAX Exception if any type of XML error occurs
 */
public class ParserErrorHandler implements ErrorHandler {

	public void error(SAXParseException ex) throws SAXException {
		// The message is fixed, and the line and column held by the given exception are not passed
		// on.
		throw new SAXException("Error in parsing file");
	}

	public void warning(SAXParseException e) throws SAXException {
		throw new SAXException("Warning generated in parsing file");
	}

	public void fatalError(SAXParseException e) throws SAXException {
		throw new SAXException("Fatal Error encountered in parsing file");
	}

}
