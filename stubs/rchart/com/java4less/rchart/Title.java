// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

/** Text drawn centred above the chart; an empty or null text takes no space. */
public class Title {
    private final String text;

    public Title(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
