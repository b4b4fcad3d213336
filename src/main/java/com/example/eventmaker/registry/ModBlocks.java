/*
 * Creates the deferred register for blocks in the mod's namespace; its entries are created only
 * once it is attached to the mod event bus.
 */
package com.example.eventmaker.registry;

import com.example.eventmaker.EventMaker;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, EventMaker.MODID);

    private ModBlocks() {}
}
