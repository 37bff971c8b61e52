/*
 * Shows an array of RoundsCard profile cards in a RecyclerView. setItems swaps in a new array and
 * refreshes the list, and getItemCount reports that array's length. onBindViewHolder fills a
 * RoundsCardViewHolder with the card's avatar, name, contribution, thank and follower stats,
 * tagline and click listener. A null entry clears the holder instead. Every position reports the
 * same view type.
 */
package com.rentavik.clinical.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentavik.clinical.model.user.RoundsCard;
import com.rentavik.clinical.services.RoundsService;
import com.rentavik.clinical.ui.base.BaseRecyclerAdapter;
import com.rentavik.clinical.ui.helper.ImageRequests;
import com.rentavik.clinical.ui.profile.holder.RoundsCardViewHolder;
import com.rentavik.clinical.util.RoundsUtils;
import com.rentavik.radiology.R;

public final class RoundsAdapter extends BaseRecyclerAdapter {

    /**
     * Starts as an empty array, so the list shows no rows until setItems is called. setItems keeps
     * the caller's array itself rather than a copy.
     */
    RoundsCard[] items;

    public RoundsAdapter(Context context) {
        super(context, true);
        items = new RoundsCard[0];
    }

    public final void setItems(RoundsCard[] items) {
        this.items = items;
        // No diff is computed, so every visible row is rebound against the new array.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position returns this one constant, so all rows share one view type, and the cast
        // in onBindViewHolder depends on that.
        return 0x1590;
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RoundsCardViewHolder holder = (RoundsCardViewHolder) viewHolder;
        RoundsCard item = items[position];

        if (item != null) {
            // The avatar load is handed the URL, key and label together.
            RoundsService.loadAvatar((ImageRequests) Glide.with(holder.itemView.getContext()),
                    item.avatarUrl, item.avatarKey, item.avatarLabel, holder.avatarImage);

            holder.nameText.setText(RoundsUtils.getDisplayName(item));

            String contribution = item.getContribution();
            // TextUtils.isEmpty treats null and "" the same, so both hide the row. Both branches
            // set visibility because a recycled holder may still have the other state from its
            // previous card.
            if (!TextUtils.isEmpty(contribution)) {
                holder.contributionText.setVisibility(View.VISIBLE);
                holder.contributionText.setText(contribution);
            } else {
                holder.contributionText.setVisibility(View.GONE);
            }

            String thanks = holder.statsText.getResources().getQuantityString(R.plurals.rounds_card_thank, item.thankCount, item.thankCount);
            String followers = holder.statsText.getResources().getQuantityString(R.plurals.profile_followers, item.followerCount, item.followerCount);
            holder.statsText.setText(holder.statsText.getResources().getString(R.string.text_profile_editor_followers, thanks, followers));

            // A new listener is attached on every bind, so a recycled row opens the card it now
            // shows, not the one it showed before.
            holder.itemView.setOnClickListener(holder.new OnCardClickListener(item));

            String tagline = item.tagline;
            if (!TextUtils.isEmpty(tagline)) {
                holder.taglineText.setVisibility(View.VISIBLE);
                holder.taglineText.setText(tagline);
            } else {
                holder.taglineText.setVisibility(View.GONE);
            }

        } else {
            // Clears what this recycled holder showed for its card before, and its listener.
            Glide.with(holder.itemView.getContext()).clear(holder.avatarImage);
            holder.avatarImage.setImageDrawable(null);
            holder.avatarImage.setContentDescription(null);
            holder.nameText.setText(null);
            holder.contributionText.setVisibility(View.GONE);
            holder.statsText.setText(null);
            holder.taglineText.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }
}
