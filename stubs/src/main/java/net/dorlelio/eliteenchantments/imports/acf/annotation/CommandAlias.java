/* Stand-in for ACF's @CommandAlias: the names of a command, split by |. */
package net.dorlelio.eliteenchantments.imports.acf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandAlias {
    String value();
}
