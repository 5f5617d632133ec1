// Stand-in for the JPush server REST API client (the real one sends to JPush's servers, which can't be reached here): only the members this app calls.
package cn.jpush.api.push.model.audience;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Who a push goes to: the devices registered under the given aliases. */
public class Audience {
    private final List<String> aliases;

    private Audience(List<String> aliases) {
        this.aliases = aliases;
    }

    public static Audience alias(String... alias) {
        return new Audience(Collections.unmodifiableList(Arrays.asList(alias)));
    }

    public List<String> getAliases() {
        return aliases;
    }

    @Override
    public String toString() {
        return "{\"alias\":" + aliases + "}";
    }
}
