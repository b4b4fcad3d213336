/*
 * Mod entry point that wires the mod into the game and keeps injected triggers consistent with the
 * world. The constructor registers the deferred registries and the payload handler on the mod bus,
 * then subscribes this instance, `TriggerDetector` and (on the client only)
 * `ClientTriggerRenderer` to the game bus. Each server level's `TriggerIndex` is rebuilt from its
 * persisted `InjectedTriggerStore` when the level loads and cleared when it unloads. Creative
 * players get a full store sync on login, on dimension change and on switching to creative.
 * Breaking or placing a block, or left-clicking it with the wand in creative, removes the trigger
 * at that position.
 */
package com.example.eventmaker;

import com.example.eventmaker.client.ClientTriggerRenderer;
import com.example.eventmaker.command.EventMakerCommands;
import com.example.eventmaker.data.TriggerVariationManager;
import com.example.eventmaker.item.EventWandItem;
import com.example.eventmaker.network.ModPayloads;
import com.example.eventmaker.registry.ModBlockEntities;
import com.example.eventmaker.registry.ModBlocks;
import com.example.eventmaker.registry.ModCreativeTabs;
import com.example.eventmaker.registry.ModItems;
import com.example.eventmaker.trigger.InjectedTriggerStore;
import com.example.eventmaker.trigger.TriggerDetector;
import com.example.eventmaker.trigger.TriggerHandler;
import com.example.eventmaker.trigger.TriggerIdMemory;
import com.example.eventmaker.trigger.TriggerIndex;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;

@Mod(EventMaker.MODID)
public class EventMaker {
    public static final String MODID = "eventmaker";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers must be attached to the mod bus here, during construction, so they take
     * part in the registry events that fire later.
     */
    public EventMaker(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        modEventBus.addListener(this::registerPayloads);

        // Registering the instance subscribes its `@SubscribeEvent` instance methods, while
        // registering a class object subscribes only that class's static handlers.
        NeoForge.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.register(TriggerDetector.class);
        // The client-only renderer is subscribed just on the client distribution, so a dedicated
        // server never loads its client classes.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NeoForge.EVENT_BUS.register(ClientTriggerRenderer.class);
        }
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The version string "1" given to the registrar applies to every payload that
        // `ModPayloads` registers through it.
        ModPayloads.register(event.registrar("1"));
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        EventMakerCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(TriggerVariationManager.INSTANCE);
    }

    @SubscribeEvent
    public void onLevelLoad(LevelEvent.Load event) {
        // Client-side levels are ignored, and the in-memory index is refilled from saved data each
        // time a server level loads.
        if (event.getLevel() instanceof ServerLevel level) {
            InjectedTriggerStore.get(level).registerAllIntoIndex(level);
        }
    }

    @SubscribeEvent
    public void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // Dropping the index on unload keeps a level's positions from outliving the level
            // itself.
            TriggerIndex.clear(level);
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Чистим память id и состояние игрока при выходе.
        TriggerIdMemory.clear(event.getEntity().getUUID());
        TriggerHandler.clearPlayer(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only creative players receive the full sync here, and players in other modes get none on
        // login.
        if (event.getEntity() instanceof ServerPlayer sp && sp.isCreative()) {
            InjectedTriggerStore.get(sp.serverLevel()).syncFullToPlayer(sp);
        }
    }

    @SubscribeEvent
    public void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp && sp.isCreative()) {
            // After the change, `serverLevel()` is the destination level, so the store synced is
            // the one for the new dimension.
            InjectedTriggerStore.get(sp.serverLevel()).syncFullToPlayer(sp);
        }
    }

    @SubscribeEvent
    public void onPlayerChangeGameMode(PlayerEvent.PlayerChangeGameModeEvent event) {
        // При переключении в креатив — сразу синхронизируем внедрённые триггеры.
        if (event.getNewGameMode().isCreative() && event.getEntity() instanceof ServerPlayer sp) {
            // The new game mode is checked instead of `isCreative()`, because the player may not
            // have switched mode yet when this event fires.
            InjectedTriggerStore.get(sp.serverLevel()).syncFullToPlayer(sp);
        }
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        // Cheap checks come first: not creative, not holding the wand, or on the client, and the
        // click is left to vanilla handling.
        if (!player.isCreative()) return;
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof EventWandItem)) return;
        if (event.getLevel().isClientSide) return;

        if (event.getLevel() instanceof ServerLevel level) {
            InjectedTriggerStore store = InjectedTriggerStore.get(level);
            // Clicks on positions without a trigger return here, so they still break blocks
            // normally.
            if (!store.has(event.getPos())) return;
            String removedId = store.get(event.getPos());
            store.remove(level, event.getPos());
            player.displayClientMessage(Component.translatable(
                "message.eventmaker.wand.cleared",
                removedId == null ? "" : removedId
            ), true);
            // Cancelling stops the click from going on to break the block.
            event.setCanceled(true);
        }
    }

    // При разрушении блока убираем внедрённый триггер с этой точки.
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // Removal is requested for every broken block, with no check that a trigger exists at
            // that position.
            InjectedTriggerStore.get(level).remove(level, event.getPos());
        }
    }

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Убираем внедрённый триггер с точки, куда ставится новый блок.
        if (event.getLevel() instanceof ServerLevel level) {
            InjectedTriggerStore.get(level).remove(level, event.getPos());
        }
    }
}
