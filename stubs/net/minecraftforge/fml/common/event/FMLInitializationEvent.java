// Stand-in for FML's init event, handed to a mod's init.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
