/*
 * Draws a red banner with white text at the top centre of the scaled screen on each overlay render
 * while the detector's alarm is on. The HUD reads only the detector's alarm flag and skips drawing
 * unless a player and a world exist. The box size is derived from the font's width for the warning
 * text. The background alpha pulses with wall-clock time. The text is drawn at double size by
 * pushing a matrix, translating, scaling and popping it again.
 */
package com.melmetor.hud;

import com.melmetor.detection.FireballDetector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Renders a pulsing red warning banner at the top-centre of the game screen
 * when at least one incoming fireball is tracked as threatening by {@link FireballDetector}.
 */
public class FireballHUD {

    private static final String WARNING_TEXT    = "FIREBALL INCOMING";
    private static final float  TEXT_SCALE      = 2.0f;
    private static final int    FONT_HEIGHT     = 9;    // vanilla font glyph height in px
    private static final int    PULSE_ALPHA_MIN = 120;
    private static final int    PULSE_ALPHA_MAX = 200;
    private static final double PULSE_PERIOD_MS = 250.0;

    private static final int BG_RGB       = 0x880000;
    private static final int BOX_PADDING_X = 8;
    private static final int BOX_PADDING_Y = 5;
    private static final int BOX_TOP_OFFSET = 8; // px from screen top

    private final FireballDetector detector;

    public FireballHUD(FireballDetector detector) {
        this.detector = detector;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // The post event fires once per overlay element, so filtering to ALL draws the banner once
        // per frame.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;
        if (!detector.isAlarmActive()) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        ScaledResolution sr = new ScaledResolution(mc);
        int screenWidth = sr.func_78326_a();

        int   rawTextW      = mc.field_71466_p.func_78256_a(WARNING_TEXT);
        int   scaledTextW   = (int) (rawTextW * TEXT_SCALE);
        int   scaledTextH   = (int) (FONT_HEIGHT * TEXT_SCALE);

        // Centres the text, then widens the box by padding on each side; for example, screen width
        // 480 and text width 200 give boxX1 = 140 - 8 = 132 and boxX2 = 132 + 200 + 16 = 348.
        int boxX1 = (screenWidth - scaledTextW) / 2 - BOX_PADDING_X;
        int boxY1 = BOX_TOP_OFFSET;
        int boxX2 = boxX1 + scaledTextW + BOX_PADDING_X * 2;
        int boxY2 = boxY1 + scaledTextH + BOX_PADDING_Y * 2;

        int textDrawX = boxX1 + BOX_PADDING_X;
        int textDrawY = boxY1 + BOX_PADDING_Y;

        long  now    = System.currentTimeMillis();
        // Taking the time modulo 500 and dividing by 250 maps it onto 0 to 2π, so the pulse, which
        // ranges from 0 to 1, completes one cycle every 500 ms.
        double phase = (now % (long) (PULSE_PERIOD_MS * 2)) / PULSE_PERIOD_MS * Math.PI;
        float  pulse = (float) (0.5 + 0.5 * Math.sin(phase));

        // At pulse 0.5, alpha is 120 + (int)(0.5 * 80) = 160, which is shifted into the top byte
        // of the ARGB colour.
        int alpha   = PULSE_ALPHA_MIN + (int) (pulse * (PULSE_ALPHA_MAX - PULSE_ALPHA_MIN));
        int bgColor = (alpha << 24) | BG_RGB;

        // Draw background rectangle
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        Gui.func_73734_a(boxX1, boxY1, boxX2, boxY2, bgColor);

        // Draw scaled text
        GlStateManager.func_179094_E();
        // Translating before scaling keeps the text origin at its unscaled position while the
        // glyphs double in size, matching the box sized from scaledTextW.
        GlStateManager.func_179109_b(textDrawX, textDrawY, 0.0f);
        GlStateManager.func_179152_a(TEXT_SCALE, TEXT_SCALE, 1.0f);
        mc.field_71466_p.func_175063_a(WARNING_TEXT, 0, 0, 0xFFFFFFFF);
        // Popping restores the matrix so later overlay rendering is neither scaled nor shifted.
        GlStateManager.func_179121_F();

        GlStateManager.func_179084_k();
    }
}
