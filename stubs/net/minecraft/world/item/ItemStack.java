// Stand-in for the game's ItemStack: an item's name and a count.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(String getItem, int getCount) {
    public static final ItemStack EMPTY = new ItemStack("air", 0);

    public Component getHoverName() {
        return Component.literal(getItem);
    }
}
