/* Stand-in for ACF's BaseCommand: a class whose annotated methods are a command's subcommands. */
package net.dorlelio.eliteenchantments.imports.acf;

public class BaseCommand {
}
