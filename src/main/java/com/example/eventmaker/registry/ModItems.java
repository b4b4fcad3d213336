/*
 * Creates the item register and queues the event wand in it.
 */
package com.example.eventmaker.registry;

import com.example.eventmaker.EventMaker;
import com.example.eventmaker.item.EventWandItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, EventMaker.MODID);

    /**
     * The holder resolves to the item only after registration, and the wand never stacks beyond
     * one.
     */
    public static final DeferredHolder<Item, EventWandItem> EVENT_WAND =
            ITEMS.register("event_wand", () -> new EventWandItem(new Item.Properties().stacksTo(1)));

    private ModItems() {}
}
