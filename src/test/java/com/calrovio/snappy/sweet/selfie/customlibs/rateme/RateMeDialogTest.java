/*
 * Drives the rate dialog as CalledClass.showRateMe builds it, clicking its views and alert
 * buttons. Each test checks the started intents, SaveActivity.rate_type and the stored
 * preferences. With both thresholds at 0, shouldShowRateDialog(activity, 0, 0) is true exactly
 * when the opt-out flag is clear.
 */
package com.calrovio.snappy.sweet.selfie.customlibs.rateme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.activity.SaveActivity;
import com.calrovio.snappy.sweet.selfie.app.CalledClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateMeDialogTest {
    Activity activity = Robolectric.setupActivity(Activity.class);

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RateMeDialog show() {
        CalledClass.showRateMe(activity);
        idle();
        // Returns null if showRateMe put up no dialog under "custom-dialog".
        return (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    void click(RateMeDialog dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    void rate(RateMeDialog dialog, int stars) {
        ((RatingBar) dialog.getDialog().findViewById(R.id.rateme_rating)).setRating(stars);
        click(dialog, R.id.rateme_rate);
    }

    void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void highRatingOpensTheStorePageAndMarksRated() {
        rate(show(), 5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        // Stays false because the opt-out written by finish is not cleared after a high rating.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    @Test
    public void crossShareAndBackLetTheListenerResetRateTypeAndOptOut() {
        // 0 stands for cancelling the dialog. Each round sets rate_type to 1 so the listener's
        // reset to -1 is seen again.
        for (int id : new int[]{R.id.rateme_close, R.id.rateme_share, 0}) {
            SaveActivity.rate_type = 1;
            RateMeDialog dialog = show();
            if (id == 0) {
                dialog.getDialog().cancel();
                idle();
            } else {
                click(dialog, id);
            }
            assertEquals(-1, SaveActivity.rate_type);
            // True means the opt-out written by finish was cleared afterwards by the listener.
            assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
            assertNull(activity.getFragmentManager().findFragmentByTag("custom-dialog"));
        }
        // Only the share round started an activity, so this is the share intent.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }

    @Test
    public void lowRatingAsksForFeedbackOnlyWhenEnabled() {
        // No email, listener, share button or visible rate button.
        RateMeDialog plain = new RateMeDialog.Builder("app.id", "App").build();
        plain.show(activity.getFragmentManager(), "plain");
        idle();
        assertEquals(View.GONE, plain.getDialog().findViewById(R.id.rateme_rate).getVisibility());
        // Two stars with no email ends as LOW_RATING: no alert, no intent, and the opt-out stays
        // set because no listener clears it.
        rate(plain, 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(plain.isAdded());
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));

        SaveActivity.rate_type = 1;
        rate(show(), 2);
        // The feedback path starts a mailto intent and leaves rate_type at 1.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("mailto:feedback@mail.example", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, SaveActivity.rate_type);
        rate(show(), 3);
        // Refusing feedback resets rate_type and clears the opt-out.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(-1, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }
}
