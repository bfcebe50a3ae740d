/*
 * Armour item worn by a right click; unlike the game, which swaps it with the worn armour, this
 * stub fails when that slot is taken.
 */
package net.minecraft;

/** Stand-in for Minecraft's ArmorItem (intermediary class_1738); not the real game. */
public class class_1738 extends class_1792 {
    private final class_1741 material;
    private final class_8051 type;
    final int protection;

    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings.maxDamageIfAbsent(material.method_48402(type)));
        this.material = material;
        this.type = type;
        this.protection = material.method_48403(type);
    }

    public class_1741 method_7686() {
        return material;
    }

    public class_1304 method_7685() {
        return type.method_48399();
    }

    /** A right click puts the armour on when its slot is free. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!user.method_6118(method_7685()).method_7960()) {
            return class_1271.method_22431(stack);
        }
        user.method_5673(method_7685(), stack.method_7972());
        stack.method_7934(stack.method_7947());
        return class_1271.method_22428(stack);
    }

    /** Stand-in for ArmorItem.Type. */
    public enum class_8051 {
        field_41934(class_1304.field_6169),
        field_41935(class_1304.field_6174),
        field_41936(class_1304.field_6172),
        field_41937(class_1304.field_6166);

        private final class_1304 slot;

        class_8051(class_1304 slot) {
            this.slot = slot;
        }

        public class_1304 method_48399() {
            return slot;
        }
    }
}
