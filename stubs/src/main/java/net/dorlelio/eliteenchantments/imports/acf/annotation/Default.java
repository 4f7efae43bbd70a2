/* Stand-in for ACF's @Default: on a method, the command run with no arguments; on a parameter, the value when it is left out. */
package net.dorlelio.eliteenchantments.imports.acf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Default {
    String value() default "";
}
