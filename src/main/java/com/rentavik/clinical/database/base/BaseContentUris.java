/*
 * Builds a subclass's notify=true, notify=false and custom-query content URIs from the table name
 * it supplies, under one fixed authority. Each call parses a new Uri.
 */
package com.rentavik.clinical.database.base;

import android.net.Uri;

import java.util.Locale;

public abstract class BaseContentUris {

    public final Uri getNotifyUri() {
        return Uri.parse(String.format(Locale.getDefault(), "content://%s/%s?%s=%s",
                "com.rentavik.radiology.contentprovider", getTableName(), "notify", "true"));
    }

    public final Uri getNoNotifyUri() {
        return Uri.parse(String.format(Locale.getDefault(), "content://%s/%s?%s=%s",
                "com.rentavik.radiology.contentprovider", getTableName(), "notify", "false"));
    }

    /**
     * Starts from the notify=true URI and adds customquery=true, giving
     * .../table?notify=true&customquery=true.
     */
    public final Uri getCustomQueryUri() {
        return getNotifyUri().buildUpon()
                .appendQueryParameter("customquery", "true")
                .build();
    }

    public abstract String getTableName();
}
