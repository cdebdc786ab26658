/*
 * Binds quote rows, each a string map, to list item views that show qu_text in AppConfig.typeface
 * and the author's picture. An au_picture_sdcard of 0 decodes the picture from the authors_pics
 * asset folder, and any other number builds a URL from baseUrl and hands it to ImageLoader. As in
 * the author list, the LayoutInflater sits in a static field that each new adapter replaces.
 */
package com.evtavia.beststatus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter that shows the quotes together with the picture of their author.
 */
public class QuoteListAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;
    Context context;
    String imagePath;
    String baseUrl;
    private Activity activity;
    private ImageLoader imageLoader;
    /**
     * Held by reference, so the adapter reads whatever the caller's list holds when rows are
     * drawn.
     */
    private ArrayList<HashMap<String, String>> quotes;

    public QuoteListAdapter(Activity activity, ArrayList<HashMap<String, String>> quotesList) {
        imageLoader = new ImageLoader(activity);
        this.activity = activity;
        quotes = quotesList;
        context = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the quote map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        InputStream istr = null;
        // A fresh row is inflated on every call; convertView is not reused.
        View vi = inflater.inflate(R.layout.quote_list_row, null);

        TextView text = (TextView) vi.findViewById(R.id.text); // Quote text
        ImageView thumb_image = (ImageView) vi.findViewById(R.id.picture); // Thumb Image


        HashMap<String, String> quote = new HashMap<String, String>();
        quote = quotes.get(position);

        // Setting all values in listview
        text.setText(quote.get("qu_text"));

        // The typeface is read on every bind, so changing AppConfig.typeface affects rows drawn
        // after the change.
        text.setTypeface(AppConfig.typeface);

        // Any non-zero value takes the remote branch, so 2 loads the same way as 1; a missing key
        // makes parseInt throw.
        if (Integer.parseInt(quote.get("au_picture_sdcard")) == 0) {
            try {
                istr = context.getAssets().open("authors_pics/" + quote.get("au_picture"));

            } catch (IOException e) {

                e.printStackTrace();

            }

            // When the asset could not be opened, istr is null, decodeStream returns null and the
            // picture is cleared.
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            try {
                if (istr != null) istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            thumb_image.setImageBitmap(bitmap);
        } else {
            // The URL is baseUrl, then global/uploads/authors/, then au_picture.
            this.imagePath = baseUrl + "global/uploads/authors/";
            imageLoader.displayImage(imagePath + quote.get("au_picture"), thumb_image);
        }
        return vi;
    }
}
