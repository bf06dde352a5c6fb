/*
 * Glide bitmap transformation that centre-crops an image to a square the size of its shorter side
 * and paints it as an anti-aliased circle. The target bitmap comes from Glide's pool when one is
 * available. transform ignores the requested output size and delegates to cropCircle, and getId
 * gives Glide a stable key for caching the transformed result.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation
{
  public CircleCropTransformation(Context context)
  {
    super(context);
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
    return cropCircle(pool, bitmap);
  }

  @Override
  public String getId() {
    return getClass().getName();
  }

  private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
    if (source == null)
      return null;
    // The square keeps the centre: a 400x300 source gives size 300 and a crop starting at x 50, y
    // 0.
    int size = Math.min(source.getWidth(), source.getHeight());
    Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
    Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    float r = size / 2.0F;
    canvas.drawCircle(r, r, r, paint);
    return result;
  }
}
