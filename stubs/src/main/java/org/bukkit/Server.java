/* Stand-in for the Minecraft server: enables each plugin.yml's plugin, ticks, runs commands and events, and reads a console. */
package org.bukkit;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.SneakyThrows;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

@Getter
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender consoleSender = new CommandSender();
    private final Map<String, BiConsumer<CommandSender, String[]>> commands = Maps.newHashMap();
    private final Map<String, Player> players = Maps.newLinkedHashMap();
    private final World world = new World();
    private final List<JavaPlugin> plugins = Lists.newArrayList();
    private final File folder;
    private final PrintStream out;
    private long ticks;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.consoleSender.setOp(true);
        // Each new Server replaces the static one here, unlike Bukkit, which refuses to set its
        // server a second time.
        Bukkit.server = this;
    }

    /* The console: one line a second once the server has started, then stop at "stop" or the end of input. */
    public static void main(String[] args) throws InterruptedException {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.out);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            Scanner in = new Scanner(System.in, "UTF-8");
            while (in.hasNextLine()) lines.add(in.nextLine());
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        server.start();
        server.print("Done: type a console line (join, op, lp, as, inv, a command, stop)");
        while (true) {
            server.tick();
            String line = server.ticks > 60 && server.ticks % 20 == 10 ? lines.poll() : null;
            if ("stop".equals(line)) break;
            if (line != null && !line.trim().isEmpty()) server.run(line);
            Thread.sleep(50);
        }
        server.stop();
    }

    @SneakyThrows
    public void start() {
        for (URL url : Collections.list(this.getClass().getClassLoader().getResources("plugin.yml"))) {
            YamlConfiguration description = YamlConfiguration.loadConfiguration(
                    new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
            plugin.setDataFolder(new File(this.folder, "plugins/" + description.getString("name")));
            this.plugins.add(plugin);
            this.print("Enabling " + description.getString("name") + " v" + description.getString("version"));
            this.guard(Executors.callable(plugin::onEnable));
        }
    }

    public void stop() {
        this.print("Stopping the server");
        // Plugins are disabled here in the order they were enabled, unlike Bukkit, which disables
        // them in reverse order.
        this.plugins.forEach(plugin -> this.guard(Executors.callable(plugin::onDisable)));
    }

    public void tick() {
        this.ticks++;
        this.scheduler.tick(this.ticks);
        if (this.ticks % 20 == 0) {
            this.world.getEntities().stream()
                    .filter(entity -> !(entity instanceof Player) && entity.getTarget() == null)
                    .collect(Collectors.toList())
                    .forEach(this::findTarget);
        }
        this.announce();
    }

    private void findTarget(LivingEntity entity) {
        EntityTargetEvent event = new EntityTargetEvent(entity, null);
        this.pluginManager.callEvent(event);
        if (event.getTarget() == null) return;
        entity.setTarget(event.getTarget());
        this.print(entity.getName() + " targets " + event.getTarget().getName());
    }

    /* Runs a line typed on the console. */
    public void run(String line) {
        this.print("> " + line);
        this.guard(() -> this.dispatchCommand(this.consoleSender, line));
        this.announce();
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] args = line.trim().split(" +");
        BiConsumer<CommandSender, String[]> command = this.commands.get(args[0].toLowerCase());
        if (command != null) command.accept(sender, Arrays.copyOfRange(args, 1, args.length));
        else if (!this.runBuiltIn(args)) this.print("Unknown command: " + line);
        // This returns true even for an unknown line, unlike Bukkit, which returns false when no
        // command handled it.
        return true;
    }

    /* The host's own lines: join, op, lp (a permissions plugin's command), inv and as. */
    private boolean runBuiltIn(String[] args) {
        String command = args[0].equals("lp") && args.length >= 6 && args[1].equals("user") && args[4].equals("set") ? "lp" : args[0];
        String name = args.length > 1 ? args[command.equals("lp") ? 2 : 1] : null;
        Player player = this.players.get(name);
        if (!Arrays.asList("join", "op", "lp", "inv", "as").contains(command) || name == null) return false;
        if (command.equals("join")) {
            player = new Player(name, new Location(this.world, 0, 64, 0));
            this.players.put(name, player);
            this.world.getEntities().add(player);
            this.print(name + " joined the game");
        } else if (player == null) this.print("No player named " + name + " is online");
        else if (command.equals("op")) {
            player.setOp(true);
            this.print("Made " + name + " a server operator");
        } else if (command.equals("lp")) {
            player.getPermissions().add(args[5]);
            this.print("Set " + args[5] + " to true for " + name);
        } else if (command.equals("inv")) this.show("Inventory of " + name + ":", player.getInventory());
        else if (args.length > 2) this.act(player, Arrays.copyOfRange(args, 2, args.length));
        else return false;
        return true;
    }

    private void act(Player player, String[] args) {
        if (args[0].equals("use") && args.length == 2) {
            player.setHeldItemSlot(Integer.parseInt(args[1]));
            this.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getItemInHand(),
                    new Block(player.getLocation().add(1, -1, 0))));
        } else if (args[0].equals("click") && args.length >= 2) {
            Inventory menu = player.getOpenInventory();
            if (menu == null) this.print(player.getName() + " has no menu open");
            else menu.click(new InventoryClickEvent(player, Integer.parseInt(args[1]),
                    args.length > 2 && args[2].equals("right") ? ClickType.RIGHT : ClickType.LEFT));
        } else if (args[0].equals("kill") && args.length == 1) {
            LivingEntity victim = this.world.getEntities().stream().filter(entity -> !(entity instanceof Player))
                    .min(Comparator.comparingDouble(entity -> entity.getLocation().distance(player.getLocation())))
                    .orElse(null);
            if (victim == null) {
                this.print("There is nothing to kill");
                return;
            }
            this.world.getEntities().remove(victim);
            this.print(player.getName() + " killed " + victim.getName());
            EntityDeathEvent event = new EntityDeathEvent(victim, Lists.newArrayList(new ItemStack(victim.getType().getLoot())));
            this.pluginManager.callEvent(event);
            event.getDrops().forEach(item -> this.world.dropItem(victim.getLocation(), item));
        } else {
            this.print(player.getName() + " issued server command: /" + String.join(" ", args));
            this.dispatchCommand(player, String.join(" ", args));
        }
    }

    /* Prints each entity spawned since the last call, as it stands now. */
    private void announce() {
        for (LivingEntity entity : this.world.spawned) {
            this.print("Spawned " + entity.getType() + " \"" + entity.getName() + "\" with " + entity.getHealth() + "/"
                    + entity.getMaxHealth() + " health");
            EntityEquipment equipment = entity.getEquipment();
            Arrays.asList(equipment.getHelmet(), equipment.getChestplate(), equipment.getLeggings(), equipment.getBoots(),
                    equipment.getItemInHand()).stream().filter(Objects::nonNull).forEach(item -> this.print("  wears " + item));
        }
        this.world.spawned.clear();
    }

    public void show(String title, Inventory inventory) {
        this.print(title);
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null && contents[slot].getType() != Material.AIR) this.print("  " + slot + ": " + contents[slot]);
        }
    }

    /* Runs a command, a listener or a task; what it throws is logged with its stack trace, and the server goes on. */
    public void guard(Callable<?> task) {
        try {
            task.call();
        } catch (InvocationTargetException exception) {
            exception.getCause().printStackTrace(this.out);
        } catch (Throwable exception) {
            exception.printStackTrace(this.out);
        }
    }

    public void print(String line) {
        this.out.println(line.replaceAll("\u00a7.", ""));
    }

}
