// Stand-in for the game's start: makes the client with a player in a world, calls each client
// entrypoint named in fabric.mod.json as Fabric Loader would, hands a dispatcher to the registered
// command callbacks, then reads typed lines until the input ends (the README lists them).
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.Scanner;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public final class Main {
    public static void main(String[] args) throws Exception {
        // Only --gameDir is read, and only as the first argument; the game's Main parses many
        // options in any order and defaults the directory to the current one.
        final CommandDispatcher<FabricClientCommandSource> dispatcher =
                start(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        final Minecraft minecraft = Minecraft.getInstance();
        final FabricClientCommandSource source = source(System.out::println);
        final Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            final String line = in.nextLine().trim();
            final String[] words = line.split("\\s+");
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), source);
                } else if (words[0].equals("tick")) {
                    GuiGraphicsExtractor frame = null;
                    // Ticks run only when a line asks for them; the game ticks twenty times a
                    // second on its own.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        frame = minecraft.runTick();
                    }
                    System.out.println("frame:");
                    frame.texts().forEach(text -> System.out.println("  " + text));
                    if (minecraft.screen != null) {
                        System.out.println("screen: " + minecraft.screen.getTitle().getString());
                        minecraft.screen.children().forEach(button -> System.out.println("  [" + button.getMessage().getString() + "]"));
                    }
                } else if (words[0].equals("set")) {
                    set(minecraft, words[1], words[2]);
                } else if (words[0].equals("click")) {
                    minecraft.screen.children().stream()
                            .filter(button -> button.getMessage().getString().startsWith(line.substring(6)))
                            .findFirst().orElseThrow().onPress();
                } else if (words[0].equals("esc")) {
                    minecraft.screen.onClose();
                } else if (!line.isEmpty()) {
                    System.out.println("error: unknown input: " + line);
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Where command messages go; errors are marked as such. */
    public static FabricClientCommandSource source(Consumer<String> out) {
        return new FabricClientCommandSource() {
            public void sendFeedback(Component message) {
                out.accept(message.getString());
            }

            public void sendError(Component message) {
                // Fabric shows errors in red in the chat; here they are printed after an error
                // prefix.
                out.accept("error: " + message.getString());
            }
        };
    }

    /** Makes the client, loads the mod's client entrypoints and registers the client commands. */
    public static CommandDispatcher<FabricClientCommandSource> start(File gameDirectory) throws Exception {
        final Minecraft minecraft = new Minecraft(gameDirectory);
        minecraft.player = new LocalPlayer();
        minecraft.player.y = 64;
        minecraft.level = new Object();
        // Only string entries under the client key are loaded; Fabric Loader also accepts object
        // entries with a language adapter and runs main entrypoints.
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Fabric passes a command build context as the second argument; here it is null.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null));
        return dispatcher;
    }

    /** Sets a public field of the player, its food, its inventory or the client. */
    private static void set(Minecraft minecraft, String name, String value) throws ReflectiveOperationException {
        final LocalPlayer player = minecraft.player;
        for (Object target : new Object[] {player, player.getFoodData(), player.getInventory(), minecraft}) {
            for (Field field : target.getClass().getFields()) {
                if (field.getName().equals(name)) {
                    field.set(target, switch (field.getType().getName()) {
                        case "int" -> Integer.valueOf(value);
                        case "float" -> Float.valueOf(value);
                        case "double" -> Double.valueOf(value);
                        default -> value;
                    });
                    return;
                }
            }
        }
        throw new NoSuchFieldException(name);
    }
}
