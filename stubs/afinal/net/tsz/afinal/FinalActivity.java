// Stand-in for the afinal library (not served by any registry): only the members this app calls.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** An Activity whose setContentView(int) also injects the {@link ViewInject} fields. */
public class FinalActivity extends Activity {

    /**
     * In this stub only this overload injects views; afinal's FinalActivity also injects after
     * setContentView(View) and setContentView(View, LayoutParams).
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectViews();
    }

    private void injectViews() {
        for (Class<?> c = getClass(); c != null && c != FinalActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = findViewById(inject.id());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new RuntimeException("ViewInject failed for field " + c.getName() + "." + field.getName(), e);
                }
                String click = inject.click();
                if (click != null && click.length() > 0) {
                    view.setOnClickListener(new MethodClick(this, findClickMethod(click)));
                }
            }
        }
    }

    private Method findClickMethod(String name) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, View.class);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        throw new RuntimeException("No method " + name + "(View) in " + getClass().getName());
    }

    private static class MethodClick implements View.OnClickListener {
        private final Object target;
        private final Method method;

        MethodClick(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        @Override
        public void onClick(View v) {
            try {
                method.invoke(target, v);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
