package net.minecraft;

/** Stand-in for Minecraft's MathHelper (intermediary class_3532); not the real game. */
public class class_3532 {
    private static final float[] SINE_TABLE = new float[65536];

    static {
        for (int i = 0; i < SINE_TABLE.length; i++) {
            SINE_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
        }
    }

    private class_3532() {
    }

    public static float method_15374(float value) {
        return SINE_TABLE[(int) (value * 10430.378F) & 65535];
    }

    public static float method_15362(float value) {
        return SINE_TABLE[(int) (value * 10430.378F + 16384.0F) & 65535];
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    public static int method_15357(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int method_15384(double value) {
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * This is the exact Math.atan2, whereas the game uses its own table-based approximation, so
     * results can differ slightly.
     */
    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    // stepAngleTowards: moves from one angle toward another by at most step degrees, the short way round.
    public static float method_15388(float from, float to, float step) {
        float target = from + method_15393(to - from);
        float amount = Math.abs(step);
        return from < target ? method_15363(from + amount, from, target) : method_15363(from - amount, target, from);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
