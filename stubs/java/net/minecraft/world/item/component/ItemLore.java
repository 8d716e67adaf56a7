// Stand-in for Minecraft's ItemLore (stubs/: the game cannot be had here).
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
}
