/*
 * Checks how ItemTagReader reads an item's type and rarity. Both can come from whole tokens in the
 * custom-data id or the model id, or from glyphs in the name or lore. matches requires every
 * filter that is not OFF to hold, and with both OFF it matches nothing. hasRarity reports whether
 * any rarity is found at all.
 */
package dev.ixnovo.crownsight.tag;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

import org.junit.jupiter.api.Test;

class ItemTagReaderTest {
    /**
     * Unlike the identity helper, this sets every component, storing even an empty id string and
     * an empty lore list.
     */
    private static ItemStack stack(String name, String id, String model, String... lore) {
        ItemStack stack = new ItemStack(1);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        stack.set(DataComponents.ITEM_MODEL, Identifier.parse(model));
        stack.set(DataComponents.LORE, new ItemLore(List.of(lore).stream().map(Component::literal).toList()));
        return stack;
    }

    @Test
    void idAndModelMatchWholeTokens() {
        // "x rare-sword" yields whole tokens rare and sword. The model path "great_axe/uncommon"
        // yields GREAT_AXE and UNCOMMON, with the underscore kept inside great_axe.
        assertTrue(ItemTagReader.matches(stack("Blade", "x rare-sword", "minecraft:stick"), ItemType.SWORD, ItemRarity.RARE));
        assertTrue(ItemTagReader.matches(stack("Axe", "", "hypixel_ravengard:great_axe/uncommon"), ItemType.GREAT_AXE, ItemRarity.UNCOMMON));
        // "rarest_swords" contains sword and rare only as parts of longer words, so it matches
        // nothing. "uncommonly" in the model is no rarity either.
        assertFalse(ItemTagReader.matches(stack("Blade", "rarest_swords", "minecraft:stick"), ItemType.SWORD, ItemRarity.OFF));
        assertFalse(ItemTagReader.hasRarity(stack("Blade", "rarest", "minecraft:uncommonly")));
    }

    @Test
    void glyphsInNameOrLoreMatchAndEverySetFilterMustMatch() {
        // The name's glyph supplies the Ring type, and the last lore line's glyph supplies Common.
        // "Worn" supplies nothing.
        ItemStack ring = stack("\uE22D Band", "", "minecraft:gold_nugget", "Worn", "\uE203");
        assertTrue(ItemTagReader.matches(ring, ItemType.RING, ItemRarity.COMMON));
        assertTrue(ItemTagReader.hasRarity(ring));
        assertFalse(ItemTagReader.matches(ring, ItemType.RING, ItemRarity.RARE));
        assertFalse(ItemTagReader.matches(ring, ItemType.OFF, ItemRarity.OFF));
    }
}
