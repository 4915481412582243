// Stand-in for the game's LivingEntity: health, absorption, armor and effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {
    public float health = 20;
    /**
     * This is a plain field here; the game derives it from the max health attribute.
     */
    public float maxHealth = 20;
    public float absorption;
    public int armor;
    public final Collection<MobEffectInstance> effects = new ArrayList<>();

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public int getArmorValue() {
        return armor;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects;
    }
}
