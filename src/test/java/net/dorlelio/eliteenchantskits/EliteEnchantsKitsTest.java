/*
 * Each test builds the plugin's data folder in a fresh temporary directory and starts a server on
 * it. It then drives the server with console lines such as "join", "as Steve click 0" or "gkit
 * give", and asserts on the text the server printed. start() writes the optional kit files before
 * the server exists, run() returns only what its own lines printed, and tick() advances time
 * between steps. Restart tests call stop() and start(false) on the same folder, so files written
 * by the first run are what the second run loads.
 */
package net.dorlelio.eliteenchantskits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import net.dorlelio.eliteenchantskits.utils.Message;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/* Each job played on the stand-in server, as its console plays it; the test kits pin every chance. */
class EliteEnchantsKitsTest {

    /**
     * Level 0 gives a helmet at chance 100 and runs an lp command that grants test.reward. Level 1
     * has a bow at chance -1, which the giveitems test expects never to be given. Its custom
     * enchants include the unknown "Nope", which must log a failure, and "Overload:9", which the
     * expected lore leaves out. The hero's chances drop armor every time and the gem never.
     */
    static final String KIT = "name: Test\npermission: gkits.test\ncooldown: 3600\nslot: 0\n"
            + "display: {name: '{NAME}', lore: ['{LEVEL}/{MAX-LEVEL}', '{STATUS}']}\n"
            + "display-item: {material: EMERALD, name: '{NAME} Gem'}\nlevels:\n"
            + "  0: {items: {0: {material: IRON_HELMET, name: H0, chance: 100}},"
            + " commands: {0: {command: 'lp user {PLAYER} permission set test.reward'}}}\n"
            + "  1: {items: {0: {material: DIAMOND_HELMET, name: H1, chance: 100, vanilla-enchants: ['DURABILITY:3'],"
            + " custom-enchants: ['Lifesteal:3-3', 'Overload:9', 'Nope:1', 'Enlighted:1:100']}, 1: {material: BOW, chance: -1}}}\n"
            + "fallen-hero: {name: '{GKIT} Hero', entity: ZOMBIE, health: 40, chances: {armor: 100, gem: 0},"
            + " item: {material: NETHER_STAR, name: '{GKIT} Hero'}}\n";

    /**
     * JUnit gives each test an empty directory, so no test sees another's files, but stop() and
     * start() within one test share it.
     */
    @TempDir File folder;
    /**
     * Everything the server prints lands here, including player messages shown as "[Name] text"
     * and menu listings.
     */
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    /**
     * Kit files must exist before the Server is constructed, because the plugin reads them when it
     * starts. start(false) after a stop reuses whatever the folder already holds.
     */
    void start(boolean kits) throws IOException {
        if (kits) {
            this.write("gkits/test.yml", KIT);
            // The second kit is the first one with two edits: it sits in menu slot 1, and its
            // hero's chances flip to drop the gem and no armor.
            this.write("gkits/gem.yml", KIT.replace("slot: 0", "slot: 1").replace("armor: 100, gem: 0", "armor: 0, gem: 100"));
        }
        // Autoflush is on, so output holds each printed line as soon as it is written.
        this.server = new Server(this.folder, new PrintStream(this.output, true));
        this.server.start();
        // Every test begins 60 ticks after start.
        this.tick(60);
    }

    void write(String path, String text) throws IOException {
        File file = new File(this.folder, "plugins/EliteEnchantsKits/" + path);
        // The parent directories, such as gkits/, must exist before Files.write, which does not
        // create them.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) this.server.tick();
    }

    /**
     * The output is reset first, so the returned text covers only these lines, run in order as
     * console commands.
     */
    String run(String... lines) {
        this.output.reset();
        for (String line : lines) this.server.run(line);
        return this.output.toString();
    }

    @Test
    void firstStartWritesTheDefaultFilesAndLoadsEveryKit() throws IOException {
        this.start(false);
        File data = new File(this.folder, "plugins/EliteEnchantsKits");
        assertTrue(new File(data, "config.yml").exists());
        assertEquals(27, new File(data, "gkits").list().length);
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(new File(data, "lang.yml"));
        for (Message message : Message.values()) assertEquals(message.getDefault(), lang.getString(message.getPath()));
        assertEquals(27, EliteEnchantsKits.getInstance().getGkitController().getGkits().size());
        assertEquals(27, EliteEnchantsKits.getInstance().getFallenHeroController().getFallenHeroes().size());
    }

    @Test
    void cooldownAndSpawnedHeroSurviveARestart() throws IOException {
        this.start(true);
        this.run("join Steve", "lp user Steve permission set gkits.test", "as Steve gkit", "as Steve click 0",
                "fallenhero give Steve test", "as Steve use 1");
        // Steve joined first, so he is entity 0 and the hero he spawned is entity 1.
        UUID hero = this.server.getWorld().getEntities().get(1).getUniqueId();
        this.server.stop();
        this.start(false);
        assertTrue(EliteEnchantsKits.getInstance().getFallenHeroController().getSpawnedHeroes().containsKey(hero));
        assertTrue(this.run("join Steve", "lp user Steve permission set gkits.test", "as Steve gkit", "as Steve click 0")
                .contains("[Steve] This gkit is on cooldown: "));
    }

    @Test
    void giveHandsTheGemAndRefusesUnknownKitsAndFullInventories() throws IOException {
        this.start(true);
        assertTrue(this.run("join Steve", "gkit give Steve test", "inv Steve")
                .contains("0: 1x EMERALD \"Test Gem\" tags{gkit-item=test}"));
        assertTrue(this.run("gkit give Steve nope").contains("There is no gkit by that name."));
        for (int i = 0; i < 35; i++) this.run("gkit give Steve test");
        assertTrue(this.run("gkit give Steve test").contains("[Steve] The inventory is full."));
    }

