/*
 * Shared view helper that loads avatars through the app's Glide request manager.
 */
package com.rentavik.clinical.services;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.signature.ObjectKey;
import com.rentavik.clinical.ui.helper.ImageRequests;
import com.rentavik.radiology.R;

public final class RoundsService {

    /**
     * Loads the avatar with its key as the cache signature; the placeholder stands while it loads
     * and where there is no url. The label describes the image.
     */
    public static void loadAvatar(ImageRequests requests, String url, String key, String label, ImageView imageView) {
        // Set before the load, so the description is in place whatever the load does.
        imageView.setContentDescription(label);
        // Glide's cache key includes the signature, so a new key reloads the image at the same
        // url; String.valueOf turns a null key into the text null, shared by every such avatar.
        requests.load(url)
                .placeholder(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_avatar_placeholder))
                .signature(new ObjectKey(String.valueOf(key)))
                .into(imageView);
    }
}
