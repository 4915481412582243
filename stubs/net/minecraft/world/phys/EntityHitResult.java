// Stand-in for the game's EntityHitResult: the entity aimed at.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record EntityHitResult(Entity getEntity) implements HitResult {
    public Type getType() {
        return Type.ENTITY;
    }
}
