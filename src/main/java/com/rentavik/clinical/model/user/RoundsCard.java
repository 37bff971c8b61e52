/*
 * Gson fills every field by name, the private contribution included, since it reads fields by
 * reflection; keys absent from the JSON leave null or 0.
 */
package com.rentavik.clinical.model.user;

/**
 * A user's card, as the API sends it.
 */
public final class RoundsCard {

    public String id;
    public String firstName;
    public String lastName;
    public String speciality;
    public String avatarUrl;
    public String avatarKey;
    public String avatarLabel;
    public String tagline;
    public int thankCount;
    public int followerCount;
    private String contribution;

    public String getContribution() {
        return contribution;
    }
}
