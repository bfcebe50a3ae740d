package net.minecraft;

/** Stand-in for Minecraft's PathNodeNavigator (intermediary class_13); not the real game. */
// No path search runs here (navigation goes straight), so neither the node maker nor the range is kept.
public class class_13 {
    public class_13(class_8 nodeMaker, int range) {
    }
}
