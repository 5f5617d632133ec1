// Stand-in for the JPush server REST API client (the real one sends to JPush's servers, which can't be reached here): only the members this app calls.
package cn.jpush.api.push.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The device platforms a push goes to. */
public class Platform {
    private final List<String> names;

    private Platform(String... names) {
        this.names = Collections.unmodifiableList(Arrays.asList(names));
    }

    public static Platform android_ios() {
        return new Platform("android", "ios");
    }

    @Override
    public String toString() {
        return names.toString();
    }
}
