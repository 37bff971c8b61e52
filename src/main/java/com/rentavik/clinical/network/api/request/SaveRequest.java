/*
 * Posts to rounds/{encoded id}/save the text true or false, so an item with isBookmarked false
 * sends true; Uri.encode keeps characters such as / inside the one path segment.
 */
package com.rentavik.clinical.network.api.request;

import android.net.Uri;

import com.rentavik.clinical.model.rounds.RoundsItem;

/**
 * Asks for the round's new saved state, the opposite of the one the item holds.
 */
public final class SaveRequest extends ApiRequest {

    public SaveRequest(RoundsItem item) {
        super("rounds/" + Uri.encode(item.id) + "/save", String.valueOf(!item.isBookmarked));
    }
}
