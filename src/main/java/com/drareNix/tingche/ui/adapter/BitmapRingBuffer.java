/*
 * Hands out reusable page bitmaps from a fixed ring of slots whose count comes from the quality
 * setting, so many pages share a few bitmaps instead of each allocating its own. A slot's bitmap
 * is created lazily on first use with the configured width, height and config, then wiped before
 * every hand-out.
 */
package com.drareNix.tingche.ui.adapter;

import android.graphics.Bitmap;

import com.drareNix.tingche.mode.bean.BitmapOptions;

/**
 * 画廊Bitmap数组管理
 */
public class BitmapRingBuffer implements PageBitmapProvider {

    /**
     * Bitmap缓存区大小
     */
    private int poolSize;

    /**
     * Bitmap宽高
     */
    private int width, height;

    /**
     * 图片质量
     */
    private Bitmap.Config config;

    /**
     * 缓存Bitmap
     */
    Bitmap[] bitmaps;

    public BitmapRingBuffer(BitmapOptions options){
        this.poolSize = computePoolSize(options.getQuality());
        this.width = options.getWidth();
        this.height = options.getHeight();
        this.config = options.getConfig();
        this.bitmaps = new Bitmap[poolSize];
    }

    /**
     * 计算缓存大小
     */
    private int computePoolSize(int quality) {
        // With quality 2 the ring holds 5 slots, so pages 0, 5 and 10 all land in slot 0.
        return quality *2 +1;
    }

    @Override public Bitmap getPageBitmap(int index) {
        return acquireBitmap(index);
    }

    /**
     * 获取Bitmap
     */
    public Bitmap acquireBitmap(int index) {
        int arrayIndex = ringIndex(index);
        if(bitmaps[arrayIndex]==null)
        createBitmap(arrayIndex);
        // eraseColor(0) makes every pixel transparent, so the caller gets a blank bitmap even when
        // the slot last held another page's drawing.
        bitmaps[arrayIndex].eraseColor(0);
        return bitmaps[arrayIndex];
    }

    protected void createBitmap(int index) {
        Bitmap bitmap = Bitmap.createBitmap(width,height,config);
        bitmaps[index] = bitmap;
    }

    protected int ringIndex(int i) {
        return i%poolSize;
    }

}
