/*
 * An answer on a round, filled from JSON by Gson, with its author's card and its text.
 */
package com.rentavik.clinical.model.answer;

import com.rentavik.clinical.model.user.RoundsCard;

public final class RoundsAnswer {

    public RoundsCard author;
    public String text;
}
