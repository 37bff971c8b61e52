/*
 * Shows an array of rounds, one RoundsItemHolder per row; setItems swaps the whole array and
 * redraws, and each row is bound from it by position.
 */
package com.rentavik.clinical.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.clinical.holder.RoundsItemHolder;
import com.rentavik.clinical.model.rounds.RoundsItem;
import com.rentavik.clinical.ui.base.BaseRecyclerAdapter;

/**
 * A user's rounds; each card starts with its verified answer hidden.
 */
public final class RoundsItemAdapter extends BaseRecyclerAdapter {

    /**
     * Starts empty so the count is 0 until the first fetch answers.
     */
    private RoundsItem[] items = new RoundsItem[0];

    public RoundsItemAdapter(Context context) {
        super(context, true);
    }

    public void setItems(RoundsItem[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoundsItemHolder itemHolder = (RoundsItemHolder) holder;
        // The cast holds because getItemViewType is not overridden, so every row has type 0 and
        // the base adapter creates a RoundsItemHolder for it.
        itemHolder.bindItem(itemHolder.getContext(), items[position], false);
    }
}
