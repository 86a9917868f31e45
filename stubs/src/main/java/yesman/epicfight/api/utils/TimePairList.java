// Stand-in for Epic Fight: yesman.epicfight.api.utils.TimePairList.
package yesman.epicfight.api.utils;

public class TimePairList {
}
