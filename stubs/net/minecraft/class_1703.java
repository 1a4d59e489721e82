// Stand-in for the game's net.minecraft.screen.ScreenHandler.
package net.minecraft;

public class class_1703 {
    public int syncs;

    public void method_7623() {
        syncs++;
    }
}
