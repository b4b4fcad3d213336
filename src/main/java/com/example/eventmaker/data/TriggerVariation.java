package com.example.eventmaker.data;

import java.util.List;

/**
 * One trigger id's datapack definition: the command lines it runs and whether it runs on every
 * entry instead of once per player.
 */
public record TriggerVariation(List<String> commands, boolean persistent) {
}
