/*
 * Maps a badge id to a Badge description, and turns JSON array text into an int array. Both use
 * static HashMaps keyed by their input. Ids 1 and 2 get a freshly built Badge, and any other id
 * not already in badgeCache gets null. parseIntArray remembers each string's outcome, including
 * failures, so the same text is parsed only once.
 */
package com.rentavik.clinical.badge;

import com.rentavik.clinical.model.Badge;
import com.rentavik.radiology.R;

import java.util.HashMap;

import org.json.JSONArray;

public final class BadgeRegistry {

    private static final HashMap<Integer, Badge> badgeCache = new HashMap<>(2);
    /**
     * Values are either a parsed int[] or Boolean.FALSE for a string that failed to parse.
     */
    private static final HashMap<String, Object> arrayCache = new HashMap<>();


    public static final Badge getBadge(int badgeId) {

        Badge badge = badgeCache.get(badgeId);
        if (badge == null) {
            if (badgeId == 1) {

                return new Badge(1,
                        "Top contributing editor",
                        R.drawable.ic_badge_top_contribution,
                        R.drawable.ic_badge_top_editor_profile);

            } else if (badgeId == 2) {

                return new Badge(2,
                        "Top expert",
                        0,
                        0);
            }
        }

        if (badge != null) {
            badgeCache.put(badgeId, badge);
        }
        return badge;
    }

    /**
     * A missing key and a failed parse both read back as null from a plain get, so failures are
     * stored as FALSE to tell them apart. For example, "[1,2]" caches {1,2}, and later calls
     * return that same array instance. "abc" caches FALSE, and later calls return null without
     * parsing again.
     */
    public static int[] parseIntArray(String s) {
        Object result = arrayCache.get(s);
        if (result == null) {
            result = parseJsonIntArray(s);
            arrayCache.put(s, result == null ? Boolean.FALSE : result);
        } else if (result instanceof Boolean) {
            // A cached FALSE marks a string that failed to parse.
            result = null;
        }
        return (int[])result;
    }

    private static int[] parseJsonIntArray(String s) {
        try {
            JSONArray array = new JSONArray(s);
            int[] result = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                // Any element that is not an Integer makes this cast throw, as does text that is
                // not valid JSON. The catch turns either case into null for the whole string, so
                // "[1.5]" yields null.
                result[i] = (int) array.get(i);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
