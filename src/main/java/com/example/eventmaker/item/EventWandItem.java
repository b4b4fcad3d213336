/*
 * Implements a creative-only wand that works on the server side. Using it in the air cycles the
 * player's selection through the loaded variation ids and keeps that selection in TriggerIdMemory.
 * Using it on a block stores the selected id at that block through InjectedTriggerStore, which
 * then resyncs creative clients. Feedback goes to the action bar through translation keys.
 */
package com.example.eventmaker.item;

import com.example.eventmaker.data.TriggerVariationManager;
import com.example.eventmaker.trigger.InjectedTriggerStore;
import com.example.eventmaker.trigger.TriggerIdMemory;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class EventWandItem extends Item {
    public EventWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Client-side calls and non-creative players pass, so the selection changes only on the
        // server.
        if (!(level instanceof ServerLevel) || !player.isCreative()) return InteractionResultHolder.pass(stack);

        // Sorting gives a fixed cycle order, for example eventmaker:bell before eventmaker:door.
        List<String> ids = TriggerVariationManager.INSTANCE.getAll().keySet().stream().map(ResourceLocation::toString).sorted().toList();
        if (ids.isEmpty()) {
            tell(player, "no_variations");
            return InteractionResultHolder.pass(stack);
        }
        // No selection, or one no longer loaded, gives -1, so the first id is next.
        String next = ids.get((ids.indexOf(TriggerIdMemory.get(player.getUUID())) + 1) % ids.size());
        TriggerIdMemory.set(player.getUUID(), next);
        tell(player, "selected", next);
        return InteractionResultHolder.success(stack);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // The context's player can be null, and the level check also binds level as the
        // ServerLevel that the store needs.
        if (!(context.getLevel() instanceof ServerLevel level) || player == null || !player.isCreative()) {
            return InteractionResult.PASS;
        }
        // The stored id is not checked against the loaded variations here; put normalizes it and
        // ignores a blank one.
        String id = TriggerIdMemory.get(player.getUUID());
        if (id == null) {
            tell(player, "no_selection");
            return InteractionResult.FAIL;
        }
        BlockPos pos = context.getClickedPos();
        // Injecting on a block that already has a trigger replaces its id.
        InjectedTriggerStore.get(level).put(level, pos, id);
        tell(player, "injected", id, pos.getX(), pos.getY(), pos.getZ());
        return InteractionResult.SUCCESS;
    }

    private static void tell(Player player, String message, Object... args) {
        // The key is message.eventmaker.wand. followed by the message name, and args fill its
        // placeholders; true sends it to the action bar instead of the chat.
        player.displayClientMessage(Component.translatable("message.eventmaker.wand." + message, args), true);
    }
}
