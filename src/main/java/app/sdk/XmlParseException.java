package app.sdk;

import org.xml.sax.SAXException;

/**
 * SAX exception that carries a message and, optionally, the exception that caused it.
 */
public final class XmlParseException extends SAXException {
    public XmlParseException(String str) {
        super(str);
    }

    public XmlParseException(String str, Exception exc) {
        super(str, exc);
    }
}
