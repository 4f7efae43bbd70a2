/*
 * Adds the give subcommand under /fallenhero, /hero and /fhero. It hands an online player a chosen
 * number of fallen hero items for a named gkit, each built by the fallen hero controller.
 */
package net.dorlelio.eliteenchantskits.gkits.commands;

import java.util.stream.IntStream;

import lombok.RequiredArgsConstructor;

import net.dorlelio.eliteenchantments.imports.acf.BaseCommand;
import net.dorlelio.eliteenchantments.imports.acf.annotation.CommandAlias;
import net.dorlelio.eliteenchantments.imports.acf.annotation.CommandCompletion;
import net.dorlelio.eliteenchantments.imports.acf.annotation.CommandPermission;
import net.dorlelio.eliteenchantments.imports.acf.annotation.Default;
import net.dorlelio.eliteenchantments.imports.acf.annotation.Subcommand;
import net.dorlelio.eliteenchantments.imports.acf.bukkit.contexts.OnlinePlayer;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.data.FallenHero;
import net.dorlelio.eliteenchantskits.utils.Message;

import org.bukkit.command.CommandSender;

@CommandAlias("fallenhero|hero|fhero")
@RequiredArgsConstructor
public class FallenHeroCommand extends BaseCommand {

    private final EliteEnchantsKits plugin;

    @Subcommand("give")
    @CommandCompletion("")
    @CommandPermission("fallenhero.give")
    public void giveFallenHero(CommandSender commandSender, OnlinePlayer player, String gkit,
                               @Default("1") Integer amount) {
        // The gkit name must exactly match a loaded fallen hero key; otherwise the sender gets the
        // invalid message and nothing is given.
        if (!this.plugin.getFallenHeroController().getFallenHeroes().containsKey(gkit)) {
            Message.FALLEN_HERO__INVALID.msg(commandSender);
            return;
        }

        FallenHero hero = this.plugin.getFallenHeroController().getFallenHeroes().get(gkit);
        // Builds a fresh item on each iteration, so an amount of 3 calls create three times; an
        // amount of zero or less gives nothing.
        IntStream.range(0, amount)
                .forEach(i -> player.getPlayer().getInventory()
                        .addItem(this.plugin.getFallenHeroController().create(hero)));
    }

}
