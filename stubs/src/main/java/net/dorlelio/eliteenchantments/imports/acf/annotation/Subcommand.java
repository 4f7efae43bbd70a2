/* Stand-in for ACF's @Subcommand: the name of a subcommand. */
package net.dorlelio.eliteenchantments.imports.acf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subcommand {
    String value();
}
