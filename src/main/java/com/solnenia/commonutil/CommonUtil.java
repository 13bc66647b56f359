package com.solnenia.commonutil;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {
    private static final long CLICK_INTERVAL = 500;
    private static final Map<Long, Long> lastTimes = new HashMap<>();

    /**
     * True when a click comes within 500 ms of the last one that passed.
     */
    public static boolean isFast() {
        return isFast(CLICK_INTERVAL);
    }

    /**
     * True when called within ms of the last call with the same interval that passed; each
     * interval keeps its own time, so the clicks of isFast() don't count for the others.
     */
    public static synchronized boolean isFast(long ms) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(ms);
        if (last != null && now >= last && now - last < ms) {
            return true;
        }
        lastTimes.put(ms, now);
        return false;
    }
}
