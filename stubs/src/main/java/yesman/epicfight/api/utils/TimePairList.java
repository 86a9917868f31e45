// Stand-in for Epic Fight: yesman.epicfight.api.utils.TimePairList (pairs of start and end times).
package yesman.epicfight.api.utils;

public class TimePairList {
    private final float[] times;

    private TimePairList(float[] times) {
        this.times = times;
    }

    public static TimePairList create(float... times) { return new TimePairList(times); }

    public boolean isTimeInPairs(float time) {
        for (int i = 0; i + 1 < this.times.length; i += 2) {
            if (time >= this.times[i] && time < this.times[i + 1]) return true;
        }
        return false;
    }
}
