// Stand-in for the JPush server REST API client (the real one sends to JPush's servers, which can't be reached here): only the members this app calls.
package cn.jpush.api.push.model.notification;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The notification part of a push: alert text, title and extras (Android form). */
public class Notification {
    private final String alert;
    private final String title;
    private final Map<String, String> extras;

    private Notification(String alert, String title, Map<String, String> extras) {
        this.alert = alert;
        this.title = title;
        this.extras = extras == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<String, String>(extras));
    }

    public static Notification android(String alert, String title, Map<String, String> extras) {
        return new Notification(alert, title, extras);
    }

    public String getAlert() {
        return alert;
    }

    /** The extras (empty when none were given). */
    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "{\"android\":{\"alert\":\"" + alert + "\",\"title\":\"" + title + "\",\"extras\":" + extras + "}}";
    }
}
