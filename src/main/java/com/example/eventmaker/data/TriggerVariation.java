package com.example.eventmaker.data;

import java.util.List;

// A persistent trigger runs on every entry and is never recorded as consumed.
public record TriggerVariation(List<String> commands, boolean persistent) {
}
