/*
 * ViewPager adapter that shows a PDF one page per screen with the platform PdfRenderer. The
 * constructor opens the document at once: it resolves the path to a read-only descriptor, builds
 * the renderer, and sizes a bitmap provider from the first page scaled by renderScale.
 * instantiateItem renders the requested page into the provider's bitmap and shows it in a zoomable
 * image view. If opening fails, the error is only printed, renderer stays null and the pager has
 * no pages.
 */
package com.drareNix.tingche.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.mode.bean.BitmapOptions;
import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.view.ZoomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;

public class PdfPagerAdapter extends PagerAdapter{

  String path;

  Context context;
  PdfRenderer renderer;
  PageBitmapProvider bitmapProvider;
  LayoutInflater inflater;
  protected float renderScale;
  protected int defaultZoom;

  public PdfPagerAdapter(String path,Context context){
      this.path = path;
      this.context = context;
      renderScale = 2f;
      defaultZoom = 1;
      loadDocument();
  }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private PdfRenderer.Page openPage(PdfRenderer renderer, int pageNum) {
      return renderer.openPage(pageNum);
    }

    /**
     * Tries three places in turn: the path as an existing file, then a path without a leading
     * slash under CacheDirs.downFileDir, then a file URI opened through the content resolver; the
     * last two throw FileNotFoundException when nothing is found.
     */
    private ParcelFileDescriptor openDescriptor(String path) throws FileNotFoundException {
        File file = new File(path);
        ParcelFileDescriptor descriptor;
        if(file.exists()){
            descriptor = ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);
        }else {
            if(isRelativePath(path)){
                descriptor = ParcelFileDescriptor.open(new File(CacheDirs.downFileDir,path),ParcelFileDescriptor.MODE_READ_ONLY);
            }else {
                URI uri = new File(path).toURI();
                descriptor =context.getContentResolver().openFileDescriptor(Uri.parse(uri.toString()), "r");
            }

        }
        return descriptor;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private BitmapOptions createPageInfo(PdfRenderer render, float renderScale) {
        // Only page 0 is measured, so the options built here describe that page alone.
        PdfRenderer.Page p = openPage(render,0);
        BitmapOptions bitmapOptions = new BitmapOptions();
        bitmapOptions.setScale(renderScale);
        bitmapOptions.setQuality(defaultZoom);
        if (p != null) {
            // Bitmap size is the page size times renderScale, with the fraction dropped: a 595 x
            // 842 page at scale 2 gives 1190 x 1684.
            bitmapOptions.setWidth((int) (p.getWidth() * renderScale));
            bitmapOptions.setHeight((int) (p.getHeight() * renderScale));
        }
        p.close();
        return bitmapOptions;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void loadDocument(){
        try {
            ParcelFileDescriptor descriptor = openDescriptor(path);
            try {
                renderer = new PdfRenderer(descriptor);
            } catch (IOException e) {
                descriptor.close();
                throw e;
            }
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            BitmapOptions info = createPageInfo(renderer,renderScale);
            bitmapProvider = new BitmapRingBuffer(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any path that does not start with a slash counts as relative, e.g. "docs/a.pdf" is looked up
     * under the download directory.
     */
    private boolean isRelativePath(String path){
        if(path.startsWith("/")){
            return false;
        }else {
            return true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int getCount() {
        // Zero pages when loadDocument failed and left renderer null.
        return renderer!=null?renderer.getPageCount():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view ==  ((View) object);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Object instantiateItem(ViewGroup container, int position) {
      View view = inflater.inflate(ResourceIds.LayoutIds.view_pdf_page,container,false);
      ZoomImageView image = (ZoomImageView) view.findViewById(ResourceIds.ViewIds.imageView);

        if(renderer!=null&&getCount()>=position){
             // Each page is opened, rendered into the provider's bitmap for that index and closed
             // before the next one is opened, because PdfRenderer allows only one open page at a
             // time.
             PdfRenderer.Page page =  openPage(renderer,position);
             Bitmap bitmap = bitmapProvider.getPageBitmap(position);
             page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
             page.close();
             image.setImageBitmap(bitmap);
             ((ViewPager) container).addView(view,0);
         }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
