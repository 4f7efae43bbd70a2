/* Stand-in for ACF's @CommandPermission: the permission a subcommand needs. */
package net.dorlelio.eliteenchantments.imports.acf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandPermission {
    String value();
}
