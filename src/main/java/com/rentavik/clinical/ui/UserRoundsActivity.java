/*
 * Lists one user's rounds by reusing RoundsActivity.show with a RoundsItemAdapter and the user's
 * rounds path.
 */
package com.rentavik.clinical.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.rentavik.clinical.adapter.RoundsItemAdapter;
import com.rentavik.clinical.model.rounds.RoundsItem;

/**
 * Lists the rounds of the user whose id the intent holds.
 */
public final class UserRoundsActivity extends Activity {

    /**
     * Key of the intent extra that RoundsCardViewHolder sets when a card is clicked.
     */
    public static final String EXTRA_USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoundsItemAdapter adapter = new RoundsItemAdapter(this);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // The id is escaped into a single path segment: u1 gives users/u1/rounds.
        RoundsActivity.show(this, adapter, "users/" + Uri.encode(userId) + "/rounds", RoundsItem[].class, adapter::setItems);
    }
}
