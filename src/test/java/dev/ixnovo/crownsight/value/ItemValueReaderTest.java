/*
 * Tests how ItemValueReader finds a crown price in an item's lore: a number before or after the
 * currency word on one line, in either language tested, or the two split over adjacent lines. A
 * same-line match wins, and the result is empty when there is no lore, no price or too many
 * digits.
 */
package dev.ixnovo.crownsight.value;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalLong;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

import org.junit.jupiter.api.Test;

class ItemValueReaderTest {
    /**
     * Builds a stack whose lore holds each string as one literal line, so every case feeds the
     * reader nothing but lore.
     */
    private static OptionalLong read(String... lore) {
        ItemStack stack = new ItemStack(1);
        List<Component> lines = new ArrayList<>();
        for (String line : lore) lines.add(Component.literal(line));
        stack.set(DataComponents.LORE, new ItemLore(lines));
        return ItemValueReader.read(stack);
    }

    @Test
    void readsTheNumberBeforeOrAfterTheCurrencyWord() {
        assertEquals(OptionalLong.of(1250), read("Rare", "Sell value: 1,250 crowns"));
        assertEquals(OptionalLong.of(1), read("1 crown"));
        assertEquals(OptionalLong.of(300), read("Crowns: 300"));
        // Grouping marks inside the number are dropped: "1,250", "12 500" and, below, "1.500" read
        // as 1250, 12500 and 1500.
        assertEquals(OptionalLong.of(12500), read("CROWNS = 12 500"));
        assertEquals(OptionalLong.of(70), read("70 כתרים"));
        assertEquals(OptionalLong.of(40), read("כתרים: 40"));
    }

    @Test
    void readsANumberAndTheCurrencyWordOnAdjacentLines() {
        assertEquals(OptionalLong.of(45), read("45", "crowns"));
        assertEquals(OptionalLong.of(1500), read("Crowns", " 1.500 "));
        // Any line between the number and the currency word breaks the pairing.
        assertEquals(OptionalLong.empty(), read("45", "Armor: 3", "crowns"));
    }

    @Test
    void aSingleLineValueWinsOverASplitOne() {
        assertEquals(OptionalLong.of(9), read("45", "crowns", "9 crowns"));
    }

    @Test
    void givesNothingWithoutLorePriceOrWithTooManyDigits() {
        assertEquals(OptionalLong.empty(), ItemValueReader.read(new ItemStack(1)));
        assertEquals(OptionalLong.empty(), read("Armor: 4", "crownsight 5"));
        // A digit run too long for a long gives empty rather than a wrapped value.
        assertEquals(OptionalLong.empty(), read("99999999999999999999 crowns"));
    }
}
