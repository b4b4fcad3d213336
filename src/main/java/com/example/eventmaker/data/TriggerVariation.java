/*
 * Holds one event_trigger JSON file after Gson has read it: its command list and its persistent
 * flag.
 */
package com.example.eventmaker.data;

import java.util.List;

public record TriggerVariation(List<String> commands, boolean persistent) {
}
