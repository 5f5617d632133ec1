// Stand-in for the kSOAP2 library (not served by any registry): only the members this app calls.
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Writer;

/**
 * A SOAP envelope: {@link #bodyOut} is written into the request's Body, and the first element of
 * the response's Body is read into {@link #bodyIn}.
 */
public class SoapEnvelope {
    /** SOAP 1.0 style (same envelope namespace as 1.1). */
    public static final int VER10 = 100;
    /** SOAP 1.1. */
    public static final int VER11 = 110;
    /** SOAP 1.2. */
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";

    /** The content of the response Body (its first element), set by the transport's call. */
    public Object bodyIn;
    /** The content of the request Body. */
    public Object bodyOut;
    public int version;
    /** The envelope namespace used for this version. */
    public String env;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version >= VER12 ? ENV2003 : ENV;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes the whole request envelope (XML declaration, Envelope, Body). */
    public void write(Writer w) throws IOException {
        w.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        w.write("<soap:Envelope xmlns:soap=\"" + escape(env) + "\">");
        w.write("<soap:Body>");
        writeBody(w);
        w.write("</soap:Body>");
        w.write("</soap:Envelope>");
    }

    /** Writes the Body's content; here the text of {@link #bodyOut}. */
    protected void writeBody(Writer w) throws IOException {
        if (bodyOut != null) {
            w.write(escape(bodyOut.toString()));
        }
    }

    /**
     * Reads a response envelope. The parser must be namespace aware and not yet started. A SOAP
     * Fault in the Body becomes an IOException carrying its faultcode and faultstring.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        int event = parser.nextTag();
        if (event == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            skip(parser);
            event = parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, env, "Body");
        bodyIn = null;
        event = parser.nextTag();
        if (event == XmlPullParser.START_TAG) {
            if ("Fault".equals(parser.getName()) && env.equals(parser.getNamespace())) {
                throw readFault(parser);
            }
            parseBody(parser);
        }
    }

    /** Reads the Body's first element (the parser is on its start tag) into {@link #bodyIn}. */
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = parser.nextText();
    }

    private IOException readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null;
        String text = null;
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            }
            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("faultcode".equals(name) || "Code".equals(name)) {
                    code = collectText(parser);
                } else if ("faultstring".equals(name) || "Reason".equals(name)) {
                    text = collectText(parser);
                }
            }
        }
        return new IOException("SOAP fault " + code + ": " + text);
    }

    /** All text inside the current element, nested elements included; ends on its end tag. */
    private static String collectText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            } else if ((event == XmlPullParser.END_TAG && parser.getDepth() == depth)
                    || event == XmlPullParser.END_DOCUMENT) {
                return sb.toString().trim();
            }
        }
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
    }

    /** XML-escapes text for element content and double-quoted attributes. */
    public static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
