package com.calrovio.snappy.sweet.selfie.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the rate dialog ended; Parcelable so that it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {
    /**
     * rating is the bar's value when the dialog closed, even when it closed without rating.
     */
    void onRating(RatingAction action, float rating);

    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }
}
