/*
 * Builds the `/eventmaker` operator command tree and its handlers, which read and change the
 * server-wide `ConsumedTriggerStore` and clear active zones in `TriggerHandler`. `reset` and
 * `mark` act on selected players, `resetall` acts on everyone in the store, and `check` reports
 * one player's consumed ids. Ids are run through `TriggerHandler.normalizeId` before use. For
 * reset commands, an omitted or blank id becomes null, meaning every id. Each handler sends a
 * feedback message and returns its count as the command result.
 */
package com.example.eventmaker.command;

import com.example.eventmaker.data.TriggerVariationManager;
import com.example.eventmaker.trigger.ConsumedTriggerStore;
import com.example.eventmaker.trigger.TriggerHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class EventMakerCommands {
    /**
     * Suggestions are built from the variation manager's current keys on each request, so ids
     * loaded by a resource reload show up without re-registration. Because the argument is a plain
     * string, ids outside the list are still accepted.
     */
    private static final SuggestionProvider<CommandSourceStack> TRIGGER_IDS = (context, builder) -> {
        List<String> ids = new ArrayList<>();
        TriggerVariationManager.INSTANCE.getAll().keySet().forEach(id -> ids.add(id.toString()));
        return SharedSuggestionProvider.suggest(ids, builder);
    };

    private EventMakerCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission check on the root node guards every subcommand attached below it.
        var root = Commands.literal("eventmaker").requires(source -> source.hasPermission(2));

        // `reset <targets>` clears all of each player's consumed ids, and `reset <targets> <id>`
        // clears only that id.
        root.then(Commands.literal("reset")
            .then(Commands.argument("targets", EntityArgument.players())
                .executes(ctx -> resetPlayers(ctx, null))
                .then(Commands.argument("id", StringArgumentType.string())
                    .suggests(TRIGGER_IDS)
                    .executes(ctx -> resetPlayers(ctx, StringArgumentType.getString(ctx, "id"))))));

        // `resetall` takes no player selector and works on every player recorded in the store,
        // online or not.
        root.then(Commands.literal("resetall")
            .executes(ctx -> resetAll(ctx, null))
            .then(Commands.argument("id", StringArgumentType.string())
                .suggests(TRIGGER_IDS)
                .executes(ctx -> resetAll(ctx, StringArgumentType.getString(ctx, "id")))));

        root.then(Commands.literal("check")
            .then(Commands.argument("player", EntityArgument.player())
                .executes(EventMakerCommands::checkPlayer)
                .then(Commands.argument("id", StringArgumentType.string())
                    .suggests(TRIGGER_IDS)
                    .executes(EventMakerCommands::checkPlayerId))));

        // `mark` has no id-less form, so an id is always required.
        root.then(Commands.literal("mark")
            .then(Commands.argument("targets", EntityArgument.players())
                .then(Commands.argument("id", StringArgumentType.string())
                    .suggests(TRIGGER_IDS)
                    .executes(EventMakerCommands::markPlayers))));

        dispatcher.register(root);
    }

    /**
     * Counts only the players for whom the store reported something cleared. For example, 3
     * targets of whom one had consumed the id gives "1 of 3" and a result of 1.
     */
    private static int resetPlayers(CommandContext<CommandSourceStack> ctx, String rawId) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
        ConsumedTriggerStore store = ConsumedTriggerStore.get(ctx.getSource().getServer());
        String triggerId = normalizeOptionalId(rawId);
        int affected = 0;
        for (ServerPlayer player : targets) {
            boolean cleared;
            if (triggerId == null) {
                cleared = store.clearPlayer(player.getUUID());
            } else {
                cleared = store.clearPlayer(player.getUUID(), triggerId);
            }
            // The active zone is cleared for every target, even when the store had nothing to
            // clear, using the same possibly-null id.
            TriggerHandler.clearActiveZone(player.getUUID(), triggerId);
            if (cleared) {
                affected++;
            }
        }
        // A final copy for the message suppliers, which may only capture effectively final values.
        final int clearedCount = affected;
        if (triggerId == null) {
            ctx.getSource().sendSuccess(
                () -> Component.translatable("commands.eventmaker.reset.players", clearedCount, targets.size()),
                true);
        } else {
            ctx.getSource().sendSuccess(
                () -> Component.translatable("commands.eventmaker.reset.players_id", triggerId, clearedCount, targets.size()),
                true);
        }
        // A result of 0 means the targets were found but none had anything to clear.
        return clearedCount;
    }

    private static int resetAll(CommandContext<CommandSourceStack> ctx, String rawId) {
        ConsumedTriggerStore store = ConsumedTriggerStore.get(ctx.getSource().getServer());
        String triggerId = normalizeOptionalId(rawId);
        // Assigned exactly once in each branch, so it is effectively final and the lambdas can
        // capture it without the copy `resetPlayers` needs.
        int affected;
        if (triggerId == null) {
            // The count comes from the store itself, so it is not limited to online players.
            affected = store.clearAll();
            TriggerHandler.clearAllActiveZones();
            ctx.getSource().sendSuccess(
                () -> Component.translatable("commands.eventmaker.resetall.all", affected),
                true);
        } else {
            affected = store.clearAll(triggerId);
            TriggerHandler.clearActiveZoneForAll(triggerId);
            ctx.getSource().sendSuccess(
                () -> Component.translatable("commands.eventmaker.resetall.id", triggerId, affected),
                true);
        }
        return affected;
    }

    private static int checkPlayer(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(ctx, "player");
        Set<String> ids = ConsumedTriggerStore.get(ctx.getSource().getServer()).getConsumed(player.getUUID());
        if (ids.isEmpty()) {
            ctx.getSource().sendSuccess(
                () -> Component.translatable("commands.eventmaker.check.empty", player.getDisplayName()),
                false);
            return 0;
        }
        List<String> sorted = new ArrayList<>(ids);
        // Sorting a copy gives the listing a stable alphabetical order, whatever the iteration
        // order of the returned set.
        sorted.sort(String::compareTo);
        String joined = String.join(", ", sorted);
        ctx.getSource().sendSuccess(
            () -> Component.translatable("commands.eventmaker.check.list", player.getDisplayName(), ids.size(), joined),
            false);
        // The result equals the number of consumed ids, so 0 is returned only through the empty
        // branch above.
        return ids.size();
    }

    private static int checkPlayerId(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.getPlayer(ctx, "player");
        // The id is normalised the same way as in `mark`, so a value given with different
        // formatting still matches the stored entry.
        String triggerId = TriggerHandler.normalizeId(StringArgumentType.getString(ctx, "id"));
        boolean consumed = ConsumedTriggerStore.get(ctx.getSource().getServer()).hasConsumed(player.getUUID(), triggerId);
        if (consumed) {
            ctx.getSource().sendSuccess(
                () -> Component.translatable("commands.eventmaker.check.yes", player.getDisplayName(), triggerId),
                false);
            return 1;
        } else {
            ctx.getSource().sendSuccess(
                () -> Component.translatable("commands.eventmaker.check.no", player.getDisplayName(), triggerId),
                false);
            return 0;
        }
    }

    private static int markPlayers(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
        String triggerId = TriggerHandler.normalizeId(StringArgumentType.getString(ctx, "id"));
        ConsumedTriggerStore store = ConsumedTriggerStore.get(ctx.getSource().getServer());
        int marked = 0;
        for (ServerPlayer player : targets) {
            // Players who already have the id are skipped and not counted. For example, 2 targets
            // with one already marked reports 1 of 2 and returns 1.
            if (!store.hasConsumed(player.getUUID(), triggerId)) {
                store.markConsumed(player.getUUID(), triggerId);
                marked++;
            }
        }
        final int count = marked;
        ctx.getSource().sendSuccess(
            () -> Component.translatable("commands.eventmaker.mark.players", triggerId, count, targets.size()),
            true);
        return marked;
    }

    /**
     * Maps absent input, and input that is blank before or after normalisation, to null, which
     * callers treat as "all ids". For example, "  " returns null without calling `normalizeId`.
     */
    private static String normalizeOptionalId(String rawId) {
        if (rawId == null || rawId.isBlank()) {
            return null;
        }
        String normalized = TriggerHandler.normalizeId(rawId);
        return normalized.isBlank() ? null : normalized;
    }
}
