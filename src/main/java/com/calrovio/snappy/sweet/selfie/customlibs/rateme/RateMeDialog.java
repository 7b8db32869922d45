/*
 * A DialogFragment whose whole setup lives in the arguments Bundle that Builder fills under string
 * keys, so the keys written in Builder must match those read in onCreateView, rate and finish.
 * onCreateView styles the views from those values and wires the share, close and rate buttons.
 * rate() picks an exit from the star count and whether an email was given. Every exit ends in
 * finish, which reads ratingBar, so the view must have been created before any exit runs.
 */
package com.calrovio.snappy.sweet.selfie.customlibs.rateme;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks for a rating: 4 or 5 stars go to the store page, fewer may ask for feedback by email.
 * Every way out sets the opt-out and tells the listener.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Set in onCreateView and read by rate and finish.
     */
    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keys the Builder never set read as Bundle defaults: 0 for colors and icon, false for
        // share and ok_by_default, null for email. A Builder given only package and app name
        // therefore hides the share button, and hides the rate button until the stars change.
        final Bundle args = getArguments();
        // Requested before the fragment's view becomes the dialog's content, since a window
        // feature can't be added after content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.rateme_dialog, container, false);
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt("header_color"));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt("body_color"));
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(args.getInt("icon"));
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString("app_name"));
        ((TextView) view.findViewById(R.id.rateme_text)).setTextColor(args.getInt("body_text_color"));
        View share = view.findViewById(R.id.rateme_share);
        share.setVisibility(args.getBoolean("share") ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the store web address built from the "package" argument.
                startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + args.getString("package")));
                finish(RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RatingAction.DISMISSED_WITH_CROSS);
            }
        });

        final View rate = view.findViewById(R.id.rateme_rate);
        StateListDrawable background = new StateListDrawable();
        // The pressed state must be added before the empty state set, because a StateListDrawable
        // uses the first entry that matches and the empty set matches every state; reversed, the
        // pressed color would never show.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("pressed_color")));
        background.addState(new int[0], new ColorDrawable(args.getInt("header_color")));
        rate.setBackground(background);
        // Shown from the start only when ok_by_default is set; otherwise the rating listener below
        // reveals it.
        rate.setVisibility(args.getBoolean("ok_by_default") ? View.VISIBLE : View.GONE);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });
        ratingBar = view.findViewById(R.id.rateme_rating);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // fromUser is ignored, so a rating set from code reveals the button too.
                rate.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    /**
     * Works on the bar's current value: 4.0 or 5.0 goes to the store, while 3.5 or less goes to
     * the low-rating branch.
     */
    private void rate() {
        final Bundle args = getArguments();
        if (ratingBar.getRating() >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString("package"))));
            // The only place "rated" is set; finish then also writes the opt-out.
            RateMeDialogTimer.setRated(getActivity());
            finish(RatingAction.HIGH_RATING_WENT_TO_STORE);
        } else if (args.getString("email") == null) {
            finish(RatingAction.LOW_RATING);
        } else {
            // Only the two buttons call finish. Leaving this alert another way reports nothing and
            // writes no opt-out, and the rating dialog stays open.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.rateme_feedback)
                    .setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email"))));
                            finish(RatingAction.LOW_RATING_GAVE_FEEDBACK);
                        }
                    })
                    .setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                        }
                    })
                    .show();
        }
    }

    // Back or a touch outside the dialog.
    @Override
    public void onCancel(DialogInterface dialog) {
        // Android calls this for a back press or a touch outside.
        finish(RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    /**
     * The opt-out is written before the listener runs, so a listener that calls setOptOut(false)
     * has the last word. dismiss comes before the callback, so the listener sees the dialog
     * already going away.
     */
    private void finish(RatingAction action) {
        RateMeDialogTimer.setOptOut(getActivity(), true);
        dismiss();
        OnRatingListener listener = getArguments().getParcelable("listener");
        if (listener != null) {
            // The rating is whatever the bar shows at exit, for example 0.0 when the cross is
            // pressed before any star.
            listener.onRating(action, ratingBar.getRating());
        }
    }

    /**
     * Each setter writes one key into the same Bundle and returns this for chaining; build
     * attaches that Bundle as the dialog's arguments.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * The package name builds both the store link and the shared link; the app name is the
         * title text.
         */
        public Builder(String packageName, String appName) {
            args.putString("package", packageName);
            args.putString("app_name", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("header_color", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("body_color", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("body_text_color", color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("pressed_color", color);
            return this;
        }

        /**
         * Passing null behaves as if feedback were never enabled, because rate checks for a null
         * email.
         */
        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("share", show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("ok_by_default", show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            // The listener must be Parcelable to go into the Bundle.
            args.putParcelable("listener", listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
