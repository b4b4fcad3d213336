// Stand-in for brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

public class Suggestions extends java.util.TreeSet<String> {
}
