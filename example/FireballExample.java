// The start: does Forge's part for the mod in the stand-in game, through MelmeTorMod.init and the two buses.
import com.melmetor.MelmeTorMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Runs the mod as the game would, on the Minecraft singleton and the static buses, printing what
 * each frame draws.
 */
public class FireballExample {

    /**
     * Counts ticks across all tickUntil calls; main saves it as diedAt to count how long the
     * banner outlasts the fireball.
     */
    private static int tick = 0;

    public static void main(String[] args) {
        Minecraft mc = Minecraft.func_71410_x();
        // 854 x 480 gives the stub's ScaledResolution GUI scale 2: 854/2 = 427 ≥ 320 and 480/2 =
        // 240 ≥ 240, but 854/3 = 284 < 320, so the GUI is 427 wide.
        mc.field_71443_c = 854;
        mc.field_71440_d = 480;
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP();
        mc.field_71439_g.field_70163_u = 64;

        MelmeTorMod.instance = new MelmeTorMod();
        // Registers the mod's handlers; the buses call only what has been registered on them.
        MelmeTorMod.instance.init(new FMLInitializationEvent());

        // Both get x motion -0.3 and acceleration -0.3 / 3 = -0.1: from x 12 that heads toward the
        // player at x 0, from x -12 it heads away.
        EntityLargeFireball incoming = fireball(mc, 12, -0.3);
        fireball(mc, -12, -0.3);
        System.out.println("Screen 854 x 480, player at 0 64 0; a fireball at x 12 flies at the player, one at x -12 flies away.");
        tickUntil(true);

        // Only the dead flag changes; the entity stays in the world's list.
        incoming.field_70128_L = true;
        System.out.println("The incoming fireball is dead (it exploded).");
        int diedAt = tick;
        tickUntil(false);
        System.out.println("The banner went off " + (tick - diedAt) + " ticks after the fireball died.");

        fireball(mc, 12, -0.3);
        System.out.println("A new fireball flies at the player.");
        tickUntil(true);
        // Posted on the Forge bus; the tests expect the client world's unload to drop the alarm at
        // once.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        System.out.println("World unloaded; next frame " + (frame() ? "drew " + GlStateManager.DRAWN : "drew nothing"));
    }

    private static EntityLargeFireball fireball(Minecraft mc, double x, double motionX) {
        EntityLargeFireball fb = new EntityLargeFireball();
        fb.field_70165_t = x;
        fb.field_70163_u = 65;
        fb.field_70159_w = motionX;
        fb.field_70232_b = motionX / 3;
        mc.field_71441_e.field_72996_f.add(fb);
        return fb;
    }

    /** Runs game ticks, each followed by a frame, until the banner is drawn or not as asked. */
    private static void tickUntil(boolean drawn) {
        for (int i = 0; i < 60; i++) {
            tick++;
            // START then END, as the game posts them; in the tests only END ticks count toward a
            // scan.
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            boolean on = frame();
            System.out.println("tick " + tick + ": " + (on ? "banner " + GlStateManager.DRAWN : "no banner"));
            if (on == drawn) return;
        }
    }

    /** Renders one frame's overlay, ALL last, and tells whether anything was drawn. */
    private static boolean frame() {
        // Cleared first so only this frame's calls decide the result.
        GlStateManager.DRAWN.clear();
        // HOTBAR draws nothing in the tests, so the result reflects the ALL pass.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HOTBAR));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
        return !GlStateManager.DRAWN.isEmpty();
    }
}
