// Stand-in for the game's net.minecraft.entity.decoration.ArmorStandEntity (holding nothing).
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1937 world, double x, double y, double z) {
        super(world);
        refreshPositionAndAngles(x, y, z, 0.0F, 0.0F);
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }
}
