/*
 * Robolectric tests that start MainActivity and run the main looper by hand after each step. One
 * checks the category and sticker strips, the grid, the selection colors and the back press; the
 * other checks when the rate prompt appears across repeated launches. The ImageLoader singleton is
 * destroyed after each test so the next activity initializes it again.
 */
package com.calrovio.snappy.sweet.selfie.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.adapter.StickersCatMenuAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        // ImageLoader is process-wide; without this, the next test's activity would find it
        // already set up.
        ImageLoader.getInstance().destroy();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, which Robolectric leaves pending until told.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    static void assertBackground(int color, View row) {
        // Compares resolved color ints; the row background must be a ColorDrawable or the cast
        // throws.
        assertEquals(RuntimeEnvironment.getApplication().getColor(color), ((ColorDrawable) row.getBackground()).getColor());
    }

    static Object sticker(MainActivity activity, int position) {
        // Grid images carry their file name as the view tag.
        return activity.gvStickers.getChildAt(position).findViewById(R.id.ivSticker).getTag();
    }

    @Test
    public void showsTheChosenCategorysStickersAndLeavesOnBack() throws Exception {
        MainActivity activity = start();
        // Relies on the test assets having exactly the folders "classic" and "party", in that
        // order.
        View classic = activity.rvCategory.getChildAt(0);
        View party = activity.rvCategory.getChildAt(1);
        assertEquals("classic", ((TextView) classic.findViewById(R.id.iv_text)).getText());
        assertEquals("party", ((TextView) party.findViewById(R.id.iv_text)).getText());
        // black_02 marks the selected category and white the others.
        assertBackground(R.color.black_02, classic);
        assertBackground(R.color.white, party);
        assertEquals(3, activity.gvStickers.getChildCount());
        assertEquals("classic_1.png", sticker(activity, 0));
        ImageView image = (ImageView) activity.gvStickers.getChildAt(0).findViewById(R.id.ivSticker);
        ImageView thumbnail = (ImageView) activity.rvStickers.getChildAt(0).findViewById(R.id.iv_image);
        // Images load off the main thread; this polls up to 100 times 20 ms (2 s), idling each
        // time so finished loads reach the views.
        for (int i = 0; i < 100 && (image.getDrawable() == null || thumbnail.getDrawable() == null); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());
        assertNotNull(thumbnail.getDrawable());

        // Thumbnail 1 selects grid position 1, and that thumbnail row takes the
        // Stickers_Background color.
        activity.rvStickers.getChildAt(1).performClick();
        idle();
        assertBackground(R.color.Stickers_Background, activity.rvStickers.getChildAt(1));

        party.performClick();
        idle();
        assertEquals("party_2.png", sticker(activity, 1));
        assertBackground(R.color.black_02, activity.rvCategory.getChildAt(1));
        assertBackground(R.color.white, activity.rvCategory.getChildAt(0));
        ((StickersCatMenuAdapter) activity.rvCategory.getAdapter()).setSel(-1);
        idle();
        assertBackground(R.color.white, activity.rvCategory.getChildAt(1));

        // Goes through Ads; with the counter fresh, no ad is shown and the activity finishes.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    static boolean ratePromptShown() {
        // Each call launches a new activity, and the launch count in preferences carries across
        // calls within the test.
        return start().getFragmentManager().findFragmentByTag("custom-dialog") != null;
    }

    @Test
    public void ratePromptShowsAfterThreeDaysAndSixLaunchesUntilRated() {
        // Six launches with a fresh install date never prompt.
        for (int i = 0; i < 6; i++) {
            assertFalse(ratePromptShown());
        }
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rate_me", 0);
        // Backdates the install by 3 days, so the seventh launch prompts.
        prefs.edit().putLong("install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();
        assertTrue(ratePromptShown());
        // shouldShowRateDialog ignores "rated", so this shows the prompt path checks the flag on
        // its own.
        prefs.edit().putBoolean("rated", true).commit();
        assertFalse(ratePromptShown());
    }
}
