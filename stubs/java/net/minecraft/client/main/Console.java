// Stand-in for the Minecraft client's input and display (stubs/: the game cannot be had here). Reads
// one command a line, with backslash-u escapes, runs it, prints what it shows, then runs one client tick.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.equipment.Equippable;

public final class Console {
    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private final Minecraft minecraft;
    private final PrintStream out;
    private int mouseX = -1;
    private int mouseY = -1;

    public Console(Minecraft minecraft, PrintStream out) {
        this.minecraft = minecraft;
        this.out = out;
    }

    public void run(BufferedReader input) throws IOException {
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) continue;
            try {
                execute(unescape(line.trim()));
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
            minecraft.tick();
        }
    }

    private void execute(String line) {
        String[] words = line.split(" ");
        String rest = line.substring(words[0].length()).trim();
        Player player = minecraft.player;
        Screen screen = minecraft.gui.screen();
        switch (words[0]) {
            case "size" -> {
                int width = Integer.parseInt(words[1]);
                int height = Integer.parseInt(words[2]);
                minecraft.getWindow().setGuiScaledSize(width, height);
                if (screen != null) screen.init(minecraft, width, height);
            }
            case "give" -> player.getInventory().setItem(Integer.parseInt(words[1]), item(afterFirst(rest)));
            case "take" -> player.getInventory().setItem(Integer.parseInt(words[1]), ItemStack.EMPTY);
            case "wear" -> {
                ItemStack stack = item(rest);
                player.setItemSlot(stack.get(DataComponents.EQUIPPABLE).slot(), stack);
            }
            case "inventory" -> minecraft.gui.setScreen(new InventoryScreen(player));
            case "chest" -> {
                ChestMenu menu = new ChestMenu(Integer.parseInt(words[1]), player.getInventory());
                minecraft.gui.setScreen(new ContainerScreen(menu, player.getInventory(), Component.literal(afterFirst(rest))));
            }
            case "put" -> player.containerMenu.slots.get(Integer.parseInt(words[1])).set(item(afterFirst(rest)));
            case "key" -> {
                int key = Integer.parseInt(words[1]);
                KeyMapping.click(key);
                if (screen != null) screen.keyPressed(key);
            }
            case "click" -> {
                moveMouse(words);
                int modifiers = List.of(words).contains("shift") ? 1 : 0;
                if (screen != null) screen.mouseClicked(mouseX, mouseY, new MouseButtonInfo(List.of(words).contains("right") ? 1 : 0, modifiers));
            }
            case "type" -> {
                if (screen != null) screen.charTyped(rest);
            }
            case "hover" -> {
                moveMouse(words);
                for (Component tooltip : tooltip(screen)) {
                    for (String text : tooltip.getString().split("\n")) {
                        out.println("tooltip " + (tooltip.color() < 0 ? "" : String.format("#%06X ", tooltip.color())) + "\"" + text + "\"");
                    }
                }
            }
            case "render" -> {
                if (screen == null) {
                    out.println("no screen");
                    return;
                }
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
                graphics.calls().forEach(out::println);
            }
            case "tick" -> {
                // The loop starts at 1 because the tick after each line adds one more, so "tick 3"
                // gives three ticks in all and a bare "tick" gives only that one.
                for (int tick = 1; tick < (words.length > 1 ? Integer.parseInt(words[1]) : 1); tick++) minecraft.tick();
            }
            default -> out.println("unknown command: " + words[0]);
        }
    }

    private List<Component> tooltip(Screen screen) {
        if (screen instanceof AbstractContainerScreen<?> container) {
            Slot slot = container.slotAt(mouseX, mouseY);
            if (slot != null && slot.hasItem()) {
                return slot.getItem().getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL);
            }
        }
        List<Component> lines = new ArrayList<>();
        if (screen == null) return lines;
        for (AbstractWidget widget : screen.widgets()) {
            if (widget.isMouseOver(mouseX, mouseY) && widget.getTooltip() != null) lines.add(widget.getTooltip().message());
        }
        return lines;
    }

    private void moveMouse(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    private static String afterFirst(String text) {
        return text.substring(text.indexOf(' ') + 1).trim();
    }

    /**
     * {"name":..., "lore":[...], "id":..., "model":..., "equip":...}; every field but name optional.
     */
    private static ItemStack item(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        ItemStack stack = new ItemStack(1);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(object.get("name").getAsString()));
        if (object.has("lore")) {
            List<Component> lines = new ArrayList<>();
            for (JsonElement line : object.getAsJsonArray("lore")) lines.add(Component.literal(line.getAsString()));
            stack.set(DataComponents.LORE, new ItemLore(lines));
        }
        if (object.has("id")) {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", object.get("id").getAsString());
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        if (object.has("model")) stack.set(DataComponents.ITEM_MODEL, Identifier.parse(object.get("model").getAsString()));
        if (object.has("equip")) stack.set(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.valueOf(object.get("equip").getAsString())));
        return stack;
    }

    private static String unescape(String line) {
        Matcher matcher = ESCAPE.matcher(line);
        StringBuilder builder = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(builder, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        return matcher.appendTail(builder).toString();
    }
}
