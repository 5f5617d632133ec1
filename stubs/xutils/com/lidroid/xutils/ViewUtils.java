// Stand-in for the xUtils library (not served by any registry): only the members this app calls.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Annotation-driven content view and view field injection for activities. */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the layout named by the class's {@link ContentView} (through the activity's own,
     * possibly overridden, {@code setContentView(int)}), then fills every {@link ViewInject}
     * field of the class and its superclasses with {@code findViewById}.
     */
    public static void inject(Activity activity) {
        ContentView contentView = findContentView(activity.getClass());
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // A failed field set throws here and stops the injection, where xUtils logs
                    // the error instead.
                    throw new RuntimeException("ViewInject failed for field " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    private static ContentView findContentView(Class<?> c) {
        for (; c != null && c != Activity.class; c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }
}
