/*
 * Manages fallen heroes, the per-gkit mobs and the items used to spawn them. Twenty ticks after
 * construction it reads a FallenHero from the "fallen-hero." section of each gkit file. It then
 * restores hero-data.yml, which maps spawned entity UUIDs to gkit names, and save writes that map
 * back. create turns a FallenHero into a tagged item; spawn summons the configured entity, names
 * and heals it, equips it with kit gear of a random level through applyArmor and records its UUID.
 * It relies on the GkitController taken from the plugin at construction, so that controller must
 * already exist.
 */
package net.dorlelio.eliteenchantskits.gkits.controllers;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import lombok.Getter;

import net.dorlelio.eliteenchantments.imports.pluginapi.chat.Chat;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.ItemUtils;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.XMaterial;
import net.dorlelio.eliteenchantments.imports.pluginapi.item.nbt.utils.MinecraftVersion;
import net.dorlelio.eliteenchantments.imports.pluginapi.spigot.FileManager;
import net.dorlelio.eliteenchantments.utils.ItemStackBuilder;
import net.dorlelio.eliteenchantskits.EliteEnchantsKits;
import net.dorlelio.eliteenchantskits.gkits.data.FallenHero;
import net.dorlelio.eliteenchantskits.gkits.data.Gkit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

public class FallenHeroController {

    private EliteEnchantsKits plugin;
    private GkitController gkitController;
    /**
     * Maps each gkit name to its hero settings; filled by load.
     */
    @Getter private HashMap<String, FallenHero> fallenHeroes;
    /**
     * Maps the entity UUID of each spawned hero to its gkit name, kept across restarts through
     * hero-data.yml.
     */
    @Getter private HashMap<UUID, String> spawnedHeroes;
    @Getter private FileManager dataFile;

