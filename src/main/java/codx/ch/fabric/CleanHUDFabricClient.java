/*
 * Hooks a client-side HUD mod into Fabric and keeps one shared controller,
 * HudClientState.CONTROLLER, fed from two sides. At client start it loads the config, then
 * registers a tick hook, replacement renderers for a set of vanilla HUD elements, an extra
 * overlay, and the same command tree under two root names. Each end-of-tick first advances the
 * controller, then samples player state into per-element signature strings and "full" flags. Every
 * frame, each wrapped vanilla renderer asks the controller whether to draw. Commands parse names
 * typed by the player, forward changes to HudCommandService and report the result in chat, while
 * static fields carry the XP change tracking from one tick to the next.
 */
package codx.ch.fabric;

import codx.ch.client.HudClientState;
import codx.ch.client.HudCommandService;
import codx.ch.client.HudCorner;
import codx.ch.client.HudElementType;
import codx.ch.client.PlayerInfoHudItem;
import codx.ch.client.PlayerInfoHudRenderer;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Comparator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Stateless apart from the static XP tracking fields, so every handler registered here shares one
 * set of values.
 */
public final class CleanHUDFabricClient implements ClientModInitializer {
    /**
     * Id under the "ch" namespace for the extra info overlay, which is attached after the vanilla
     * hotbar.
     */
    private static final Identifier INFO_OVERLAY_ID = Identifier.fromNamespaceAndPath("ch", "player_info_overlay");
    /**
     * Window, counted in sampled ticks, during which XP counts as recently changed and so is not
     * reported as full.
     */
    private static final long XP_VISIBLE_TICKS_AFTER_CHANGE = 20L;

    /**
     * Advances only on ticks where sampleSignatures gets past its player and level guard, so time
     * spent in menus or loading never shortens the XP window.
     */
    private static long sampleTickCounter = 0L;
    /**
     * Replaced on the first sample, because lastXpSignature starts as null and never equals a real
     * signature. The subtraction in sampleSignatures therefore never sees this extreme value.
     */
    private static long lastXpChangedTick = Long.MIN_VALUE;
    /**
     * Kept null until the first sample, which forces that first sample to count as an XP change.
     * As a result XP is treated as recently changed right after joining a world.
     */
    private static String lastXpSignature = null;

