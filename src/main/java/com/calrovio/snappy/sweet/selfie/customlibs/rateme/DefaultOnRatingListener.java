/*
 * Abstract base adding no members; concrete subclasses must supply onRating and Parcelable's
 * methods.
 */
package com.calrovio.snappy.sweet.selfie.customlibs.rateme;

public abstract class DefaultOnRatingListener implements OnRatingListener {
}
