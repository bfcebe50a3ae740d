/*
 * Mixin-generated getters and setters for class_1142's fields timeUntilNextSong and current.
 * Callers cast a class_1142 instance to this interface to use them.
 */
package dev.dorrario.alphabelow.mixin.client;

import net.minecraft.class_1113;
import net.minecraft.class_1142;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1142.class)
public interface MusicTrackerAccessor {
    @Accessor("timeUntilNextSong")
    int getTimeUntilNextSong();

    @Accessor("timeUntilNextSong")
    void setTimeUntilNextSong(int value);

    @Accessor("current")
    class_1113 getCurrent();

    @Accessor("current")
    void setCurrent(class_1113 value);
}
