// Stand-in for Minecraft 1.8.9's world: only whether it is the client's.
package net.minecraft.world;

public class World {

    public final boolean field_72995_K;   // isRemote

    public World(boolean remote) {
        field_72995_K = remote;
    }
}
