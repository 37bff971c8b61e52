/*
 * Base for the app's list adapters: it inflates the row layout for the view type and picks the
 * holder, leaving counts and binding to subclasses.
 */
package com.rentavik.clinical.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.clinical.holder.RoundsItemHolder;
import com.rentavik.clinical.ui.profile.holder.RoundsCardViewHolder;
import com.rentavik.radiology.R;

/**
 * Creates the holder for each view type: 0x1590 is a user card, any other type a round's card.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    /**
     * No line reads the flag.
     */
    public BaseRecyclerAdapter(Context context, boolean flag) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses return 0x1590 from getItemViewType to get user-card rows; the default type 0
        // falls through to a round card.
        if (viewType == 0x1590) {
            // Passing the parent without attaching gives the row the parent's layout params;
            // RecyclerView attaches the row itself.
            return new RoundsCardViewHolder(inflater.inflate(R.layout.item_rounds_user, parent, false));
        }
        return new RoundsItemHolder(inflater.inflate(R.layout.item_rounds_card, parent, false));
    }
}
