/*
 * Immutable badge: an id, a title and two icon resource ids, all fixed at construction.
 */
package com.rentavik.clinical.model;

public final class Badge {

    public final int id;
    public final String title;
    public final int iconRes;
    public final int profileIconRes;

    public Badge(int id, String title, int iconRes, int profileIconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.profileIconRes = profileIconRes;
    }
}
