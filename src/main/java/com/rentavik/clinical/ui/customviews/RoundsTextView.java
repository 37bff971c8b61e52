/*
 * A TextView subclass with only the constructor that XML inflation uses, so code that builds one
 * must also pass an AttributeSet.
 */
package com.rentavik.clinical.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundsTextView extends TextView {

    public RoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
