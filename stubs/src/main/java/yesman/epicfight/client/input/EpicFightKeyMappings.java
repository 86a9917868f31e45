// Stand-in for Epic Fight: yesman.epicfight.client.input.EpicFightKeyMappings.
package yesman.epicfight.client.input;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public class EpicFightKeyMappings {
    public static final KeyMapping WEAPON_INNATE_SKILL = new KeyMapping("key.epicfight.weapon_innate_skill", GLFW.GLFW_KEY_R, "key.epicfight.combat");
}
