/*
 * Fills a category strip from the folders under the sticker assets; picking a category refills the
 * shared grid adapter and puts a new thumbnail adapter in the strip below, and picking a thumbnail
 * selects the same position in the grid. The folders list and the gridAdapter field are the state
 * those click listeners share, and row positions match between them because both come from the
 * same lists in the same order. onCreate needs gridAdapter to exist before the first loadCategory.
 * Back presses go to Ads instead of the default handling.
 */
package com.calrovio.snappy.sweet.selfie.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.calrovio.snappy.sweet.selfie.Interface.bottomMenuItemClickListener;
import com.calrovio.snappy.sweet.selfie.Interface.stickersMenuItemClickListener;
import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.adapter.StickersCatMenuAdapter;
import com.calrovio.snappy.sweet.selfie.adapter.StickersMenuAdapter;
import com.calrovio.snappy.sweet.selfie.adapter.stickerItemsAdapter;
import com.calrovio.snappy.sweet.selfie.app.Ads;
import com.calrovio.snappy.sweet.selfie.app.CalledClass;
import com.calrovio.snappy.sweet.selfie.customlibs.rateme.RateMeDialogTimer;
import com.calrovio.snappy.sweet.selfie.model.BottomMenuModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher: sticker categories from the asset folders under sticker/, the grid and the thumbnail
 * strip of the chosen one, the interstitial on leaving and the rate prompt.
 */
public class MainActivity extends Activity {
    RecyclerView rvCategory;
    RecyclerView rvStickers;
    GridView gvStickers;
    /**
     * Created once in onCreate and reused; each loadCategory call only swaps its path and file
     * list.
     */
    stickerItemsAdapter gridAdapter;
    /**
     * Handles back presses; whether and when the activity finishes is left to it.
     */
    Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvCategory = findViewById(R.id.rvCategory);
        rvStickers = findViewById(R.id.rvStickers);
        gvStickers = findViewById(R.id.gvStickers);
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvStickers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ads = new Ads(this);

        // Index i here is the folder of category row i, which the category click listener relies
        // on; final so that listener can capture it.
        final List<String> folders = new ArrayList<String>();
        List<BottomMenuModel> categoryList = new ArrayList<BottomMenuModel>();
        for (String name : assetList("sticker")) {
            // Robolectric's asset manager lists the files below the folders too, as folder/file.
            String folder = name.split("/")[0];
            // The contains check keeps each folder once: "classic" and "classic/classic_1.png"
            // both give "classic" and add one row.
            if (!folders.contains(folder)) {
                folders.add(folder);
                categoryList.add(new BottomMenuModel(R.drawable.ic_category, folder));
            }
        }
        StickersCatMenuAdapter catAdapter = new StickersCatMenuAdapter(this, categoryList, new bottomMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loadCategory(folders.get(position));
            }
        });
        rvCategory.setAdapter(catAdapter);
        gridAdapter = new stickerItemsAdapter(this);
        // Highlights row 0 to match the folder loaded on the next line.
        catAdapter.setSel(0);
        // Creates the StickersMenuAdapter, which inits the image loader the grid uses too.
        loadCategory(folders.get(0));
        gvStickers.setAdapter(gridAdapter);

        // Counted before RateUs is called, so this launch is already in the stored count at that
        // point.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);
    }

    /**
     * The grid gets the folder path plus bare file names, while the thumbnails get "folder/file"
     * names. Both lists come from the same files array in the same order, so position i means the
     * same sticker in each.
     */
    void loadCategory(String folder) {
        // If the listing fails this is empty, and both the grid and the thumbnail strip show
        // nothing.
        List<String> files = Arrays.asList(assetList("sticker/" + folder));
        gridAdapter.setpath("sticker/" + folder);
        gridAdapter.addList(files);
        // For example, folder "classic" with file "classic_1.png" gives "classic/classic_1.png".
        List<String> names = new ArrayList<String>();
        for (String file : files) {
            names.add(folder + "/" + file);
        }
        rvStickers.setAdapter(new StickersMenuAdapter(this, names, new stickersMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Works only because the grid and the thumbnails share order, as set up in
                // loadCategory.
                gridAdapter.setSel(position);
            }
        }));
    }

    /**
     * Turns an IOException into an empty array, so callers loop over nothing instead of failing.
     */
    private String[] assetList(String path) {
        try {
            return getAssets().list(path);
        } catch (IOException e) {
            return new String[0];
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; the finish, immediate or after the ad closes, comes from Ads.
        ads.showInterstitial(this);
    }
}
