// Stand-in for the kSOAP2 library (not served by any registry): only the members this app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, namespaced element with ordered named properties. As a request it is the operation
 * element (its properties are the parameters); as a response it is the Body's first element
 * (its child elements are the properties: text values as String, elements with children as
 * nested SoapObjects).
 */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Object getProperty(int index) {
        if (index < 0 || index >= values.size()) {
            throw new RuntimeException("illegal property: " + index + " (" + this.name + " has "
                    + values.size() + " properties)");
        }
        return values.get(index);
    }

    String getNamespace() {
        return namespace;
    }

    String getName() {
        return name;
    }

    int getPropertyCount() {
        return values.size();
    }

    String getPropertyName(int index) {
        return names.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
