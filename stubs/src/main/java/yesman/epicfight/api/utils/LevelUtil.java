// Stand-in for Epic Fight: yesman.epicfight.api.utils.LevelUtil.
package yesman.epicfight.api.utils;

public class LevelUtil {
}
