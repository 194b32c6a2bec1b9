package com.melmetor.detection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Scans the client world every few ticks for incoming Bed Wars fireballs.
 * Marks them as threatening through a fast forward simulation along the fireball's current trajectory.
 */
public class FireballDetector {

    /**
     * The search box is a cube, not a sphere: 80 blocks across, so a fireball in a corner can be
     * about 69 blocks away.
     */
    private static final double DETECTION_RADIUS     = 40.0;
    private static final int    SIM_STEPS            = 30;
    private static final double THREAT_RADIUS_SQ     = 4.0; // 2 blocks squared
    private static final double COS_ANGLE_THRESHOLD  = 0.50;
    private static final double DRAG                 = 0.95;  // fireball velocity retained per tick
    private static final int    ALARM_LINGER_TICKS   = 10;    // scans the alarm stays on after the last threat, to suppress flicker

    /** Scan every N game ticks to keep overhead low. */
    private static final int TICK_INTERVAL = 3;


    private final Map<Integer, FireballThreat> trackedFireballs = new HashMap<>();

    private volatile boolean alarmActive    = false;
    private int              lingerCounter  = 0;
    private int              tickCounter    = 0;

    public boolean isAlarmActive() {
        return alarmActive;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Each client tick fires a START and an END event; counting END only means one scan every
        // TICK_INTERVAL ticks.
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;
        if (tickCounter % TICK_INTERVAL != 0) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        runDetection(mc);
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        // The built-in server unloads its own worlds on its thread; only the client's world counts.
        if (!event.world.field_72995_K) return;
        // Old-world ids must not carry over to the next world, nor the banner outlive it.
        trackedFireballs.clear();
        alarmActive   = false;
        lingerCounter = 0;
    }


    private void runDetection(Minecraft mc) {
        EntityPlayerSP player = mc.field_71439_g;

        // Gather all large fireballs near the player once, then reuse for evaluation
        double r = DETECTION_RADIUS;
        AxisAlignedBB searchBox = new AxisAlignedBB(
                player.field_70165_t - r, player.field_70163_u - r, player.field_70161_v - r,
                player.field_70165_t + r, player.field_70163_u + r, player.field_70161_v + r);

        List<EntityLargeFireball> nearby =
                mc.field_71441_e.func_72872_a(EntityLargeFireball.class, searchBox);

        Set<Integer> currentIds = new HashSet<>();
        Map<Integer, EntityLargeFireball> nearbyMap = new HashMap<>();

        for (EntityLargeFireball fb : nearby) {
            // Entities with field_70128_L set are left out of currentIds, so the pass below drops
            // them from tracking.
            if (!fb.field_70128_L) {
                int id = fb.func_145782_y();
                currentIds.add(id);
                nearbyMap.put(id, fb);
            }
        }

        // Remove stale threats
        Iterator<Map.Entry<Integer, FireballThreat>> iter =
                trackedFireballs.entrySet().iterator();
        // After this pass and the next, trackedFireballs holds exactly the ids in currentIds.
        while (iter.hasNext()) {
            if (!currentIds.contains(iter.next().getKey())) iter.remove();
        }

        // Register newly appeared fireballs
        for (int id : currentIds) {
            if (!trackedFireballs.containsKey(id)) {
                trackedFireballs.put(id, new FireballThreat(id));
            }
        }

        // Evaluate each tracked fireball
        double playerCX = player.field_70165_t;
        double playerCY = player.field_70163_u + 0.9; // approximate chest height
        double playerCZ = player.field_70161_v;

        boolean anyThreat = false;

        for (FireballThreat threat : trackedFireballs.values()) {
            EntityLargeFireball fb = nearbyMap.get(threat.entityId);
            if (fb == null || fb.field_70128_L) {
                threat.isThreatening = false;
                continue;
            }

            threat.isThreatening = evaluateThreat(fb, playerCX, playerCY, playerCZ);
            if (threat.isThreatening) anyThreat = true;
        }

        // Update alarm with linger so scan dropouts don't cause flickering
        if (anyThreat) {
            alarmActive   = true;
            lingerCounter = ALARM_LINGER_TICKS;
        } else if (lingerCounter > 0) {
            lingerCounter--;
            alarmActive = true;
        } else {
            alarmActive = false;
        }
    }


    private boolean evaluateThreat(EntityLargeFireball fb, double pcx, double pcy, double pcz) {
        double vx = fb.field_70159_w, vy = fb.field_70181_x, vz = fb.field_70179_y;

        // Quick dot-product gate before running full simulation
        double velMagSq = vx * vx + vy * vy + vz * vz;
        // A fireball without velocity cannot approach; it is rejected before the cone test and the
        // simulation.
        if (velMagSq < 1e-12) return false;

        double dx = pcx - fb.field_70165_t;
        double dy = pcy - fb.field_70163_u;
        double dz = pcz - fb.field_70161_v;
        double distSq = dx * dx + dy * dy + dz * dz;

        double dot = dx * vx + dy * vy + dz * vz;
        if (dot <= 0) return false; // fireball is moving away

        double cosThreshSq = COS_ANGLE_THRESHOLD * COS_ANGLE_THRESHOLD;
        // Squared form of cos(angle) >= 0.5, a 60-degree cone, without square roots; it holds only
        // because dot > 0 was checked first.
        if (dot * dot < cosThreshSq * distSq * velMagSq) return false;

        // Simulate future positions
        double ax = fb.field_70232_b, ay = fb.field_70233_c, az = fb.field_70230_d;
        double simX = fb.field_70165_t, simY = fb.field_70163_u, simZ = fb.field_70161_v;
        double simVX = vx, simVY = vy, simVZ = vz;

        // One step per tick: add acceleration, move, then apply drag. Only hits within 30 steps
        // count.
        for (int step = 0; step < SIM_STEPS; step++) {
            simVX += ax; simVY += ay; simVZ += az;
            simX  += simVX; simY += simVY; simZ += simVZ;
            simVX *= DRAG; simVY *= DRAG; simVZ *= DRAG;

            double ddx = simX - pcx, ddy = simY - pcy, ddz = simZ - pcz;
            if (ddx * ddx + ddy * ddy + ddz * ddz < THREAT_RADIUS_SQ) return true;
        }
        return false;
    }
}
