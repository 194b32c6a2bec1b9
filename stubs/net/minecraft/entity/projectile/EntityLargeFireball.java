// Stand-in for Minecraft 1.8.9's large fireball: an entity with an acceleration.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;

public class EntityLargeFireball extends Entity {

    public double field_70232_b, field_70233_c, field_70230_d;   // acceleration x, y, z
}
