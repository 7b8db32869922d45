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

/**
 * Asks for a rating: 4 or 5 stars go to the store page, fewer may ask for feedback by email.
 * Every way out sets the opt-out and tells the listener.
 */
public class RateMeDialog extends DialogFragment {
    private static final String PACKAGE = "package";
    private static final String APP_NAME = "app_name";
    private static final String HEADER_COLOR = "header_color";
    private static final String BODY_COLOR = "body_color";
    private static final String BODY_TEXT_COLOR = "body_text_color";
    private static final String PRESSED_COLOR = "pressed_color";
    private static final String EMAIL = "email";
    private static final String ICON = "icon";
    private static final String SHARE = "share";
    private static final String OK_BY_DEFAULT = "ok_by_default";
    private static final String LISTENER = "listener";

    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.rateme_dialog, container, false);
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt(HEADER_COLOR));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(BODY_COLOR));
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(args.getInt(ICON));
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString(APP_NAME));
        ((TextView) view.findViewById(R.id.rateme_text)).setTextColor(args.getInt(BODY_TEXT_COLOR));
        View share = view.findViewById(R.id.rateme_share);
        share.setVisibility(args.getBoolean(SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + args.getString(PACKAGE)));
                finish(OnRatingListener.RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        });

        final View rate = view.findViewById(R.id.rateme_rate);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(PRESSED_COLOR)));
        background.addState(new int[0], new ColorDrawable(args.getInt(HEADER_COLOR)));
        rate.setBackground(background);
        rate.setVisibility(args.getBoolean(OK_BY_DEFAULT) ? View.VISIBLE : View.GONE);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });
        ratingBar = (RatingBar) view.findViewById(R.id.rateme_rating);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    private void rate() {
        final Bundle args = getArguments();
        if (ratingBar.getRating() >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString(PACKAGE))));
            RateMeDialogTimer.setRated(getActivity());
            finish(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_STORE);
        } else if (args.getString(EMAIL) == null) {
            finish(OnRatingListener.RatingAction.LOW_RATING);
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.rateme_feedback)
                    .setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString(EMAIL))));
                            finish(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
                        }
                    })
                    .setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                        }
                    })
                    .show();
        }
    }

    /**
     * Back or a touch outside the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        finish(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void finish(OnRatingListener.RatingAction action) {
        RateMeDialogTimer.setOptOut(getActivity(), true);
        dismiss();
        OnRatingListener listener = getArguments().getParcelable(LISTENER);
        if (listener != null) {
            listener.onRating(action, ratingBar.getRating());
        }
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE, packageName);
            args.putString(APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(BODY_TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(PRESSED_COLOR, color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt(ICON, icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(SHARE, show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(OK_BY_DEFAULT, show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(LISTENER, listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
