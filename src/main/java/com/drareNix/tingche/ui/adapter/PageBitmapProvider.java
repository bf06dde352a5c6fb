/*
 * Supplies the bitmap that the PDF page at a given index is drawn into.
 */
package com.drareNix.tingche.ui.adapter;

import android.graphics.Bitmap;

public interface PageBitmapProvider {
     Bitmap getPageBitmap(int index);
}
