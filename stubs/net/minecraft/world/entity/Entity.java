// Stand-in for the game's Entity: id, position, facing, air and vehicle.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class Entity {
    public int id;
    public double x;
    public double y;
    public double z;
    /**
     * This starts at 180, which faces north, while the game's entities start at 0.
     */
    public float yRot = 180;
    public int airSupply = 300;
    public Entity vehicle;

    public int getId() {
        return id;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }
}