    public FallenHeroController(EliteEnchantsKits plugin) {
        this.plugin = plugin;
        this.gkitController = this.plugin.getGkitController();

        this.fallenHeroes = Maps.newHashMap();
        this.spawnedHeroes = Maps.newHashMap();
        this.dataFile = new FileManager(this.plugin, "hero-data.yml",
                this.plugin.getDataFolder().getAbsolutePath());
        // The delayed task runs load for every gkit name and then loadData; until it runs, both
        // maps are empty.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            this.gkitController.getGkits().keySet().forEach(this::load);
            this.loadData();
        }, 20L);
    }

    public void load(String gkit) {
        // Needs a loaded file for the name; every key sits under fallen-hero., such as
        // fallen-hero.chances.gem for the gem chance.
        YamlConfiguration config = this.gkitController.getGkitFiles().get(gkit);
        String path = "fallen-hero.";
        this.fallenHeroes.put(gkit, new FallenHero(gkit,
                config.getString(path + "item.material"),
                config.getString(path + "item.name"),
                config.getStringList(path + "item.lore"),
                config.getString(path + "name"),
                config.getString(path + "entity"),
                config.getInt(path + "health"),
                config.getDouble(path + "chances.gem"),
                config.getDouble(path + "chances.armor")
        ));
    }

    public void loadData() {
        if (!this.dataFile.getConfig().contains("data")) return;

        List<String> data = this.dataFile.getConfig().getStringList("data");
        if (data == null) return;

        // Entries take the form "<uuid>/:/<gkit>"; entries without the separator are skipped, and
        // the first piece must parse as a UUID.
        data.stream()
                .filter(datum -> datum.contains("/:/"))
                .map(datum -> datum.split("/:/"))
                .forEach(args -> {
                    this.spawnedHeroes.put(UUID.fromString(args[0]), args[1]);
                });
    }

    public void save() {
        List<String> data = Lists.newArrayList();
        // Writes the same "<uuid>/:/<gkit>" form that loadData reads, replacing the whole data
        // list.
        this.spawnedHeroes.forEach((uuid, s) -> data.add(uuid.toString() + "/:/" + s));
        this.dataFile.getConfig().set("data", data);
        this.dataFile.save();
    }

    public ItemStack create(FallenHero fallenHero) {
        Gkit gkit = this.gkitController.getGkits().get(fallenHero.getKit());
        // The material name must match an XMaterial. The item gets a FallenHero NBT tag holding
        // the gkit name, and {GKIT} in its data is replaced by the gkit's display text.
        XMaterial material = XMaterial.matchXMaterial(fallenHero.getItemMaterial()).get();
        return ItemUtils.replaceData(
                new ItemStackBuilder(material.parseItem())
                        .setName(fallenHero.getItemName())
                        .setLore(fallenHero.getItemLore())
                        .nbt()
                        .set("FallenHero", fallenHero.getKit())
                        .build(),
                ImmutableMap.of("{GKIT}", gkit.getDisplay())
        );
    }

    public LivingEntity spawn(FallenHero hero, Location location) {
        String entity = hero.getEntity();

        LivingEntity livingEntity;
        // wither_skeleton and baby_zombie are matched ignoring case. At version id 1111 or higher
        // the entity name goes straight to EntityType.valueOf; below that a skeleton is spawned
        // and switched to the wither type.
        if (entity.equalsIgnoreCase("wither_skeleton")) {
            if (MinecraftVersion.getVersion().getVersionId() >= 1111) {
                livingEntity = (LivingEntity) location.getWorld().spawnEntity(location, EntityType.valueOf(entity));
            } else {
                livingEntity = (LivingEntity) location.getWorld().spawnEntity(location, EntityType.SKELETON);
                ((Skeleton) livingEntity).setSkeletonType(Skeleton.SkeletonType.WITHER);
            }
        } else if (entity.equalsIgnoreCase("baby_zombie")) {
            livingEntity = (LivingEntity) location.getWorld().spawnEntity(location, EntityType.ZOMBIE);
            ((Zombie) livingEntity).setBaby(true);
        } else livingEntity = (LivingEntity) location.getWorld().spawnEntity(location, EntityType.valueOf(entity));

        // Slimes and magma cubes are set to size 7 after spawning.
        if (entity.equalsIgnoreCase("SLIME"))
            ((Slime) livingEntity).setSize(7);
        else if (entity.equalsIgnoreCase("MAGMA_CUBE"))
            ((MagmaCube) livingEntity).setSize(7);

        // {GKIT} in the display name becomes the gkit's display text before colour codes are
        // translated.
        livingEntity.setCustomName(Chat.color(hero.getDisplayName()
                .replace("{GKIT}", this.gkitController.getGkits().get(hero.getKit()).getDisplay())));
        livingEntity.setCustomNameVisible(true);
        // Max health is set before health, because Bukkit rejects a health value above the current
        // maximum.
        livingEntity.setMaxHealth(hero.getHealth());
        livingEntity.setHealth(hero.getHealth());
        // Keeps the hero from despawning when players move away and stops it picking up items.
        livingEntity.setRemoveWhenFarAway(false);
        livingEntity.setCanPickupItems(false);

        this.applyArmor(hero, livingEntity);

        // Recorded under its UUID so that save persists which gkit the hero belongs to.
        this.spawnedHeroes.put(livingEntity.getUniqueId(), hero.getKit());

        return livingEntity;
    }

    public void applyArmor(FallenHero hero, LivingEntity entity) {
        Gkit gkit = this.plugin.getGkitController().getGkits().get(hero.getKit());
        // The level is random from 0 to maxLevel inclusive: a maxLevel of 4 calls nextInt(5),
        // giving one of 0 to 4.
        GkitItemsController gkitItemsController = new GkitItemsController(this.plugin,
                gkit.getName(),
                ThreadLocalRandom.current().nextInt(gkit.getMaxLevel() + 1));

        // Items go to slots by a substring of their material name. AXE also matches names that
        // contain it, such as PICKAXE. A later item for the same slot replaces an earlier one, and
        // items matching no slot are not equipped. A drop chance of 0 keeps the gear from dropping
        // on death.
        for (ItemStack item : gkitItemsController.getItems()) {
            if (item.getType().toString().contains("HELMET")) {
                entity.getEquipment().setHelmet(item);
                entity.getEquipment().setHelmetDropChance(0.0F);
            } else if (item.getType().toString().contains("CHESTPLATE")) {
                entity.getEquipment().setChestplate(item);
                entity.getEquipment().setChestplateDropChance(0.0F);
            } else if (item.getType().toString().contains("LEGGINGS")) {
                entity.getEquipment().setLeggings(item);
                entity.getEquipment().setLeggingsDropChance(0.0F);
            } else if (item.getType().toString().contains("BOOTS")) {
                entity.getEquipment().setBoots(item);
                entity.getEquipment().setBootsDropChance(0.0F);
            } else if (item.getType().toString().contains("SWORD") ||
                    item.getType().toString().contains("AXE") ||
                    item.getType().toString().contains("BOW")) {
                entity.getEquipment().setItemInHand(item);
                entity.getEquipment().setItemInHandDropChance(0.0F);
            }
        }
    }

}
