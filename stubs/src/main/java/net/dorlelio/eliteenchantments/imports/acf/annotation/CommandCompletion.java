/* Stand-in for ACF's @CommandCompletion: the completions of a subcommand's arguments. */
package net.dorlelio.eliteenchantments.imports.acf.annotation;

public @interface CommandCompletion {
    String value();
}
