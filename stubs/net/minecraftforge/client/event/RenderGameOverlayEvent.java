// Stand-in for Forge's overlay render events.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {

    /**
     * Only two of Forge's many element types.
     */
    public enum ElementType { ALL, HOTBAR }

    public static class Post extends RenderGameOverlayEvent {

        public final ElementType type;

        public Post(ElementType type) {
            this.type = type;
        }
    }
}
