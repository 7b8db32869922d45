package com.calrovio.snappy.sweet.selfie.model;

/**
 * One sticker category: its icon resource and its title.
 */
public class BottomMenuModel {
    private int image;
    private String title;

    /**
     * MainActivity passes the asset folder name as title.
     */
    public BottomMenuModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
