// Stand-in for Minecraft 1.8.9's font renderer: 6 px a character, drawing is recorded.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.GlStateManager;

public class FontRenderer {

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_175063_a(String text, float x, float y, int argb) {
        GlStateManager.record("text", text, x, y, Integer.toHexString(argb));
        return (int) x + func_78256_a(text);
    }
}
