// Stand-in for Epic Fight: yesman.epicfight.skill.SkillDataKey (a kind of value a skill container keeps, for the skills of the given classes).
package yesman.epicfight.skill;

import java.util.List;

import yesman.epicfight.api.utils.PacketBufferCodec;

public class SkillDataKey<T> {
    private final PacketBufferCodec<T> codec;
    private final T defaultValue;
    private final boolean syncronizeTrackingPlayers;
    private final List<Class<?>> skillClasses;

    private SkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncronizeTrackingPlayers, Class<?>... skillClasses) {
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.syncronizeTrackingPlayers = syncronizeTrackingPlayers;
        this.skillClasses = List.of(skillClasses);
    }

    public static <T> SkillDataKey<T> createSkillDataKey(PacketBufferCodec<T> codec, T defaultValue) { return new SkillDataKey<>(codec, defaultValue, false); }

    public static <T> SkillDataKey<T> createSkillDataKey(PacketBufferCodec<T> codec, T defaultValue, boolean syncronizeTrackingPlayers, Class<?>... skillClasses) {
        return new SkillDataKey<>(codec, defaultValue, syncronizeTrackingPlayers, skillClasses);
    }

    public PacketBufferCodec<T> codec() { return this.codec; }

    public T defaultValue() { return this.defaultValue; }

    public boolean syncronizeTrackingPlayers() { return this.syncronizeTrackingPlayers; }

    /** Whether a container holding this skill keeps the value. */
    public boolean belongsTo(Skill skill) { return this.skillClasses.stream().anyMatch(c -> c.isInstance(skill)); }
}
