// One short host run: plays the game's part with the stand-ins in stubs/ and prints what the mod does.
package host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketsApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Plays the game's side for the mod: startMod runs the entrypoints, startServer builds the worlds,
 * and die and respawn fire the Fabric events in the game's order. main walks one whole run through
 * a death, the grave, the medallion, a craft and the return, and the tests reuse these static
 * helpers.
 */
public final class GraveExample {
    /**
     * A second dimension key with the id "the_nether". startServer builds this world next to the
     * overworld, and main and the tests teleport players here so that a return has to cross
     * worlds.
     */
    public static final class_5321<class_1937> NETHER = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
    /**
     * A plain block with default settings that is never put in a registry. It is used only as
     * placed state: for the floor, and for the cells that tests block off.
     */
    public static final class_2248 STONE = new class_2248(class_4970.class_2251.method_9637());
    /**
     * Set on the first startMod call. Every test's setup calls startMod again, so the entrypoints
     * run once per JVM and the mod's registrations are not repeated.
     */
    private static boolean started;

    /** As Fabric Loader does, once: each main entrypoint of fabric.mod.json, then each client one. */
    public static void startMod() throws Exception {
        // A second or later call returns here and does nothing, including the chest slot setup at
        // the end.
        if (started) {
            return;
        }
        started = true;
        // Gson returns null for a missing member, so a fabric.mod.json without a "main" or
        // "client" array ends in a NullPointerException at the loop below.
        JsonObject entrypoints = readJson("/fabric.mod.json").getAsJsonObject("entrypoints");
        // Main entrypoints are built and run before any client one, in file order. Each class
        // needs a public no-argument constructor. A reflection failure is thrown out of startMod
        // after started is already true, so a later call will not retry.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // Registers a chest group with a necklace slot, which main fills at index 0. It runs after
        // the entrypoints, so the mod sees this slot only when it reads the groups later, at death
        // time.
        TrinketsApi.SLOTS.put("chest", Map.of("necklace", 1));
    }

    /**
     * The path is resolved from the classpath root because it starts with "/". A missing resource
     * gives a null stream and the reader constructor throws. A document whose top level is not an
     * object fails in getAsJsonObject. The try block closes the reader either way.
     */
    public static JsonObject readJson(String path) throws Exception {
        try (Reader reader = new InputStreamReader(GraveExample.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** An overworld and a nether, each with a stone floor at y 63 around the origin. */
    public static MinecraftServer startServer(Map<String, class_2487> savedData) {
        // The savedData map is what the server loads from here and writes into on save. Passing
        // the same map to a later call is how a restart keeps graves, as GraveTest and
        // SoulReturnTest do.
        MinecraftServer server = new MinecraftServer(savedData, class_1937.field_25179, NETHER);
        for (class_3218 world : List.of(server.method_3847(class_1937.field_25179), server.method_3847(NETHER))) {
            // The floor is 33 by 33 blocks, from -16 to 16 inclusive on both axes, at y 63.
            // Players placed at y 64 stand on it, and a grave at (0, 64, 0) has ground below it.
            for (int x = -16; x <= 16; x++) {
                for (int z = -16; z <= 16; z++) {
                    world.method_8652(new class_2338(x, 63, z), STONE.method_9564(), 3);
                }
            }
        }
        return server;
    }

    /**
     * Registers the item under the default namespace with the given path, and returns what the
     * registry call returns. main and HostFixture use this to make vanilla-like items such as dirt
     * and an iron helmet.
     */
    public static class_1792 item(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(path), item);
    }

    /**
     * The game asks ALLOW_DEATH; then a totem in either hand is used up and saves the player, else
     * AFTER_DEATH fires as the player dies.
     */
    public static void die(class_3222 player) {
        // A listener that returns false cancels the death outright. In that case no totem is
        // checked and AFTER_DEATH never fires.
        if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(player, new class_1282(), 20.0F)) {
            return;
        }
        // Hands are checked in enum order. The first hand holding a totem loses one item, and the
        // death stops there, so the player's other items stay put (GraveTest checks that the dirt
        // count stays 10).
        for (class_1268 hand : class_1268.values()) {
            if (player.method_5998(hand).method_31574(class_1802.field_8288)) {
                player.method_5998(hand).method_7934(1);
                return;
            }
        }
        // The damage source is a fresh default one. The player is passed still carrying every
        // item, so the listeners see the full inventory.
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player, new class_1282());
    }

