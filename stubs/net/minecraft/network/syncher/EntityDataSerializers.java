// Stand-in for the host (net.minecraft.network.syncher), written for this project.
package net.minecraft.network.syncher;

import org.joml.Vector3f;

/**
 * Only the value class is kept; the game's serializers also encode values.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>(Integer.class);
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>(Float.class);
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>(String.class);
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>(Boolean.class);
    public static final EntityDataSerializer<Vector3f> f_268676_ = new EntityDataSerializer<>(Vector3f.class);
}
