// Stand-in for the game's net.minecraft.screen.PlayerScreenHandler.
package net.minecraft;

public class class_1723 extends class_1703 {
}
