/*
 * Shows a navigation-drawer screen that lists authors with their quote counts. onCreate opens the
 * QuoteDatabase, copies each cursor row into a string map and hands the list to an
 * AuthorListAdapter, whose taps go to a CategoryItemClickListener. The drawer and the options menu
 * both offer share, more-apps and rate actions built from Globals strings. The drawer's language
 * entries also set Globals.language and return to ListStatusActivity. The database is closed in
 * onPause and reopened in onResume, so queries belong between those two calls, and a banner ad is
 * requested once at the end of onCreate.
 */
package com.evtavia.beststatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public class CategroyActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    QuoteDatabase database;
    ListView listView;
    Toolbar toolbar;
    Animation anim;
    /**
     * One map per author row, keyed by the column names read in onCreate plus quotes_num; it stays
     * null when the query returns no rows.
     */
    ArrayList<HashMap<String, String>> authors;
    HashMap<String, String> map;
    int i;
    AuthorListAdapter adapter;
    int selectedPosition;
    HashMap<String, String> selectedAuthor;
    // Nothing filters the author list yet, so this stays empty and taps index authors.
    ArrayList<HashMap<String, String>> filteredAuthors = new ArrayList<HashMap<String, String>>();

    private AdView bannerAdView;


    // set typeface and text size for navigation drawer menu items.

    private void setActionbarMenuTitle(MenuItem item) {
        // Both spans cover the whole title: the Globals.typeface and a 1.2x size, so a 14sp title
        // renders at 16.8sp.
        SpannableString styledString = new SpannableString(item.getTitle());

        styledString.setSpan( new CustomTypefaceSpan("", Globals.typeface), 0, styledString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledString.setSpan(new RelativeSizeSpan(1.2f),0,styledString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        item.setTitle(styledString);

    }


    // onBackPress  method.

    @Override
    public void onBackPressed() {

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        // An open drawer takes the back press and just closes; only with the drawer shut does back
        // reach the default handling and leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // The database must be open before the author query below; onResume calls ensureOpen again
        // later in the same start-up.
        database = new QuoteDatabase(CategroyActivity.this);

        database.ensureOpen();


        // Each row carries the author columns read below plus a count column holding that author's
        // number of quotes.
        Cursor c = database.getAuthorsWithQuoteCounts();


            // The layout must be set before any findViewById call; the toolbar then becomes the
            // action bar, and its stock title is cleared so no activity label is drawn.
            setContentView(R.layout.categorysactivity);

            toolbar = (Toolbar) findViewById(R.id.toolbar);

            TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);

                    setSupportActionBar(toolbar);

            getSupportActionBar().setTitle(null);

        // With zero rows no list, adapter or click listener is set up and authors stays null, but
        // the cursor is still closed below.
        if (c.getCount() != 0) {
            authors = new ArrayList<HashMap<String, String>>();

            // The do-while reads the row the cursor points at before moving, so it relies on the
            // cursor already standing on the first row; moveToNext returning false after the last
            // row ends the loop.
            do {

                // A fresh map per row is needed because the list keeps references; reusing one map
                // would leave every entry showing the last author.
                map = new HashMap<String, String>();

                map.put("_auid", c.getString(c
                        .getColumnIndex("_auid")));

                map.put("au_name", c.getString(c
                        .getColumnIndex("au_name")));

                map.put("au_picture", c.getString(c
                        .getColumnIndex("au_picture")));

                // Integer columns are stored as decimal text, so an au_web_id of 42 becomes "42"
                // and every value in the map is a String.
                map.put("au_picture_sdcard", String.valueOf(c.getInt(c
                        .getColumnIndex("au_picture_sdcard"))));

                map.put("au_web_id", String.valueOf(c.getInt(c
                        .getColumnIndex("au_web_id"))));

                // The count column is stored under the key quotes_num rather than its own name.
                map.put("quotes_num", c.getString(c
                        .getColumnIndex("count")));

                authors.add(map);

            } while (c.moveToNext());


            listView = (ListView) findViewById(R.id.list);


            adapter = new AuthorListAdapter(

                    this, authors);


            listView.setAdapter(adapter);

            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown);
            listView.startAnimation(anim);

            listView
                    .setOnItemClickListener(new CategoryItemClickListener(this));
        }
        // All row data now lives in the maps, so the cursor can be closed while the database stays
        // open.
        c.close();





        // The toggle links the toolbar's drawer button to the drawer, and syncState makes its icon
        // match the drawer's current open or closed state.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(

                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu m = navigationView.getMenu();
        // Every top-level item is restyled, and for items with a submenu each child is restyled
        // first; this loop's i shadows the field i.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    setActionbarMenuTitle(subMenuItem);
                }
            }

            setActionbarMenuTitle(mi);
        }

        navigationView.setNavigationItemSelectedListener(this);


        // Only one banner request is made per onCreate; nothing here reloads it.
        bannerAdView=(AdView)findViewById(R.id.banner_AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each language entry starts ListStatusActivity with FLAG_ACTIVITY_CLEAR_TOP, so if it is
        // already in the task every activity above it is finished, and sets Globals.language to 1
        // for English, 2 for Hindi or 3 for Marathi.
        if (id == R.id.English) {
            Intent i = new Intent(getApplicationContext(),ListStatusActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            // Assigning after startActivity still comes before the new screen is created, because
            // startActivity only queues the launch.
            Globals.language = 1;
        } else if (id == R.id.Hindi) {
            Intent i = new Intent(getApplicationContext(),ListStatusActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            Globals.language = 2;

        }  else if (id == R.id.Marathi) {
            Intent i = new Intent(getApplicationContext(),ListStatusActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            Globals.language = 3;

        }
        else if (id == R.id.shareapp) {
            // The share text is shareText followed directly by appUrl, with no separator added,
            // and the send intent goes out without a chooser.
            String shareBody = Globals.shareText+ Globals.appUrl;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        }
        else if (id == R.id.moreapp) {
            // If no app can view the URI, startActivity throws ActivityNotFoundException and a
            // toast is shown instead of a crash.
            Uri uri = Uri.parse(Globals.moreAppsUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }
        else if (id == R.id.rateus) {
            Uri uri = Uri.parse(Globals.appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }

        // Every item, including unmatched ones, closes the drawer and returns true so the item
        // shows as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Share, more-apps and rate are handled the same way as in the drawer, but the result
        // always comes from the superclass rather than true.
        if (id == R.id.shareapp) {
            String shareBody = Globals.shareText+ Globals.appUrl;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        }
        else if (id == R.id.moreapp) {
            Uri uri = Uri.parse(Globals.moreAppsUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }
        else if (id == R.id.rateus) {
            Uri uri = Uri.parse(Globals.appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Closing here and reopening in onResume keeps the database open only while the screen is
        // in the foreground; the adapter already holds copied strings, so the list does not need
        // it while paused.
        database.close();
        super.onPause();

    }

    @Override
    protected void onResume() {
        database.ensureOpen();
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();



    }

    @Override
    protected void onStop() {
        super.onStop();



    }

}
