// Stand-in for the game's MobEffectInstance: an effect's name, amplifier and remaining duration.
package net.minecraft.world.effect;

public record MobEffectInstance(String getEffect, int getAmplifier, int getDuration) {
}
