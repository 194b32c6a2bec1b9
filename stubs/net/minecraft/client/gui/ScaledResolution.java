// Stand-in for Minecraft 1.8.9's GUI scaling at the automatic GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int scaledWidth;

    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        while (mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) scale++;
        scaledWidth = (int) Math.ceil((double) mc.field_71443_c / scale);
    }

    public int func_78326_a() {
        return scaledWidth;
    }
}
