package com.solnenia.commonutil;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static final Map<Long, Long> lastTimes = new HashMap<>();

    /**
     * True when a click comes within 500 ms of the last one that passed.
     */
    public static synchronized boolean isFast() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True when called within ms of the last call with the same interval that passed; each
     * interval keeps its own time, apart from the clicks of isFast().
     */
    public static synchronized boolean isFast(long ms) {
        long now = System.currentTimeMillis();
        Long last = lastTimes.get(ms);
        if (last != null && now - last < ms) {
            return true;
        }
        lastTimes.put(ms, now);
        return false;
    }
}
