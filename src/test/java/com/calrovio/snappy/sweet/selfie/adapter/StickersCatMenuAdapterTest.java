/*
 * Checks that StickersCatMenuAdapter calls its listener while pos still holds the old selection,
 * and moves pos to the clicked row only afterwards.
 */
package com.calrovio.snappy.sweet.selfie.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.calrovio.snappy.sweet.selfie.Interface.bottomMenuItemClickListener;
import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.model.BottomMenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StickersCatMenuAdapterTest {
    int posSeenByListener;

    @Test
    public void clickIsReportedBeforeTheHighlightMoves() {
        // A one-element array lets the anonymous listener reach the adapter being built in the
        // same statement.
        final StickersCatMenuAdapter[] adapter = new StickersCatMenuAdapter[1];
        BottomMenuModel category = new BottomMenuModel(R.drawable.ic_category, "a");
        adapter[0] = new StickersCatMenuAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(category, category),
                new bottomMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Captures pos at the moment of the callback.
                        posSeenByListener = adapter[0].pos;
                    }
                });
        StickersCatMenuAdapter.CategoryViewHolder holder = adapter[0].onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Row 0 is selected and the holder is bound as row 1, so the listener should see 0 and pos
        // should end as 1.
        adapter[0].setSel(0);
        adapter[0].bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(0, posSeenByListener);
        assertEquals(1, adapter[0].pos);
    }
}
