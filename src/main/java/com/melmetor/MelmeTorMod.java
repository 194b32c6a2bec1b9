/*
 * Creates one fireball detector and one HUD at mod initialization, then subscribes them to event
 * buses: the detector to both the FML and Forge buses, the HUD to the Forge bus.
 */
package com.melmetor;

import com.melmetor.detection.FireballDetector;
import com.melmetor.hud.FireballHUD;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

@Mod(modid = MelmeTorMod.MOD_ID, name = "BW Fireball Warning", version = MelmeTorMod.VERSION, clientSideOnly = true, acceptedMinecraftVersions = "[1.8.9]")
public class MelmeTorMod {

    public static final String MOD_ID  = "melmetor";
    public static final String VERSION = "1.0.0";

    @Mod.Instance(MOD_ID)
    public static MelmeTorMod instance;

    private FireballDetector detector;
    private FireballHUD      hud;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        detector = new FireballDetector();
        // Built after the detector because the HUD keeps this instance and polls its alarm on
        // every overlay render.
        hud      = new FireballHUD(detector);

        // detector listens to client ticks (FML bus)
        FMLCommonHandler.instance().bus().register(detector);

        // detector listens to world events, HUD to render events (Forge bus)
        MinecraftForge.EVENT_BUS.register(detector);
        MinecraftForge.EVENT_BUS.register(hud);
    }
}
