// Stand-in for the kSOAP2 library (not served by any registry): only the members this app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a {@link SoapObject} request as
 * {@code <n0:method xmlns:n0="namespace"><param>value</param>...</n0:method>} (parameters
 * unqualified, values as text) and reads the response's first Body element into a SoapObject
 * in {@link #bodyIn}.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected void writeBody(Writer w) throws IOException {
        if (bodyOut instanceof SoapObject) {
            writeObject(w, (SoapObject) bodyOut, true);
        } else {
            super.writeBody(w);
        }
    }

    private static void writeObject(Writer w, SoapObject o, boolean qualified) throws IOException {
        String ns = o.getNamespace();
        String tag = (qualified && ns != null && ns.length() > 0) ? "n0:" + o.getName() : o.getName();
        w.write("<" + tag);
        if (qualified && ns != null && ns.length() > 0) {
            w.write(" xmlns:n0=\"" + escape(ns) + "\"");
        }
        w.write(">");
        for (int i = 0; i < o.getPropertyCount(); i++) {
            String name = o.getPropertyName(i);
            Object value = o.getProperty(i);
            if (value instanceof SoapObject) {
                w.write("<" + name + ">");
                writeObject(w, (SoapObject) value, false);
                w.write("</" + name + ">");
            } else if (value == null) {
                w.write("<" + name + "/>");
            } else {
                w.write("<" + name + ">" + escape(value.toString()) + "</" + name + ">");
            }
        }
        w.write("</" + tag + ">");
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        Object read = readElement(parser);
        if (read instanceof SoapObject) {
            bodyIn = read;
        } else {
            // An element with text only: still a SoapObject, with no properties.
            bodyIn = new SoapObject(parser.getNamespace(), parser.getName());
        }
    }

    /** Reads the element whose start tag is current; ends on its end tag. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(ns, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                return object != null ? object : text.toString();
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
    }
}
