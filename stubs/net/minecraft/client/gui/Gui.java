// Stand-in for Minecraft 1.8.9's Gui: filling a rectangle is recorded.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.GlStateManager;

public class Gui {

    public static void func_73734_a(int x1, int y1, int x2, int y2, int argb) {
        GlStateManager.record("rect", x1, y1, x2, y2, Integer.toHexString(argb));
    }
}
