/*
 * Supplies Glide's app-level settings: no library modules are excluded, and the request manager
 * factory builds ImageRequests, so every request manager Glide hands out is of that class.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.rentavik.clinical.ui.helper.ImageRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, which Glide looks up by this name: it makes every request manager an
 * ImageRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory because ImageRequests takes the same glide,
        // lifecycle, tree node and context arguments.
        return ImageRequests::new;
    }
}
