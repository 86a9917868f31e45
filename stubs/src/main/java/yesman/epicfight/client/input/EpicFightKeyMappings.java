// Stand-in for Epic Fight: yesman.epicfight.client.input.EpicFightKeyMappings.
package yesman.epicfight.client.input;

public class EpicFightKeyMappings {
}
