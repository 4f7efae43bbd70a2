/* Stand-in for ACF's @HelpCommand: the subcommand help. */
package net.dorlelio.eliteenchantments.imports.acf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HelpCommand {
}
