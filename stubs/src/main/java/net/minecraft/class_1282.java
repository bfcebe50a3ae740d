package net.minecraft;

/** Stand-in for Minecraft's DamageSource (intermediary class_1282); not the real game. */
public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    // The game keys a source by a registered damage type; here the type is just its name.
    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public boolean method_48789(class_6862<class_8110> tag) {
        return class_8103.contains(tag, name);
    }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
