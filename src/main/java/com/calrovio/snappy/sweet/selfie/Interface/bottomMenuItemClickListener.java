/*
 * Callback for a click on a menu row, giving the view and position.
 */
package com.calrovio.snappy.sweet.selfie.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View view, int position);
}
