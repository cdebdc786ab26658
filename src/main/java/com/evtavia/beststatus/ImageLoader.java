/*
 * Loads images from URLs into ImageViews away from the UI thread, with a memory cache and a file
 * cache in front of the network. displayImage records which URL each view wants, then either shows
 * a cached bitmap or queues a PhotosLoader on a five-thread pool. The loader tries the cache file,
 * otherwise downloads into it, decodes a downsampled bitmap and posts a BitmapDisplayer to the
 * view's Activity. Each stage compares the view's latest URL in viewUrls with its own, so a view
 * rebound to another URL never gets a stale image.
 */
package com.evtavia.beststatus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    MemoryCache memoryCache = new MemoryCache();
    FileCache fileCache;
    /**
     * Holds the latest URL requested per view. Weak keys let discarded views drop out, and the map
     * is synchronized because worker threads read it.
     */
    private Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<>());
    ExecutorService executor;
    final int placeholderResId = R.drawable.no_image;
    public ImageLoader(Context context){
        fileCache = new FileCache(context);
        // At most five loads run at once; further requests wait in the pool's queue.
        executor = Executors.newFixedThreadPool(5);
    }

    public boolean displayImage(String url, ImageView imageView) {
        // Recorded first, so every later isImageViewReused check compares against this newest URL.
        viewUrls.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return true;
        } else {
            queuePhoto(url, imageView);
            // If called on the UI thread, the placeholder appears before any result. The worker
            // can only deliver through runOnUiThread, which queues the result behind the current
            // work.
            imageView.setImageResource(placeholderResId);
            return false;
        }
    }



    private void queuePhoto(String url, ImageView imageView) {
        PhotoToLoad photoToLoad = new PhotoToLoad(url, imageView);
        executor.submit(new PhotosLoader(photoToLoad));
    }

    private Bitmap getBitmap(String url) {

        File file = fileCache.getFile(url);
        // A missing or undecodable cache file makes decodeFile return null, which leads to the
        // download below.
        Bitmap bitmap = decodeFile(file);
        if (bitmap != null) {
            return bitmap;
        }

        try {
            URL url_ = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url_.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);

            InputStream inputStream = connection.getInputStream();
            // The body is written to the cache file and decoded from there, so fresh downloads get
            // the same downsampling as cached ones.
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                StreamUtils.copyStream(inputStream, outputStream);
            } finally {
                outputStream.close();
                inputStream.close();
                connection.disconnect();
            }

            bitmap = decodeFile(file);
            return bitmap;
        } catch (Throwable er) {
            er.printStackTrace();
            // Running out of memory empties the memory cache to release bitmaps.
            if (er instanceof OutOfMemoryError) {
                memoryCache.clear();
            }
            // A download that broke off leaves only part of the picture: no cache file keeps it.
            if (er instanceof IOException) {
                file.delete();
            }
        }
        // Any failure ends in null, which BitmapDisplayer turns into the placeholder.
        return null;
    }

    private Bitmap decodeFile(File file) {
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            bitmapOptions.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(file);
            BitmapFactory.decodeStream(stream1, null, bitmapOptions);
            stream1.close();

            final int REQUIRED_SIZE = 70;

            // Halve the sample size while both sides stay at least REQUIRED_SIZE
            int width_temp = bitmapOptions.outWidth;
            int height_temp = bitmapOptions.outHeight;
            // Example: 500x300 goes to 250x150 at scale 2, then to 125x75 at scale 4. Halving
            // again would give a width of 62, under 70, so scale stays at 4.
            int scale = 1;
            while (true) {
                if (width_temp / 2 < REQUIRED_SIZE
                        || height_temp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_temp /= 2;
                height_temp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options bitmapOptions2 = new BitmapFactory.Options();
            // With inSampleSize 4 each side is decoded at a quarter, so the example becomes about
            // 125x75.
            bitmapOptions2.inSampleSize = scale;

            // The first stream is already consumed and closed, so the file is opened again.
            FileInputStream stream2 = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, bitmapOptions2);
            stream2.close();
            return bitmap;

        } catch (IOException e) {
            return null;
        }
    }

    boolean isImageViewReused(PhotoToLoad photoToLoad) {
        String tag = viewUrls.get(photoToLoad.imageView);
        // Example: a view that asked for A and then for B makes the A request count as reused. So
        // does a view with no entry at all.
        return tag == null || !tag.equals(photoToLoad.url);
    }

    private class PhotoToLoad {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }
    }

    class PhotosLoader implements Runnable {
        PhotoToLoad photoToLoad;

        PhotosLoader(PhotoToLoad photoToLoad) {
            this.photoToLoad = photoToLoad;
        }

        @Override
        public void run() {
            // Skips the download when the view already wants a different URL.
            if(isImageViewReused(photoToLoad))
                return;

            Bitmap bmp = getBitmap(photoToLoad.url);
            memoryCache.put(photoToLoad.url, bmp);
            // Checked again because the view may have been rebound during the download.
            if(isImageViewReused(photoToLoad))
                return;

            BitmapDisplayer bmpDisplayer = new BitmapDisplayer(bmp, photoToLoad);
            // The view's context must be an Activity; for any other context the cast throws.
            Activity activity = (Activity) photoToLoad.imageView.getContext();
            activity.runOnUiThread(bmpDisplayer);
        }
    }


    class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        PhotoToLoad photoToLoad;

        public BitmapDisplayer(Bitmap bitmap, PhotoToLoad photoToLoad) {
            this.bitmap = bitmap;
            this.photoToLoad = photoToLoad;
        }

        @Override
        public void run() {
            // A third check, on the UI thread, because the view can be rebound between posting and
            // running.
            if(isImageViewReused(photoToLoad))
                return;
            // A failed load, which gives null, shows the placeholder instead.
            if(bitmap != null)
                photoToLoad.imageView.setImageBitmap(bitmap);
            else
                photoToLoad.imageView.setImageResource(placeholderResId);
        }
    }
}
