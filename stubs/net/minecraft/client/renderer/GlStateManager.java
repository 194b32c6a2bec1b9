// Stand-in for Minecraft 1.8.9's GL state: draws nothing, records each call in DRAWN.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class GlStateManager {

    /** What was drawn, one line a call, in order. */
    public static final List<String> DRAWN = new ArrayList<>();

    public static void record(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) line.append(line.length() == 0 ? "" : " ").append(part);
        DRAWN.add(line.toString());
    }

    /**
     * Minecraft's blend calls skip GL work when the cached state already matches; these record
     * every call, repeats included.
     */
    public static void func_179147_l()                                { record("blend on"); }
    public static void func_179084_k()                                { record("blend off"); }
    public static void func_179120_a(int src, int dst, int sa, int da) { record("blendFunc", src, dst, sa, da); }
    public static void func_179094_E()                                { record("push"); }
    public static void func_179121_F()                                { record("pop"); }
    public static void func_179109_b(float x, float y, float z)       { record("translate", x, y, z); }
    public static void func_179152_a(float x, float y, float z)       { record("scale", x, y, z); }
}
