// Stand-in for brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

public class Suggestions {
}
