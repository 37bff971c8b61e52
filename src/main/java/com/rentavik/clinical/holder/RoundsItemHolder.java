/*
 * Binds a round through the card holder's shared bind step and then its published status, in that
 * order.
 */
package com.rentavik.clinical.holder;

import android.content.Context;
import android.view.View;

import com.rentavik.clinical.model.rounds.RoundsItem;

/**
 * A row of a user's rounds, on the rounds card layout.
 */
public final class RoundsItemHolder extends RoundsCardHolder {

    public RoundsItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(Context context, RoundsItem item, boolean hasComment) {
        bind(item, hasComment);
        bindPublishedStatus(item);
    }
}
