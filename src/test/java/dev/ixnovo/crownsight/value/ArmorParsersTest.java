/*
 * Tests the two lore parsers: ArmorStatParser keys each stat line by the lowercased text around
 * its first number, and ItemClassParser finds classes only as whole words or as icon glyphs.
 */
package dev.ixnovo.crownsight.value;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ArmorParsersTest {
    @Test
    void statsAreTheTextAroundTheFirstNumber() {
        Map<String, ArmorStatParser.Stat> stats = ArmorStatParser.parse(List.of(
                "\uE100 Armor: +12,5%", "Speed -3 — bonus", "40 crowns", "+5", "No number", "ARMOR = 2"));
        // Only two keys come out, because "40 crowns", "+5" and "No number" give none; the last
        // line's ARMOR replaces the first armor stat but keeps that key's first-seen position.
        assertEquals(List.of("armor", "speed bonus"), List.copyOf(stats.keySet()));
        assertEquals(new ArmorStatParser.Stat("armor", "ARMOR", 2.0), stats.get("armor"));
        assertEquals(-3.0, stats.get("speed bonus").value());
    }

    @Test
    void classNamesMatchOnlyAsWholeWords() {
        assertEquals(Set.of(RavengardClass.KNIGHT), ItemClassParser.parse(List.of("Class: knight,", "Knights only")));
        assertEquals(Set.of(), ItemClassParser.parse(List.of("KNIGHTS", "HUNTER2", "xwarrior")));
        assertEquals(Set.of(RavengardClass.HUNTER, RavengardClass.ASSASSIN), ItemClassParser.parse(List.of("\uE221", "assassin")));
    }
}