    /** A new player with the same profile at the spawn point, then AFTER_RESPAWN. */
    public static class_3222 respawn(MinecraftServer server, class_3222 oldPlayer) {
        // A new player object in the overworld with the old GameProfile, so its UUID matches the
        // grave owner's. Nothing is copied from the old player, so any items the new one holds
        // were put there by the event's listeners.
        class_3222 player = new class_3222(server, server.method_3847(class_1937.field_25179), oldPlayer.method_7334());
        player.refreshPositionAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        // The final false is Fabric's alive flag, marking a respawn after death rather than a
        // return from the End.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, false);
        return player;
    }

    public static void main(String[] args) throws Exception {
        startMod();
        Map<String, class_2487> savedData = new HashMap<>();
        MinecraftServer server = startServer(savedData);
        // A random UUID on each run, so graves from different runs never share an owner.
        class_3222 ragnar = new class_3222(server, server.method_3847(class_1937.field_25179), new GameProfile(UUID.randomUUID(), "Ragnar"));
        // Feet at (5.5, 64, -3.5) are in block (5, 64, -4), inside the stone floor, so the death
        // and the grave happen there rather than at the origin.
        ragnar.refreshPositionAndAngles(5.5D, 64.0D, -3.5D, 180.0F, 0.0F);
        class_1661 inventory = ragnar.method_31548();
        // Slot 0 gets a sword with a maximum stack size of 1, and main slot 20 gets 16 bread. The
        // final print checks that each is back at its own slot after the return.
        inventory.method_5447(0, new class_1799(item("iron_sword", new class_1792(new class_1792.class_1793().method_7889(1)))));
        inventory.method_5447(20, new class_1799(item("bread", new class_1792(new class_1792.class_1793())), 16));
        // Index 3 of the armor list gets the helmet item, and the offhand gets the item that
        // GraveTest uses as a shield.
        inventory.field_7548.set(3, new class_1799(item("iron_helmet", new class_1738(class_1304.field_6169, new class_1792.class_1793()))));
        inventory.field_7544.set(0, new class_1799(class_1802.field_8255));
        TrinketInventory necklace = TrinketsApi.getTrinketComponent(ragnar).get().getInventory().get("chest").get("necklace");
        necklace.method_5447(0, new class_1799(item("amulet", new class_1792(new class_1792.class_1793()))));
        // Adds 120 experience points. The print shows the resulting level and the progress field,
        // and both fields read again after the death show whether the experience went into the
        // grave.
        ragnar.method_7255(120);
        System.out.println("Ragnar, level " + ragnar.field_7520 + " (" + ragnar.field_7495 + " xp), dies at " + ragnar.method_24515());

        die(ragnar);
        class_3218 overworld = ragnar.method_51469();
        // The overworld's last sent packet is taken to be the grave's block entity update. This
        // holds only while placing the grave is the last thing the death sends.
        class_2622 update = (class_2622) overworld.packets.get(overworld.packets.size() - 1);
        class_2680 grave = overworld.method_8320(update.getPos());
        System.out.println("Grave at " + update.getPos() + ": " + grave + ", owner " + update.method_11290());
        // Only the main and armor lists are checked for emptiness. The offhand, the necklace and
        // the experience are printed so they can be read off directly.
        System.out.println("Inventory empty: " + (inventory.main.stream().allMatch(class_1799::method_7960) && inventory.field_7548.stream().allMatch(class_1799::method_7960))
                + ", offhand " + inventory.field_7544.get(0) + ", necklace " + necklace.method_5438(0) + ", xp " + ragnar.field_7495);

        ragnar = respawn(server, ragnar);
        // After respawn the medallion is expected in main slot 0, as GraveTest's respawn test also
        // asserts.
        class_1799 medallion = ragnar.method_31548().method_5438(0);
        System.out.println("Respawned holding " + medallion + ", tooltip " + tooltip(medallion) + ", messages " + ragnar.messages);

        // The client half: the renderer factories are rebuilt around a text renderer that records
        // its draws, and a block entity is built at the grave position. It is then filled from the
        // update packet's NBT, just as a client would learn the owner's name.
        class_327 textRenderer = new class_327();
        class_2591<?> type = class_7923.field_41181.method_10223(new class_2960("tumba_nordica", "rune_grave"));
        @SuppressWarnings("unchecked")
        class_827<class_2586> renderer = (class_827<class_2586>) class_5616.reload(new class_5614.class_5615(textRenderer)).get(type);
        class_2586 clientGrave = type.method_11032(update.getPos(), grave);
        clientGrave.method_11014(update.method_11290());
        renderer.method_3569(clientGrave, 0.0F, new class_4587(), null, 15728880, 0);
        textRenderer.draws.forEach(d -> System.out.printf("Drawn \"%s\" at %.0f, %.0f colour #%06X%n", d.text(), d.x(), d.y(), d.color()));

        // The medallion goes into grid index 0 of the craft helper. The result then replaces it in
        // hotbar slot 0 before it is used.
        class_1799 soulReturn = craft(medallion);
        ragnar.method_31548().method_5447(0, soulReturn);
        System.out.println("Crafted " + soulReturn + ", tooltip " + tooltip(soulReturn));

        // The teleport moves the player to the nether first, so the return has to bring him back
        // across worlds to the overworld grave.
        ragnar.method_14251(server.method_3847(NETHER), 0.5D, 64.0D, 0.5D, 90.0F, 0.0F);
        soulReturn.method_7909().method_7836(ragnar.method_37908(), ragnar, class_1268.field_5808);
        // Fifty ticks, because SoulReturnTest shows the teleport and the restore happen on the
        // fiftieth tick after use.
        for (int tick = 0; tick < 50; tick++) {
            server.tick();
        }
        // The save writes into savedData, so the last print shows what a restart would load.
        server.save();
        System.out.println("After the return: " + ragnar.method_37908().method_27983().method_29177() + " " + ragnar.method_24515()
                + ", hotbar " + ragnar.method_31548().main.subList(0, 9) + ", main 20 " + ragnar.method_31548().main.get(20)
                + ", armor " + ragnar.method_31548().field_7548 + ", offhand " + ragnar.method_6079()
                + ", necklace " + TrinketsApi.getTrinketComponent(ragnar).get().getInventory().get("chest").get("necklace").method_5438(0));
        System.out.println("Level " + ragnar.field_7520 + " (" + ragnar.field_7495 + " xp), effects " + ragnar.effects.values() + ", messages " + ragnar.messages);
        System.out.println("Grave block now " + overworld.method_8320(update.getPos()) + ", saved " + savedData);
    }

    /** Crafts in a 3x3 grid through the recipe that the registered serializer reads from the mod's JSON. */
    public static class_1799 craft(class_1799... grid) throws Exception {
        class_1715 inventory = new class_1715(3, 3);
        for (int i = 0; i < grid.length; i++) {
            inventory.method_5447(i, grid[i]);
        }
        JsonObject json = readJson("/data/tumba_nordica/recipes/soul_return_medallion.json");
        class_1865<?> serializer = class_7923.field_41189.method_10223(new class_2960(json.get("type").getAsString()));
        class_3955 recipe = (class_3955) serializer.method_8121(new class_2960("tumba_nordica", "soul_return_medallion"), json);
        return recipe.method_8115(inventory, null) ? recipe.method_8116(inventory, null) : class_1799.field_8037;
    }

    /**
     * The tooltip call is passed a null world and context. Each line is turned into its plain
     * string, so tests can compare against literal text.
     */
    public static List<String> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().method_7851(stack, null, lines, null);
        return lines.stream().map(class_2561::getString).toList();
    }
}
