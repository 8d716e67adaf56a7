/*
 * Checks the order ItemIdentity uses to key a stack. A non-blank custom-data id wins first, then
 * the item model in the second case, then the trimmed display name. An empty stack, null, or a
 * blank name yields nothing. Each key carries a prefix that shows which source it came from.
 */
package dev.ixnovo.crownsight.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.Test;

class ItemIdentityTest {
    /**
     * Sets the custom name always, but leaves the id and model components unset when their
     * argument is null. That lets each case remove one source at a time.
     */
    static ItemStack stack(String name, String id, String model) {
        ItemStack stack = new ItemStack(1);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        if (id != null) {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", id);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        if (model != null) stack.set(DataComponents.ITEM_MODEL, Identifier.parse(model));
        return stack;
    }

    private static Optional<String> key(ItemStack stack) {
        return ItemIdentity.identify(stack).map(ItemIdentity.Identity::key);
    }

    @Test
    void theIdComesBeforeTheModelAndTheModelBeforeTheName() {
        // The id " iron_boots " is trimmed and upper-cased to IRON_BOOTS, and it takes priority
        // over both the model and the name.
        assertEquals(Optional.of("ravengard-id:IRON_BOOTS"), key(stack(" Boots ", " iron_boots ", "hypixel_ravengard:boots")));
        // A blank id counts as absent. The model key keeps the full model id with its original
        // case, "Boots".
        assertEquals(Optional.of("ravengard-model:hypixel_ravengard:boots"), key(stack("Boots", " ", "hypixel_ravengard:Boots")));
        // A minecraft: model is not used as a key here, so the name decides: trimmed and
        // lower-cased in the key, trimmed but with its case kept in the label.
        assertEquals(Optional.of("display-name:iron boots"), key(stack(" Iron BOOTS ", null, "minecraft:iron_boots")));
        assertEquals("Iron BOOTS", ItemIdentity.identify(stack(" Iron BOOTS ", null, null)).get().label());
    }

    @Test
    void nothingIdentifiesAnEmptyOrNamelessStack() {
        assertEquals(Optional.empty(), key(ItemStack.EMPTY));
        assertEquals(Optional.empty(), key(null));
        // A name of only spaces counts as no name, even though a model is set.
        assertEquals(Optional.empty(), key(stack("  ", null, "minecraft:stick")));
    }
}
