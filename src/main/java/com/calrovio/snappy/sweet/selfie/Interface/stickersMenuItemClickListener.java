/*
 * Callback for a click on a thumbnail row, giving its adapter position.
 */
package com.calrovio.snappy.sweet.selfie.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int position);
}
