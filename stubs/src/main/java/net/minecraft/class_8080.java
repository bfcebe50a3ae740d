package net.minecraft;

/** Stand-in for Minecraft's LimbAnimator (intermediary class_8080); not the real game. */
public class class_8080 {
    private float speed;
    private float pos;

    public void method_48568(float speed, float multiplier) {
        this.speed += (speed - this.speed) * multiplier;
        this.pos += this.speed;
    }

    /** Host side: what a renderer reads to swing the limbs. */
    public float pos() {
        return this.pos;
    }

    public float speed() {
        return this.speed;
    }
}
