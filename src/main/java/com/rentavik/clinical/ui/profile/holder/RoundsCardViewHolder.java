/*
 * Holds the views of one user row from the item_rounds_user layout, looked up once when the row is
 * made so binding does not search for them again. Its inner click listener opens
 * UserRoundsActivity for a card's id.
 */
package com.rentavik.clinical.ui.profile.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.clinical.model.user.RoundsCard;
import com.rentavik.clinical.ui.UserRoundsActivity;
import com.rentavik.radiology.R;

/**
 * A row of the user cards list.
 */
public final class RoundsCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView contributionText;
    public final TextView statsText;
    public final TextView taglineText;

    public RoundsCardViewHolder(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.rounds_user_avatar);
        nameText = itemView.findViewById(R.id.rounds_user_name);
        contributionText = itemView.findViewById(R.id.rounds_user_contribution);
        statsText = itemView.findViewById(R.id.rounds_user_stats);
        taglineText = itemView.findViewById(R.id.rounds_user_tagline);
    }

    /**
     * Opens the rounds of the card's user.
     */
    public final class OnCardClickListener implements View.OnClickListener {

        /**
         * Fixed at creation, so the listener opens this card's user until it is replaced; the
         * class is inner, so it is made through a holder, as holder.new OnCardClickListener(card).
         */
        private final RoundsCard card;

        public OnCardClickListener(RoundsCard card) {
            this.card = card;
        }

        @Override
        public void onClick(View view) {
            Context context = view.getContext();
            // card.id goes in unencoded; UserRoundsActivity escapes it when it builds the path.
            context.startActivity(new Intent(context, UserRoundsActivity.class)
                    .putExtra(UserRoundsActivity.EXTRA_USER_ID, card.id));
        }
    }
}