    @Test
    void gemUnlocksThenLevelsUpUntilItsMaximum() throws IOException {
        this.start(true);
        this.run("join Steve", "gkit give Steve test", "gkit give Steve test", "gkit give Steve test");
        assertTrue(this.run("as Steve use 0").contains("Set gkits.test to true for Steve"));
        this.run("as Steve use 1");
        assertTrue(this.run("as Steve use 2").contains("[Steve] This gkit is already at its highest level."));
        assertTrue(this.run("as Steve gkit").contains("0: 1x DIAMOND \"Test\" lore[I/I, Unlocked"));
        String inventory = this.run("inv Steve");
        assertFalse(inventory.contains(" 1: "));
        assertTrue(inventory.contains(" 2: 1x EMERALD"));
    }

    @Test
    void menuShowsEachStatusRedeemsUnderCooldownAndPreviews() throws IOException {
        this.start(true);
        assertTrue(this.run("join Steve", "as Steve gkit").contains("0: 1x RED_STAINED_GLASS_PANE \"Test\" lore[0/I, Locked"));
        assertTrue(this.run("as Steve click 0").contains("[Steve] You have not unlocked this gkit."));
        assertTrue(this.run("lp user Steve permission set gkits.test", "as Steve gkit").contains("0: 1x DIAMOND \"Test\" lore[0/I, Unlocked"));
        assertTrue(this.run("as Steve click 0", "inv Steve").contains("0: 1x IRON_HELMET \"H0\""));
        assertTrue(this.server.getPlayers().get("Steve").hasPermission("test.reward"));
        String cooldown = this.run("as Steve gkit", "as Steve click 0");
        assertTrue(cooldown.contains("0: 1x YELLOW_STAINED_GLASS_PANE \"Test\" lore[0/I, On cooldown, Ready in "));
        assertTrue(cooldown.contains("[Steve] This gkit is on cooldown: "));
        // Alex is op, so both clicks redeem the kit despite the cooldown, and the second helmet
        // lands in slot 1.
        assertTrue(this.run("join Alex", "op Alex", "as Alex gkit", "as Alex click 0", "as Alex gkit", "as Alex click 0", "inv Alex")
                .contains("1: 1x IRON_HELMET \"H0\""));
        // A right click opens the preview instead of redeeming; it lists H1, a level 1 item, while
        // Steve is still at level 0.
        assertTrue(this.run("as Steve gkit", "as Steve click 0 right")
                .contains("Steve sees the menu \"Previewing test Kit\":\n  0: 1x DIAMOND_HELMET \"H1\""));
    }

    @Test
    void giveItemsGivesOrDropsTheLevelsItemsByTheirRules() throws IOException {
        this.start(true);
        String inventory = this.run("join Steve", "gkit giveitems Steve test 1", "inv Steve");
        assertTrue(inventory.contains("Failed to load Nope enchant on test kit"));
        assertTrue(inventory.contains("0: 1x DIAMOND_HELMET \"H1\" lore[Lifesteal III, Enlighted I] enchants{DURABILITY=3}\n"));
        assertFalse(inventory.contains(" 1: "));
        assertTrue(this.run("gkit giveitems Steve test 0 true").contains("Dropped 1x IRON_HELMET \"H0\""));
    }

    @Test
    void fallenHeroGiveHandsTheAskedNumberAndRefusesUnknownKits() throws IOException {
        this.start(true);
        String inventory = this.run("join Steve", "fallenhero give Steve test 3", "inv Steve");
        assertTrue(inventory.contains("2: 1x NETHER_STAR \"Test Hero\" tags{FallenHero=test}"));
        assertFalse(inventory.contains(" 3: "));
        assertTrue(this.run("fallenhero give Steve nope").contains("There is no fallen hero for that gkit."));
    }

    @Test
    void heroSpawnsTargetsAPlayerAndDropsByItsKitsChances() throws IOException {
        this.start(true);
        String spawn = this.run("join Steve", "fallenhero give Steve test 2", "fallenhero give Steve gem", "as Steve use 0");
        assertTrue(spawn.contains("Spawned ZOMBIE \"Test Hero\" with 40.0/40.0 health\n  wears 1x "));
        assertFalse(this.run("inv Steve").contains(" 0: "));
        this.tick(20);
        // tick() does not reset output, so the targeting line is read from everything printed
        // since the last run().
        assertTrue(this.output.toString().contains("Test Hero targets Steve"));
        String drops = this.run("as Steve kill");
        assertTrue(drops.contains("Dropped 1x DIAMOND_HELMET \"H1\""));
        assertFalse(drops.contains("ROTTEN_FLESH") || drops.contains("EMERALD"));
        drops = this.run("as Steve use 2", "as Steve kill");
        assertTrue(drops.contains("Dropped 1x EMERALD \"Test Gem\" tags{gkit-item=gem}"));
        assertFalse(drops.contains("Dropped 1x DIAMOND"));
    }

    @Test
    void helpListsTheCommands() throws IOException {
        this.start(true);
        assertTrue(this.run("gkit help").contains("/gkit giveitems <player> <gkit> [level] [dropItems(true/false)]"));
    }

    @Test
    void aTextChangedInLangYmlIsTheOneSent() throws IOException {
        this.write("lang.yml", "gkit: {invalid: Edited text}\n");
        this.start(true);
        assertTrue(this.run("join Steve", "gkit give Steve nope").contains("Edited text"));
    }

}
