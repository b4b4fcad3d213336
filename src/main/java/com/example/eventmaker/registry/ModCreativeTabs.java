/*
 * Declares the mod's creative tab, which shows the event wand as its icon and lists only that
 * item.
 */
package com.example.eventmaker.registry;

import com.example.eventmaker.EventMaker;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, EventMaker.MODID);

    static {
        // Runs when the class is first loaded. The icon and the item list are suppliers because
        // ModItems.EVENT_WAND has no value until the items have been registered.
        CREATIVE_MODE_TABS.register("eventmaker", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.eventmaker"))
                .icon(() -> new ItemStack(ModItems.EVENT_WAND.get()))
                .displayItems((parameters, output) -> output.accept(ModItems.EVENT_WAND.get()))
                .build());
    }

    private ModCreativeTabs() {}
}
