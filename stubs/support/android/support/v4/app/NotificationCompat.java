// Stand-in for the Android Support Library v4 (Maven Central has only r6 and r7, which lack NotificationCompat.Builder.build()): only the members this app calls.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

/** Notification helpers. */
public class NotificationCompat {

    private NotificationCompat() {
    }

    /** Builds a platform {@link Notification} with {@link Notification.Builder}. */
    public static class Builder {
        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setNumber(int number) {
            builder.setNumber(number);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
