/*
 * Base row holder that leaves it to subclasses to supply a context and resolve string resources
 * for the binding code.
 */
package com.rentavik.clinical.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RoundsBaseHolder extends RecyclerView.ViewHolder {

    public RoundsBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract Context getContext();

    public abstract String getString(int resId);
}
