// Stand-in for Epic Fight: yesman.epicfight.api.forgeevent.SkillBuildEvent.
package yesman.epicfight.api.forgeevent;

public class SkillBuildEvent {
}
