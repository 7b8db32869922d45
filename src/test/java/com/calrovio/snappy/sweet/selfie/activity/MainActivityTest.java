package com.calrovio.snappy.sweet.selfie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovio.snappy.sweet.selfie.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void showsTheChosenCategorysStickersAndLeavesOnBack() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = (RecyclerView) activity.findViewById(R.id.rvCategory);
        GridView grid = (GridView) activity.findViewById(R.id.gvStickers);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.rvStickers);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("classic", ((TextView) categories.getChildAt(0).findViewById(R.id.iv_text)).getText());
        assertEquals("party", ((TextView) categories.getChildAt(1).findViewById(R.id.iv_text)).getText());
        assertEquals(activity.getColor(R.color.black_02), ((ColorDrawable) categories.getChildAt(0).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.white), ((ColorDrawable) categories.getChildAt(1).getBackground()).getColor());
        assertEquals(3, grid.getChildCount());
        assertEquals("classic_1.png", grid.getChildAt(0).findViewById(R.id.ivSticker).getTag());
        assertEquals(3, strip.getChildCount());
        ImageView sticker = (ImageView) grid.getChildAt(0).findViewById(R.id.ivSticker);
        ImageView thumbnail = (ImageView) strip.getChildAt(0).findViewById(R.id.iv_image);
        for (int i = 0; i < 100 && (sticker.getDrawable() == null || thumbnail.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(sticker.getDrawable());
        assertNotNull(thumbnail.getDrawable());

        categories.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("party_2.png", grid.getChildAt(1).findViewById(R.id.ivSticker).getTag());
        assertEquals(activity.getColor(R.color.black_02), ((ColorDrawable) categories.getChildAt(1).getBackground()).getColor());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
