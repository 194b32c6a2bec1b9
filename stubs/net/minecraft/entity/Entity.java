// Stand-in for Minecraft 1.8.9's entity: position, motion, dead flag and id.
package net.minecraft.entity;

public class Entity {

    private static int nextId = 0;

    private final int id = nextId++;

    public double  field_70165_t, field_70163_u, field_70161_v;   // position x, y, z
    public double  field_70159_w, field_70181_x, field_70179_y;   // motion x, y, z
    public boolean field_70128_L;                                 // dead

    public int func_145782_y() {
        return id;
    }
}
