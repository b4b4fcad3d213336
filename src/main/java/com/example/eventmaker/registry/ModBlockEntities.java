/*
 * Creates the deferred register for block entity types in the mod's namespace; anything added to
 * it is created only once the register is attached to the mod event bus.
 */
package com.example.eventmaker.registry;

import com.example.eventmaker.EventMaker;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, EventMaker.MODID);

    private ModBlockEntities() {}
}
