// Stand-in for Minecraft 1.8.9's local player.
package net.minecraft.client.entity;

import net.minecraft.entity.Entity;

public class EntityPlayerSP extends Entity {
}
