// Stand-in for Epic Fight: yesman.epicfight.skill.SkillDataManager (the values a skill container keeps for its skill; the server sends each change to the player, the client the ones it syncs).
package yesman.epicfight.skill;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import yesman.epicfight.main.EpicFightMod;
import yesman.epicfight.network.EpicFightNetworkManager;

public class SkillDataManager {
    private final SkillContainer container;
    private final Map<SkillDataKey<?>, Object> data = new LinkedHashMap<>();

    SkillDataManager(SkillContainer container) {
        this.container = container;
    }

    /** Takes the keys that belong to the new skill, at their default values. */
    void reset(Skill skill) {
        this.data.clear();
        if (skill == null) return;
        for (SkillDataKey<?> key : EpicFightMod.SKILL_DATA_KEYS) {
            if (key.belongsTo(skill)) this.data.put(key, key.defaultValue());
        }
    }

    public boolean hasData(SkillDataKey<?> key) { return this.data.containsKey(key); }

    public <T> void setData(SkillDataKey<T> key, T value) {
        if (!this.hasData(key)) throw new IllegalArgumentException("No data " + EpicFightMod.SKILL_DATA_KEYS.m_7981_(key) + " for " + this.container.getSkill());
        this.data.put(key, value);
        if (!this.container.getExecutor().isLogicalClient()) EpicFightNetworkManager.sendSkillData(this.container, key, value);
    }

    /** On the client: sets the value and sends it to the server. */
    public <T> void setDataSync(SkillDataKey<T> key, T value, LocalPlayer player) {
        this.setData(key, value);
        EpicFightNetworkManager.sendToServer(new EpicFightNetworkManager.CPModifySkillData(this.container.getSlot(), key, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataValue(SkillDataKey<T> key) { return (T) this.data.get(key); }

    /** A value the other side sent, set on this copy. */
    public <T> void receive(SkillDataKey<T> key, T value) {
        if (this.hasData(key)) this.data.put(key, value);
    }
}
