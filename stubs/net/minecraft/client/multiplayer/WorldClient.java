// Stand-in for Minecraft 1.8.9's client world: a plain list of entities.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class WorldClient extends World {

    public final List<Entity> field_72996_f = new ArrayList<>(); // loaded entities

    public WorldClient() {
        super(true);
    }

    /** The entities of that class whose position lies in the box. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (type.isInstance(e) && box.contains(e.field_70165_t, e.field_70163_u, e.field_70161_v)) {
                found.add((T) e);
            }
        }
        return found;
    }
}
