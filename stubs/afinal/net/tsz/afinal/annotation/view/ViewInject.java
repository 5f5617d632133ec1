// Stand-in for the afinal library (not served by any registry): only the members this app calls.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A view field that {@code FinalActivity.setContentView(int)} fills with {@code findViewById(id)};
 * {@code click} names a method of the activity taking a View that the view's clicks call.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int id();

    String click() default "";
}