    @Override
    public void onInitializeClient() {
        // Resolves to <game directory>/config/cleanhud-client.json.
        Path configPath = Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve("cleanhud-client.json");
        // Loaded before any hook is registered, because the tick, render and command handlers
        // below all go through HudClientState.
        HudClientState.init(configPath);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The controller advances first and only then receives this tick's samples, both
            // inside the same end-of-tick callback.
            HudClientState.CONTROLLER.tick();
            sampleSignatures(client);
        });

        // Must run during init so that the replacements are in place before the first HUD frame.
        installHudWrappers();

        // The tick counter is ignored here; the overlay renderer receives only the draw context.
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.HOTBAR,
                INFO_OVERLAY_ID,
                (context, tickCounter) -> PlayerInfoHudRenderer.render(context)
        );

        // Both roots get an identical tree, so "/ch" and "/cleanhud" accept the same subcommands.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(buildRoot("cleanhud"));
            dispatcher.register(buildRoot("ch"));
        });
    }

    /**
     * Vanilla elements not listed here keep drawing unchanged. INFO_BAR and EXPERIENCE_LEVEL both
     * map to EXPERIENCE, so a single XP state hides or shows the bar and the level number
     * together.
     */
    private static void installHudWrappers() {
        wrap(VanillaHudElements.HEALTH_BAR, HudElementType.HEALTH);
        wrap(VanillaHudElements.FOOD_BAR, HudElementType.HUNGER);
        wrap(VanillaHudElements.ARMOR_BAR, HudElementType.ARMOR);
        wrap(VanillaHudElements.AIR_BAR, HudElementType.AIR);
        wrap(VanillaHudElements.INFO_BAR, HudElementType.EXPERIENCE);
        wrap(VanillaHudElements.EXPERIENCE_LEVEL, HudElementType.EXPERIENCE);
        wrap(VanillaHudElements.MOUNT_HEALTH, HudElementType.MOUNT_HEALTH);

        wrap(VanillaHudElements.HOTBAR, HudElementType.HOTBAR);
        wrap(VanillaHudElements.CROSSHAIR, HudElementType.CROSSHAIR);
        wrap(VanillaHudElements.HELD_ITEM_TOOLTIP, HudElementType.HELD_ITEM);
        wrap(VanillaHudElements.MOB_EFFECTS, HudElementType.STATUS_EFFECTS);
        wrap(VanillaHudElements.BOSS_BAR, HudElementType.BOSS_BAR);
    }

    /**
     * Wraps the vanilla renderer so that each frame the controller decides in a fixed order:
     * config force-show, then status hide, then status force-show, then shouldRender. The first
     * rule that matches wins, so the order must be kept.
     */
    private static void wrap(Identifier id, HudElementType type) {
        HudElementRegistry.replaceElement(id, original -> (context, tickCounter) -> {
            // Reported on every frame before any visibility check, even on frames where the
            // element ends up hidden.
            HudClientState.CONTROLLER.onRendered(type);

            // Config force-show outranks everything, including a status-based hide.
            if (HudClientState.CONTROLLER.isForcedVisibleByConfig(type)) {
                original.extractRenderState(context, tickCounter);
                return;
            }

            // A status-based hide outranks both a status force-show and the normal fade decision.
            if (HudClientState.CONTROLLER.isHiddenByStatus(type)) {
                return;
            }

            if (HudClientState.CONTROLLER.isForcedVisibleByStatus(type)) {
                original.extractRenderState(context, tickCounter);
                return;
            }

            // This fallback applies only when none of the three overrides above matched.
            if (!HudClientState.CONTROLLER.shouldRender(type)) {
                return;
            }

            original.extractRenderState(context, tickCounter);
        });
    }

    /**
     * Builds the whole command tree for one root name. Each executor returns
     * Command.SINGLE_SUCCESS when it applies a change and 0 after a parse error has already been
     * sent to the player. A bare root and "menu" both open the config screen.
     */
    private static LiteralArgumentBuilder<FabricClientCommandSource> buildRoot(String rootName) {
        return ClientCommands.literal(rootName)
                .executes(ctx -> {
                    openConfigScreen();
                    return Command.SINGLE_SUCCESS;
                })
                .then(ClientCommands.literal("menu")
                        .executes(ctx -> {
                            openConfigScreen();
                            return Command.SINGLE_SUCCESS;
                        }))

                .then(ClientCommands.literal("status")
                        .executes(ctx -> {
                            // Passing null asks for the status without naming a single element.
                            ctx.getSource().sendFeedback(Component.literal(HudCommandService.status(null)));
                            return Command.SINGLE_SUCCESS;
                        })
                        .then(ClientCommands.argument("element", StringArgumentType.word())
                                .executes(ctx -> {
                                    // On an unknown name the helper has already sent the error, so
                                    // returning 0 is all that is left to do.
                                    final HudElementType type = parseElementOrFail(ctx.getSource(), StringArgumentType.getString(ctx, "element"));
                                    if (type == null) {
                                        return 0;
                                    }
                                    ctx.getSource().sendFeedback(Component.literal(HudCommandService.status(type)));
                                    return Command.SINGLE_SUCCESS;
                                })))

                .then(ClientCommands.literal("fade")
                        .then(ClientCommands.argument("element", StringArgumentType.word())
                                .then(ClientCommands.argument("enabled", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            final String rawElement = StringArgumentType.getString(ctx, "element");
                                            final boolean enabled = BoolArgumentType.getBool(ctx, "enabled");

                                            // For "all" this returns null without an error. The
                                            // "all" test below must therefore come before the null
                                            // test, otherwise "/ch fade all true" would fail with
                                            // return value 0.
                                            final HudElementType type = parseElementOrAllOrFail(ctx.getSource(), rawElement);
                                            // Case-insensitive, so "ALL" and "All" also reach the
                                            // bulk branch, which passes null as the element.
                                            if (rawElement.equalsIgnoreCase("all")) {
                                                HudCommandService.setFadeEnabled(null, enabled);
                                                ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("all", "fade", Boolean.toString(enabled))));
                                                return Command.SINGLE_SUCCESS;
                                            }

                                            if (type == null) {
                                                return 0;
                                            }
                                            HudCommandService.setFadeEnabled(type, enabled);
                                            ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage(type.commandName(), "fade", Boolean.toString(enabled))));
                                            return Command.SINGLE_SUCCESS;
                                        }))))

                .then(ClientCommands.literal("hold")
                        .then(ClientCommands.argument("element", StringArgumentType.word())
                                .then(ClientCommands.argument("ticks", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            final String rawElement = StringArgumentType.getString(ctx, "element");
                                            final int ticks = IntegerArgumentType.getInteger(ctx, "ticks");

                                            final HudElementType type = parseElementOrAllOrFail(ctx.getSource(), rawElement);
                                            if (rawElement.equalsIgnoreCase("all")) {
                                                HudCommandService.setHoldTicks(null, ticks);
                                                ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("all", "hold", Integer.toString(ticks))));
                                                return Command.SINGLE_SUCCESS;
                                            }

                                            if (type == null) {
                                                return 0;
                                            }
                                            HudCommandService.setHoldTicks(type, ticks);
                                            ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage(type.commandName(), "hold", Integer.toString(ticks))));
                                            return Command.SINGLE_SUCCESS;
                                        }))))

                .then(ClientCommands.literal("fadeTicks")
                        .then(ClientCommands.argument("element", StringArgumentType.word())
                                .then(ClientCommands.argument("ticks", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            final String rawElement = StringArgumentType.getString(ctx, "element");
                                            final int ticks = IntegerArgumentType.getInteger(ctx, "ticks");

                                            final HudElementType type = parseElementOrAllOrFail(ctx.getSource(), rawElement);
                                            if (rawElement.equalsIgnoreCase("all")) {
                                                HudCommandService.setFadeTicks(null, ticks);
                                                ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("all", "fadeTicks", Integer.toString(ticks))));
                                                return Command.SINGLE_SUCCESS;
                                            }

                                            if (type == null) {
                                                return 0;
                                            }
                                            HudCommandService.setFadeTicks(type, ticks);
                                            ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage(type.commandName(), "fadeTicks", Integer.toString(ticks))));
                                            return Command.SINGLE_SUCCESS;
                                        }))))

                .then(ClientCommands.literal("reset")
                        .then(ClientCommands.argument("element", StringArgumentType.word())
                                .executes(ctx -> {
                                    // Reset takes no value, so the feedback message always reports
                                    // "true".
                                    final String rawElement = StringArgumentType.getString(ctx, "element");
                                    final HudElementType type = parseElementOrAllOrFail(ctx.getSource(), rawElement);
                                    if (rawElement.equalsIgnoreCase("all")) {
                                        HudCommandService.reset(null);
                                        ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("all", "reset", "true")));
                                        return Command.SINGLE_SUCCESS;
                                    }

                                    if (type == null) {
                                        return 0;
                                    }
                                    HudCommandService.reset(type);
                                    ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage(type.commandName(), "reset", "true")));
                                    return Command.SINGLE_SUCCESS;
                                })))

                .then(ClientCommands.literal("info")
                        .then(ClientCommands.literal("allOn")
                                .executes(ctx -> {
                                    // Same effect as "info toggle all true", without needing a
                                    // boolean argument.
                                    HudCommandService.setInfoEnabled(null, true);
                                    ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", "true")));
                                    return Command.SINGLE_SUCCESS;
                                }))
                        .then(ClientCommands.literal("allOff")
                                .executes(ctx -> {
                                    HudCommandService.setInfoEnabled(null, false);
                                    ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", "false")));
                                    return Command.SINGLE_SUCCESS;
                                }))
                        .then(ClientCommands.literal("status")
                                .executes(ctx -> {
                                    ctx.getSource().sendFeedback(Component.literal(HudCommandService.infoStatus(null)));
                                    return Command.SINGLE_SUCCESS;
                                })
                                .then(ClientCommands.argument("item", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // Here "all" is not special-cased and goes through the
                                            // same check as any other unknown item name.
                                            final PlayerInfoHudItem item = parseInfoItemOrFail(ctx.getSource(), StringArgumentType.getString(ctx, "item"));
                                            if (item == null) {
                                                return 0;
                                            }
                                            ctx.getSource().sendFeedback(Component.literal(HudCommandService.infoStatus(item)));
                                            return Command.SINGLE_SUCCESS;
                                        })))
                        .then(ClientCommands.literal("toggle")
                                .then(ClientCommands.argument("item", StringArgumentType.word())
                                        .then(ClientCommands.argument("enabled", BoolArgumentType.bool())
                                                .executes(ctx -> {
                                                    final String rawItem = StringArgumentType.getString(ctx, "item");
                                                    final boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                                                    // Returns null for "all" without sending an error,
                                                    // so the raw check below tells the bulk case apart
                                                    // from a parse failure.
                                                    final PlayerInfoHudItem item = parseInfoItemOrAllOrFail(ctx.getSource(), rawItem);

                                                    if (rawItem.equalsIgnoreCase("all")) {
                                                        HudCommandService.setInfoEnabled(null, enabled);
                                                        ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("info/all", "enabled", Boolean.toString(enabled))));
                                                        return Command.SINGLE_SUCCESS;
                                                    }

                                                    if (item == null) {
                                                        return 0;
                                                    }
                                                    HudCommandService.setInfoEnabled(item, enabled);
                                                    ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("info/" + item.commandName(), "enabled", Boolean.toString(enabled))));
                                                    return Command.SINGLE_SUCCESS;
                                                }))))
                        .then(ClientCommands.literal("corner")
                                .then(ClientCommands.argument("item", StringArgumentType.word())
                                        .then(ClientCommands.argument("corner", StringArgumentType.word())
                                                .executes(ctx -> {
                                                    final String rawItem = StringArgumentType.getString(ctx, "item");
                                                    final String rawCorner = StringArgumentType.getString(ctx, "corner");
                                                    // The corner is checked before the item. If both are
                                                    // invalid, only the corner error is sent.
                                                    final HudCorner corner = parseCornerOrFail(ctx.getSource(), rawCorner);
                                                    if (corner == null) {
                                                        return 0;
                                                    }

                                                    final PlayerInfoHudItem item = parseInfoItemOrAllOrFail(ctx.getSource(), rawItem);
                                                    // For "all", null is passed as the item, so the
                                                    // corner is applied in bulk. The item null test
                                                    // below is reached only for named items.
                                                    if (rawItem.equalsIgnoreCase("all")) {
                                                        HudCommandService.setInfoCorner(null, corner);
                                                        ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("info/all", "corner", corner.commandName())));
                                                        return Command.SINGLE_SUCCESS;
                                                    }

                                                    if (item == null) {
                                                        return 0;
                                                    }
                                                    HudCommandService.setInfoCorner(item, corner);
                                                    ctx.getSource().sendFeedback(Component.literal(HudCommandService.updatedMessage("info/" + item.commandName(), "corner", corner.commandName())));
                                                    return Command.SINGLE_SUCCESS;
                                                })))));
    }

    /**
     * Sends the error listing every valid name and returns null. Callers only need to return 0
     * when they get null.
     */
    private static HudElementType parseElementOrFail(FabricClientCommandSource source, String raw) {
        final HudElementType parsed = HudElementType.parse(raw);
        if (parsed == null) {
            source.sendError(Component.literal("Unknown element: " + raw + ". Use one of: " + HudElementType.allNamesCsv()));
        }
        return parsed;
    }

    /**
     * Returns null for "all" without sending an error, and otherwise behaves like
     * parseElementOrFail. Callers must compare the raw text against "all" to tell the two null
     * results apart.
     */
    private static HudElementType parseElementOrAllOrFail(FabricClientCommandSource source, String raw) {
        if (raw.equalsIgnoreCase("all")) {
            return null;
        }
        return parseElementOrFail(source, raw);
    }

    /**
     * Same contract as parseElementOrFail, applied to info overlay items.
     */
    private static PlayerInfoHudItem parseInfoItemOrFail(FabricClientCommandSource source, String raw) {
        final PlayerInfoHudItem parsed = PlayerInfoHudItem.parse(raw);
        if (parsed == null) {
            source.sendError(Component.literal("Unknown info item: " + raw + ". Use one of: " + PlayerInfoHudItem.allNamesCsv()));
        }
        return parsed;
    }

    /**
     * Same "all" contract as parseElementOrAllOrFail, applied to info items.
     */
    private static PlayerInfoHudItem parseInfoItemOrAllOrFail(FabricClientCommandSource source, String raw) {
        if (raw.equalsIgnoreCase("all")) {
            return null;
        }
        return parseInfoItemOrFail(source, raw);
    }

    /**
     * No "all" option exists for corners, so any unknown text is an error.
     */
    private static HudCorner parseCornerOrFail(FabricClientCommandSource source, String raw) {
        final HudCorner parsed = HudCorner.parse(raw);
        if (parsed == null) {
            source.sendError(Component.literal("Unknown corner: " + raw + ". Use one of: " + HudCorner.allNamesCsv()));
        }
        return parsed;
    }

    /**
     * Turns the current player and world state into one signature per element, plus a "full" flag
     * for health, hunger and XP. A signature that differs from the last one is what the controller
     * receives as evidence that the element changed.
     */
    private static void sampleSignatures(Minecraft minecraft) {
        final LocalPlayer player = minecraft.player;
        // With no player or level, nothing is sampled and the XP tick counter does not advance.
        if (player == null || minecraft.level == null) {
            return;
        }
        sampleTickCounter++;
        HudClientState.CONTROLLER.setPlayerIdentity(player.getId());

        final float health = player.getHealth();
        final float maxHealth = player.getMaxHealth();
        // Full when current health is at or above the maximum. For example, 20 of 20 counts as
        // full and 19.5 of 20 does not.
        final boolean healthFull = health >= maxHealth;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HEALTH, healthFull);
        // Absorption is part of the signature, so gaining or losing absorption hearts counts as a
        // change even when health stays the same.
        HudClientState.CONTROLLER.updateSignature(HudElementType.HEALTH, health + "|" + player.getAbsorptionAmount());

        final int hunger = player.getFoodData().getFoodLevel();
        // 20 is the vanilla maximum food level. Saturation is part of the signature, so saturation
        // changes alone also count.
        final boolean hungerFull = hunger >= 20;
        HudClientState.CONTROLLER.setFullStatus(HudElementType.HUNGER, hungerFull);
        HudClientState.CONTROLLER.updateSignature(HudElementType.HUNGER, hunger + "|" + player.getFoodData().getSaturationLevel());

        // Combines the level with the progress fraction, so both levelling up and gaining partial
        // XP change the signature.
        final String expSignature = player.experienceLevel + "|" + player.experienceProgress;
        if (!expSignature.equals(lastXpSignature)) {
            lastXpSignature = expSignature;
            lastXpChangedTick = sampleTickCounter;
        }
        // For example, a change seen at sample 100 gives differences of 0 through 20 for samples
        // 100 to 120, so XP is not full. At sample 121 the difference is 21 and XP becomes full,
        // which means XP stays shown for 21 sampled ticks.
        final boolean xpRecentlyChanged = (sampleTickCounter - lastXpChangedTick) <= XP_VISIBLE_TICKS_AFTER_CHANGE;
        // For XP, "full" means unchanged for longer than the window, not that a bar is full.
        HudClientState.CONTROLLER.setFullStatus(HudElementType.EXPERIENCE, !xpRecentlyChanged);
        HudClientState.CONTROLLER.updateSignature(HudElementType.EXPERIENCE, expSignature);

        // Armor, air and mount health get signatures only; no full flag is set for them here.
        HudClientState.CONTROLLER.updateSignature(HudElementType.ARMOR, player.getArmorValue());
        HudClientState.CONTROLLER.updateSignature(HudElementType.AIR, player.getAirSupply());
        HudClientState.CONTROLLER.updateSignature(HudElementType.MOUNT_HEALTH, mountHealthSignature(player));

        // Boss bars are wrapped above but receive no signature in this method.
        HudClientState.CONTROLLER.updateSignature(HudElementType.HOTBAR, hotbarSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.CROSSHAIR, crosshairSignature(minecraft));
        HudClientState.CONTROLLER.updateSignature(HudElementType.HELD_ITEM, heldItemSignature(player));
        HudClientState.CONTROLLER.updateSignature(HudElementType.STATUS_EFFECTS, effectSignature(player.getActiveEffects()));
    }

    /**
     * Format is the selected slot followed by "|item:count" for each of slots 0 to 8. For example,
     * "0|air:0|..." for an empty hotbar with the first slot selected. Only the item and the count
     * are recorded, so any other change to a stack leaves the signature unchanged.
     */
    private static String hotbarSignature(Player player) {
        final int selected = player.getInventory().getSelectedSlot();
        final StringBuilder builder = new StringBuilder();
        builder.append(selected);
        // Inventory indices 0 to 8 are the hotbar slots.
        for (int i = 0; i < 9; i++) {
            final ItemStack stack = player.getInventory().getItem(i);
            builder.append('|').append(stack.getItem()).append(':').append(stack.getCount());
        }
        return builder.toString();
    }

    /**
     * The hover name is included, so renaming the held item changes the signature even when the
     * item and count are the same.
     */
    private static String heldItemSignature(Player player) {
        final ItemStack stack = player.getMainHandItem();
        return stack.getItem() + "|" + stack.getCount() + "|" + stack.getHoverName().getString();
    }

    /**
     * The vehicle id is part of the signature, so switching to another mount with equal health
     * still counts as a change. When there is no vehicle, or it is not a living entity, the result
     * is "none".
     */
    private static String mountHealthSignature(Player player) {
        final Entity vehicle = player.getVehicle();
        if (vehicle instanceof LivingEntity livingVehicle) {
            return livingVehicle.getId() + "|" + livingVehicle.getHealth();
        }
        return "none";
    }

    /**
     * Crosshair signatures are "none", "miss", "entity|<id>" or "block|<packed pos>|<face>".
     * Looking at another block, another face of a block or another entity changes the signature.
     */
    private static String crosshairSignature(Minecraft minecraft) {
        final HitResult hitResult = minecraft.hitResult;
        if (hitResult == null) {
            return "none";
        }

        return switch (hitResult.getType()) {
            case ENTITY -> {
                final Entity entity = ((EntityHitResult) hitResult).getEntity();
                yield "entity|" + entity.getId();
            }
            case BLOCK -> {
                final BlockHitResult blockHit = (BlockHitResult) hitResult;
                // The block position is packed into a single long, and the face is appended so
                // that aiming at a different side of the same block also counts.
                yield "block|" + blockHit.getBlockPos().asLong() + "|" + blockHit.getDirection();
            }
            case MISS -> "miss";
        };
    }

    /**
     * Effects are sorted by the text form of their effect, so the order of the collection does not
     * change the signature. An empty collection yields "none". Because the remaining duration is
     * included, the signature keeps changing while any effect counts down.
     */
    private static String effectSignature(Collection<MobEffectInstance> effects) {
        return effects.stream()
                .sorted(Comparator.comparing(effect -> effect.getEffect().toString()))
                .map(effect -> effect.getEffect() + "|" + effect.getAmplifier() + "|" + effect.getDuration())
                .reduce((a, b) -> a + ";" + b)
                .orElse("none");
    }

    /**
     * The screen change is queued through minecraft.execute to run on the client thread. The
     * current screen is passed to the config screen, which receives it when constructed.
     */
    private static void openConfigScreen() {
        final Minecraft minecraft = Minecraft.getInstance();
        minecraft.execute(() -> minecraft.setScreen(new CleanHUDConfigScreen(minecraft.screen)));
    }
}
