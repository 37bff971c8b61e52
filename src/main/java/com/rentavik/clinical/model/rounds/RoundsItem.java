/*
 * Gson fills these fields by their exact names, so renaming one changes the JSON key it reads; a
 * key missing from the JSON leaves 0, false or null.
 */
package com.rentavik.clinical.model.rounds;

import com.rentavik.clinical.model.answer.RoundsAnswer;

/**
 * One round, as the API sends it. publishStatus is "published", "unpublished" or "deleted".
 */
public final class RoundsItem {

    public String id;
    public int thankCount;
    public boolean isThanked;
    public int discussCount;
    public boolean isBookmarked;
    public boolean isVerified;
    public RoundsAnswer[] verifiedAnswers;
    public RoundsAnswer[] comments;
    public String publishStatus;
}
