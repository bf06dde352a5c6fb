/*
 * Mutable holder of bitmap output settings: target width and height, quality, scale and pixel
 * config. The fields are plain values with no checks on range or sign.
 */
package com.drareNix.tingche.mode.bean;

import android.graphics.Bitmap;

public class BitmapOptions {
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    private int width;
    private int height;
    private int quality;
    private float scale;
    /**
     * Every instance starts at ARGB_8888, four bytes per pixel; the int fields start at 0 and
     * scale at 0.0 until they are set.
     */
    private Bitmap.Config config = DEFAULT_CONFIG;

    public int getWidth() {
        return width;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}
