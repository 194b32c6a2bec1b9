package com.melmetor.detection;

/**
 * Tracks a single large-fireball entity and its threat assessment.
 */
public class FireballThreat {

    public final int entityId;

    /** True while this fireball is flagged as a danger to the local player. */
    public boolean isThreatening;

    /**
     * Starts false; the detector sets the flag in the same scan.
     */
    public FireballThreat(int entityId) {
        this.entityId      = entityId;
        this.isThreatening = false;
    }
}
