// Stand-in for the game's Inventory: the slots and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int selected;
    public final ItemStack[] items = new ItemStack[36];

    public int getSelectedSlot() {
        return selected;
    }

    public ItemStack getItem(int slot) {
        return items[slot] == null ? ItemStack.EMPTY : items[slot];
    }
}
