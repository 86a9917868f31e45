// Stand-in for Epic Fight: yesman.epicfight.main.EpicFightMod.
package yesman.epicfight.main;

public class EpicFightMod {
}
