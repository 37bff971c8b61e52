/*
 * Posts to rounds/{encoded id}/thank; the empty body is still non-null, so the call is a POST.
 */
package com.rentavik.clinical.network.api.request;

import android.net.Uri;

import com.rentavik.clinical.model.rounds.RoundsItem;

public final class ThankRequest extends ApiRequest {

    public ThankRequest(RoundsItem item) {
        super("rounds/" + Uri.encode(item.id) + "/thank", "");
    }
}
