/*
 * Decides whether to ask the user to rate the app, and builds the rating dialog. RateUs shows the
 * dialog only when RateMeDialogTimer, given the values 3 and 6, allows it and the stored rated
 * flag is not set; showRateMe shows it unconditionally. The dialog's listener logs each outcome.
 * For dismissals, refusals and shares, it resets SaveActivity.rate_type to -1 and clears the
 * opt-out, so the dialog can be offered again later.
 */
package com.calrovio.snappy.sweet.selfie.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.activity.SaveActivity;
import com.calrovio.snappy.sweet.selfie.customlibs.rateme.DefaultOnRatingListener;
import com.calrovio.snappy.sweet.selfie.customlibs.rateme.OnRatingListener;
import com.calrovio.snappy.sweet.selfie.customlibs.rateme.RateMeDialog;
import com.calrovio.snappy.sweet.selfie.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {
    public static void RateUs(Context context){
        // Both conditions must hold: the timer must allow showing, and the app must not already be
        // rated.
        if (RateMeDialogTimer.shouldShowRateDialog(context,3, 6) && !RateMeDialogTimer.wasRated(context)) {
            showRateMe(context);
        }
    }
    public static void showRateMe(Context context){
        showCustomRateMeDialog(context);
    }
    /**
     * The context must be an Activity, since it is cast to one to get the fragment manager. Any
     * other Context throws ClassCastException.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        //Create an instance of RateMeDialog Builder with a simple call of the constructor
        RateMeDialog.Builder builder = new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                //Start customizing it immediately
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true).setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        // Logs the action's name, which is also the value matched against the list
                        // below.
                        Log.d("Rate",action.name());

                        // Actions after which the dialog may be shown again later
                        List<String> reshowActions  = Arrays.asList(
                                "LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP" ,
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS",
                                "SHARED_APP");
                        // Any action whose name is absent from the list leaves the opt-out and
                        // rate_type unchanged.
                        if(reshowActions.contains(action.name())){
                            SaveActivity.rate_type = -1;
                            // Uses the application context, so storing the flag does not depend on
                            // the dialog's activity.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    @Override
                    public int describeContents() {
                        // The listener reports no special contents, and writeToParcel writes
                        // nothing.
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true);

        //Last the RateMeDialog gets created  and immediately shown.
        builder.build().show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
