// Stand-in for RChart (not served by any registry): only the members this app calls, drawn with Canvas.
package com.java4less.rchart;

/**
 * The app only creates a ChartLoader and never loads anything through it (it builds its Chart in
 * code), so this stand-in has nothing but its constructor.
 */
public class ChartLoader {
    public ChartLoader() {
    }
}
