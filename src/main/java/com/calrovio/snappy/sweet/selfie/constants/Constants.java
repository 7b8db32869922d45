package com.calrovio.snappy.sweet.selfie.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * One options instance shared by every adapter; in-memory caching avoids repeated decodes.
 */
public class Constants {
    /**
     * How the sticker adapters load their asset images.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
