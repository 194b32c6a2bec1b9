// Stand-in for Minecraft 1.8.9's client, with only what the mod calls.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public WorldClient    field_71441_e;                        // world
    public EntityPlayerSP field_71439_g;                        // player
    public FontRenderer   field_71466_p = new FontRenderer();   // font renderer
    public int            field_71443_c = 854;                  // display width
    public int            field_71440_d = 480;                  // display height

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }
}
