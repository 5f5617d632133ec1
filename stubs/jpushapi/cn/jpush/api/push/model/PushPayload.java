// Stand-in for the JPush server REST API client (the real one sends to JPush's servers, which can't be reached here): only the members this app calls.
package cn.jpush.api.push.model;

import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.Notification;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One push: platform, audience and notification. */
public class PushPayload {
    private final Platform platform;
    private final Audience audience;
    private final Notification notification;

    private PushPayload(Platform platform, Audience audience, Notification notification) {
        this.platform = platform;
        this.audience = audience;
        this.notification = notification;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Notification getNotification() {
        return notification;
    }

    /** The audience's aliases (empty when no audience was set). */
    public List<String> getAliases() {
        return audience == null ? Collections.<String>emptyList() : audience.getAliases();
    }

    /** The notification's alert text, or null. */
    public String getAlert() {
        return notification == null ? null : notification.getAlert();
    }

    /** The notification's extras (empty when none). */
    public Map<String, String> getExtras() {
        return notification == null ? Collections.<String, String>emptyMap() : notification.getExtras();
    }

    @Override
    public String toString() {
        return "{\"platform\":" + platform + ",\"audience\":" + audience + ",\"notification\":" + notification + "}";
    }

    public static class Builder {
        private Platform platform;
        private Audience audience;
        private Notification notification;

        public Builder setPlatform(Platform platform) {
            this.platform = platform;
            return this;
        }

        public Builder setAudience(Audience audience) {
            this.audience = audience;
            return this;
        }

        public Builder setNotification(Notification notification) {
            this.notification = notification;
            return this;
        }

        /**
         * Only notification pushes are built here; JPush's builder also accepts a message in place
         * of a notification.
         */
        public PushPayload build() {
            if (platform == null || audience == null || notification == null) {
                throw new IllegalArgumentException("platform, audience and notification must be set");
            }
            return new PushPayload(platform, audience, notification);
        }
    }
}
