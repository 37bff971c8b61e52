/*
 * A RequestManager subclass with no behavior of its own; its constructor takes exactly the
 * arguments Glide's request manager factory passes, which lets a constructor reference serve as
 * that factory.
 */
package com.rentavik.clinical.ui.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's Glide request manager: Glide.with() returns one (see GeneratedAppGlideModuleImpl).
 */
public class ImageRequests extends RequestManager {

    public ImageRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
