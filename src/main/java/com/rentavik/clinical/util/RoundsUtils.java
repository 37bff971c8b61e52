/*
 * String helpers for user cards.
 */
package com.rentavik.clinical.util;

import android.text.TextUtils;

import com.rentavik.clinical.model.user.RoundsCard;

public final class RoundsUtils {

    /**
     * First and last name, with a space between; an empty one is skipped.
     */
    public static String getDisplayName(RoundsCard card) {
        // TextUtils.isEmpty treats null and empty alike, so the result is never null: Ann and Lee
        // give Ann Lee, null and Lee give Lee, and both null give an empty string.
        if (TextUtils.isEmpty(card.firstName)) {
            return TextUtils.isEmpty(card.lastName) ? "" : card.lastName;
        }
        return TextUtils.isEmpty(card.lastName) ? card.firstName : card.firstName + " " + card.lastName;
    }

    public static boolean areEqual(String a, String b) {
        // Null-aware: two nulls are equal, while null and an empty string are not.
        return TextUtils.equals(a, b);
    }
}
