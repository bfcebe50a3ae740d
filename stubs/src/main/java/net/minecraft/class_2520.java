package net.minecraft;

/** Stand-in for Minecraft's NbtElement (intermediary class_2520); not the real game. */
public interface class_2520 {
    // Type ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound,
    // 11 int array.
    byte method_10711();

    class_2520 method_10707();

    String method_10714();
}
