/*
 * Binds a list of author rows, each a string map, to list item views that show the trimmed
 * au_name, the quotes_num text and a picture. getView picks the picture source from
 * au_picture_sdcard: 0 decodes a bitmap from the authors_pics asset folder, 1 hands a URL built
 * from baseUrl to ImageLoader, and any other value leaves the image as the layout set it. The
 * LayoutInflater lives in a static field that each constructor call replaces, so the newest
 * adapter's inflater serves every instance.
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
 * Adapter that shows the authors with their number of quotes and their picture,
 * taken from the assets or loaded from the picture path.
 **/

public class AuthorListAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    Context context;
    String imagePath;
    String baseUrl;
    private Activity activity;

    private ImageLoader imageLoader;
    /**
     * Held by reference, not copied, so changes the caller makes to this list change what getCount
     * and getView report.
     */
    private ArrayList<HashMap<String, String>> authors;

    /**
     * Creates the adapter for the given author list.
     * @param activity
     * @param authorList
     */
    public AuthorListAdapter(Activity activity, ArrayList<HashMap<String, String>> authorList) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        authors = authorList;
        context=activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return authors.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the author map; code that needs the row data must index
        // the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused.
        View vi = inflater.inflate(R.layout.author_list_row, null);

        TextView name = (TextView)vi.findViewById(R.id.name); // Author name
        TextView quotesNum = (TextView)vi.findViewById(R.id.quotesNum); // Quotes Number
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.picture); // Thumb Image


        HashMap<String, String> author = new HashMap<String, String>();
        author = authors.get(position);

        // Setting all values in listview
        name.setText(author.get("au_name").trim());

        quotesNum.setText(author.get("quotes_num"));

        // au_picture_sdcard must parse as an integer; a missing key gives parseInt a null and it
        // throws. Example: "0" takes the asset branch, "1" the remote branch.
        if (Integer.parseInt(author.get("au_picture_sdcard")) == 0) {
            InputStream istr = null;
            try {
                istr = context.getAssets().open("authors_pics/" + author.get("au_picture"));

            } catch (IOException e) {
                // If the asset can't be opened, istr stays null, decodeStream then returns null
                // and the picture is cleared.
                e.printStackTrace();

            }

            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            try {
                // The bitmap has been fully read by now, so the stream can be closed; the null
                // check covers the failed open.
                if (istr != null) istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            thumb_image.setImageBitmap(bitmap);
        }
        else if(Integer.parseInt(author.get("au_picture_sdcard")) == 1) {
            // The URL is baseUrl, then global/uploads/authors/, then au_picture, and the imagePath
            // field is rewritten on each such row.
            this.imagePath = baseUrl + "global/uploads/authors/";
            imageLoader.displayImage(imagePath + author.get("au_picture"), thumb_image);
        }
        return vi;
    }
}
