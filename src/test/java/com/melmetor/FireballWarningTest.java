/*
 * Tests the fireball warning: FireballDetector scans the client world on every third END client
 * tick and flags live fireballs flying at the player, and FireballHUD draws a banner from that
 * alarm into the recording GlStateManager. Scan rules run on a private detector ticked directly.
 * postTicks and postFrameDraws go through the static buses to the detector of the mod loaded once
 * in loadMod, whose state survives between tests.
 */
package com.melmetor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import com.melmetor.detection.FireballDetector;
import com.melmetor.hud.FireballHUD;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.client.event.RenderGameOverlayEvent.Post;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.ClientTickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.Phase;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FireballWarningTest {

    /**
     * The font stub's record of the banner: 17 characters at 0, 0 in opaque white, so its place
     * and size come only from the translate and scale around it.
     */
    private static final String BANNER_TEXT = "text FIREBALL INCOMING 0.0 0.0 ffffffff";

    private final Minecraft  mc = Minecraft.func_71410_x();
    private FireballDetector detector;

    /** The mod as Forge loads it, on the two buses; only the job tests post on them. */
    @BeforeAll
    static void loadMod() {
        // Once per class because the bus stubs append on each register, so a second init would run
        // each mod handler twice per event.
        MelmeTorMod.instance = new MelmeTorMod();
        MelmeTorMod.instance.init(new FMLInitializationEvent());
    }

    /** Screen 854 x 480 (427 GUI px wide), player at 0 64 0 in an empty world. */
    @BeforeEach
    void scene() {
        mc.field_71443_c = 854;
        mc.field_71440_d = 480;
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP();
        mc.field_71439_g.field_70163_u = 64;
        detector = new FireballDetector();
    }

    /** A fireball at x, level with the player's chest, with motion and acceleration in x and z. */
    private EntityLargeFireball fireball(double x, double vx, double vz, double ax, double az) {
        EntityLargeFireball fb = new EntityLargeFireball();
        fb.field_70165_t = x;
        fb.field_70163_u = 64.9;
        fb.field_70159_w = vx;
        fb.field_70179_y = vz;
        fb.field_70232_b = ax;
        fb.field_70230_d = az;
        mc.field_71441_e.field_72996_f.add(fb);
        return fb;
    }

    private void tick(Phase phase, int times) {
        for (int i = 0; i < times; i++) detector.onClientTick(new ClientTickEvent(phase));
    }

    private boolean alarmAfterScanOf(EntityLargeFireball fb) {
        // A fresh detector and a world holding only fb make the result depend on fb alone; three
        // END ticks are exactly one scan, on the third.
        detector = new FireballDetector();
        mc.field_71441_e.field_72996_f.clear();
        mc.field_71441_e.field_72996_f.add(fb);
        tick(Phase.END, 3);
        return detector.isAlarmActive();
    }

    private void postTicks(int times) {
        for (int i = 0; i < times; i++) {
            // These go through the FML bus, so they reach the mod's detector, not this test's.
            FMLCommonHandler.instance().bus().post(new ClientTickEvent(Phase.START));
            FMLCommonHandler.instance().bus().post(new ClientTickEvent(Phase.END));
        }
    }

    private boolean postFrameDraws() {
        GlStateManager.DRAWN.clear();
        MinecraftForge.EVENT_BUS.post(new Post(ElementType.ALL));
        return GlStateManager.DRAWN.contains(BANNER_TEXT);
    }

    private void render(ElementType type) {
        GlStateManager.DRAWN.clear();
        new FireballHUD(detector).onRenderOverlay(new Post(type));
    }

    @Test
    void startDrawsBannerThroughInitAndBuses() {
        // Unloading the client world first clears any alarm the mod's detector kept from earlier
        // tests.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        fireball(10, -1, 0, 0, 0);
        assertFalse(postFrameDraws());
        postTicks(3);
        assertTrue(postFrameDraws());
    }

    @Test
    void worldUnloadDropsAlarmAtOnce() {
        fireball(10, -1, 0, 0, 0);
        postTicks(3);
        // A World built with remote false stands for the server's; its unload leaves the alarm up.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(new World(false)));
        assertTrue(postFrameDraws(), "a server world");
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        assertFalse(postFrameDraws());
    }

    @Test
    void fireballAtChestRaisesAlarmAtNextScan() {
        assertTrue(alarmAfterScanOf(fireball(10, -1, 0, 0, 0)));
    }

    @Test
    void scansOnEveryThirdEndTickWithWorldAndPlayer() {
        fireball(10, -1, 0, 0, 0);
        tick(Phase.START, 6);
        tick(Phase.END, 2);
        assertFalse(detector.isAlarmActive());
        tick(Phase.END, 1);
        assertTrue(detector.isAlarmActive());

        detector = new FireballDetector();
        // With no player, then with neither player nor world, scans raise nothing and don't throw,
        // though the fireball stays in the list.
        mc.field_71439_g = null;
        tick(Phase.END, 3);
        mc.field_71441_e = null;
        tick(Phase.END, 3);
        assertFalse(detector.isAlarmActive());
    }

    @Test
    void noThreatFromFireballsThatCannotHit() {
        EntityLargeFireball dead = fireball(10, -1, 0, 0, 0);
        dead.field_70128_L = true;
        assertFalse(alarmAfterScanOf(dead));
        assertFalse(alarmAfterScanOf(fireball(41, -3, 0, 0, 0)), "outside the search cube");
        // Zero motion is no threat even with acceleration toward the player, and so is motion away
        // in the next case.
        assertFalse(alarmAfterScanOf(fireball(5, 0, 0, -0.5, 0)), "still");
        assertFalse(alarmAfterScanOf(fireball(10, 0.5, 0, -0.5, 0)), "flying away");
        // Motion (-0.1, 0.3) points about 72 degrees off the line to the player, since atan(0.3 /
        // 0.1) is 71.6 degrees.
        assertFalse(alarmAfterScanOf(fireball(10, -0.1, 0.3, -0.5, -0.05)), "outside the cone");
        // Motion (-2, 0.9) is only about 24 degrees off, but its straight path passes 9 / 2.19,
        // about 4.1 blocks, from the player in x and z.
        assertFalse(alarmAfterScanOf(fireball(10, -2, 0.9, 0, 0)), "in the cone, passing wide");
    }

    @Test
    void alarmLingersTenScansAfterLastThreat() {
        EntityLargeFireball fb = fireball(10, -1, 0, 0, 0);
        tick(Phase.END, 3);
        // Killed after the first scan: ten more scans keep the alarm, the eleventh clears it.
        fb.field_70128_L = true;
        for (int scan = 1; scan <= 10; scan++) {
            tick(Phase.END, 3);
            assertTrue(detector.isAlarmActive(), "scan " + scan);
        }
        tick(Phase.END, 3);
        assertFalse(detector.isAlarmActive());
    }

    @Test
    void bannerCentredAtTopInPulsingDarkRed() {
        alarmAfterScanOf(fireball(10, -1, 0, 0, 0));
        render(ElementType.ALL);
        // 17 characters of 6 px at scale 2 is 204 px, centred on 427 with 8 px padding; 18 px high with 5.
        String[] rect = GlStateManager.DRAWN.get(2).split(" ");
        // (427 - 204) / 2 rounds down to 111, so the rectangle runs 103 to 323; vertically it
        // spans 8 to 36 and the text starts at 8 + 5 = 13.
        assertEquals("[rect, 103, 8, 323, 36]", Arrays.toString(Arrays.copyOf(rect, 5)));
        // parseLong, because an 8-digit hex ARGB with alpha 0x80 or more is beyond
        // Integer.parseInt's range.
        long argb = Long.parseLong(rect[5], 16);
        // The RGB part is fixed, but the pulse changes alpha, so alpha is only bounded.
        assertEquals(0x880000, argb & 0xFFFFFF);
        assertTrue(argb >>> 24 >= 120 && argb >>> 24 <= 200);
        // The text is drawn at 0, 0 between push and pop, so the translate to 111, 13 and the
        // scale of 2 place it and are undone afterward.
        assertEquals(Arrays.asList("push", "translate 111.0 13.0 0.0", "scale 2.0 2.0 1.0", BANNER_TEXT, "pop"),
                GlStateManager.DRAWN.subList(3, 8));
    }

    @Test
    void noBannerWhileAlarmOffOrForOtherElements() {
        render(ElementType.ALL);
        // With the alarm off, nothing at all is recorded, not even the calls before the rectangle.
        assertTrue(GlStateManager.DRAWN.isEmpty());
        alarmAfterScanOf(fireball(10, -1, 0, 0, 0));
        render(ElementType.HOTBAR);
        assertTrue(GlStateManager.DRAWN.isEmpty());
    }
}
