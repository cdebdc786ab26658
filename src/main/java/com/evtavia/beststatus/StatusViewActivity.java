/*
 * Shows one quote at a time from QuoteDatabase and pages through pages of 15 rows, with a favorite
 * star, click listeners on several views, a navigation drawer and a banner ad. onCreate reads the
 * starting quote and takes the paging state from intent extras. It then loads the current page
 * into quotes with loadQuotes and shows the row at itemIndex. nextQuote and previousQuote move
 * itemIndex and pageIndex, reload a page when they cross a page edge, and return the row to show,
 * or null at either end. showQuote draws a row, then updateFavoriteIcon resets the star from the
 * database.
 */
package com.evtavia.beststatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class StatusViewActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * favorite holds the stored flag and favoriteValue the one the star follows: "0" turns the
     * star off and any other value turns it on.
     */
    String quoteText, authorName, authorPicture, quoteHelper, quoteId, favorite, favoriteValue;
    SharedPreferences prefs;
    Animation slideDownAnimation;
    TextView quoteTextView;
    ImageView starView, nextButton, prevButton;
    QuoteDatabase database;
    Cursor quoteCursor,quotesCursor;
    Placeholder placeholder = new Placeholder();
    int position, listCount = 0, authorPictureOnSdcard;
    HashMap<String, String> currentQuote;
    /**
     * Rows of the current page only, one map per row keyed by column name; loadQuotes rebuilds it
     * on each page change.
     */
    private ArrayList<HashMap<String, String>> quotes;
    /**
     * The paging logic treats pageIndex as starting at 1 (previousQuote stops at 1, the counter
     * subtracts 1). itemIndex is 0-based within quotes, and totalCount is the number shown after
     * the slash.
     */
    private int totalPages, pageIndex, itemIndex, quotesType, totalCount;
    private String authorId;
    private TextView counterView;
    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        this.database = new QuoteDatabase(this);
        this.database.ensureOpen();
        this.quotesCursor = this.database.getSettings();
        this.quotesCursor.close();
        // A launch with isQOTD = 1 takes the quote id stored under QOTD in the MyPref preferences;
        // every other launch uses the QuoteId extra.
        if (getIntent().getIntExtra("isQOTD", 0) == 1) {
            this.quoteCursor = this.database.getQuoteById(prefs.getString("QOTD", ""));
        } else {
            this.quoteCursor = this.database.getQuoteById(getIntent().getStringExtra("QuoteId"));
        }
        setContentView(R.layout.quotesviewactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setTypeface(AppGlobals.typeface);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slidedown);
        // The column reads below do not move the cursor, so quoteCursor must already be on a row;
        // it is closed once the fields are copied.
        Cursor cursor = quoteCursor;
        quoteText = cursor.getString(cursor
                .getColumnIndex("qu_text"));
        authorName = cursor.getString(cursor
                .getColumnIndex("au_name"));
        authorPicture = cursor.getString(cursor
                .getColumnIndex("au_picture"));
        authorPictureOnSdcard = cursor.getInt(cursor
                .getColumnIndex("au_picture_sdcard"));
        favorite = cursor.getString(cursor
                .getColumnIndex("qu_favorite"));
        cursor.close();
        quoteTextView = (TextView) findViewById(R.id.text);
        quoteTextView.setText(quoteText);
        quoteTextView.startAnimation(slideDownAnimation);
        AssetManager mgr = getAssets();
        // Opening and closing the asset only checks that the author's picture exists under
        // authors_pics; a failure is logged and setup goes on.
        try {
            mgr.open("authors_pics/" + authorPicture).close();
        } catch (IOException e) {
            Log.e("assets", mgr.toString());
            e.printStackTrace();
        }
        starView = (ImageView) findViewById(R.id.star);
        nextButton = (ImageView) findViewById(R.id.nextButton);
        prevButton = (ImageView) findViewById(R.id.PrevioustButton);
        counterView = (TextView) findViewById(R.id.textQuoteIndx);
        // If mTotalPages is absent, totalPages defaults to 1, and missing page and item indexes
        // default to 0.
        position = getIntent().getIntExtra("Pos", 0);
        quoteId = getIntent().getStringExtra("QuoteId");
        listCount = getIntent().getIntExtra("LstCount", 0);
        totalPages = getIntent().getIntExtra("mTotalPages", 1);
        pageIndex = getIntent().getIntExtra("mPageIndx", 0);
        itemIndex = getIntent().getIntExtra("mItemIndx", 0);
        quotesType = getIntent().getIntExtra("quotesType", 0);
        authorId = getIntent().getStringExtra("mAuthorId");
        quotes = new ArrayList<HashMap<String, String>>();
        ArrayList passedQuotes = (ArrayList) getIntent().getSerializableExtra("Quotes");
        nextButton.setOnClickListener(new NextQuoteClickListener(this));
        prevButton.setOnClickListener(new PreviousQuoteClickListener(this));
        ImageView shareImage = (ImageView) findViewById(R.id.share);
        shareImage.setOnClickListener(new ShareClickListener(this));
        ImageView copyImage = (ImageView) findViewById(R.id.copy);
        copyImage.setOnClickListener(new CopyQuoteClickListener(this));
        favoriteValue = favorite;
        if (favoriteValue.equals("0")) {
            starView.setImageResource(R.drawable.star_off);
        } else {
            starView.setImageResource(R.drawable.star_on);
        }
        starView.setOnClickListener(new FavoriteClickListener(this));
        // Type 1 uses getQuotesPageCount, 2 getFavoritePageCount and 3 getAuthorPageCount for
        // authorId; any other type leaves totalCount at 0.
        switch (quotesType) {
            case 1:
                totalCount = database.getQuotesPageCount(0);
                break;
            case 2:
                totalCount = database.getFavoritePageCount(0);
                break;
            case 3:
                totalCount = database.getAuthorPageCount(authorId, 0);
                break;
        }
        loadQuotes();
        // itemIndex from the extras must fall within the loaded page, or quotes.get throws
        // IndexOutOfBoundsException.
        showQuote(quotes.get(itemIndex));
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu m = navigationView.getMenu();
        // The typeface change goes to every top-level item and to each item of any non-empty
        // submenu.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    setMenuItemFont(subMenuItem);
                }
            }
            setMenuItemFont(mi);
        }

        navigationView.setNavigationItemSelectedListener(this);

        //==================Ad Mob Banner Creation===============//
        bannerAd = findViewById(R.id.banner_AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

    }

    /**
     * Sets the text with the slide-down animation, updates the counter and takes quoteId from
     * _quid. The star set from the row's stored flag is then reset by updateFavoriteIcon, because
     * the map holds values from when the page was loaded.
     */
    void showQuote(HashMap<String, String> quote) {
        quoteTextView.setText(quote.get("qu_text"));
        quoteTextView.startAnimation(slideDownAnimation);
        // At 15 rows per page the overall number is (pageIndex - 1) * 15 + itemIndex + 1; page 2,
        // item 4 gives 15 + 5 = 20, shown as "20 / totalCount".
        counterView.setText(String.valueOf(((pageIndex - 1) * 15) + (itemIndex + 1)) + " / " + totalCount);
        favorite = quote.get("qu_favorite");
        quoteId = quote.get("_quid");
        favoriteValue = favorite;
        if (favoriteValue.equals("0")) {
            starView.setImageResource(R.drawable.star_off);
        } else {
            starView.setImageResource(R.drawable.star_on);
        }
        updateFavoriteIcon();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * shareapp sends shareText followed by appUrl as plain text, and moreapp and rateus open
     * moreAppsUrl or appUrl with ACTION_VIEW. If no app can handle the intent, only a toast is
     * shown; super's result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.shareapp) {
            String shareMsg = AppGlobals.shareText + AppGlobals.appUrl;
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareMsg);
            startActivity(share);
        } else if (id == R.id.moreapp) {
            Uri uri = Uri.parse(AppGlobals.moreAppsUrl);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.rateus) {
            Uri uri = Uri.parse(AppGlobals.appUrl);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        if (AppGlobals.backTarget == 1) {
            Intent intent = new Intent(this, CategroyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (AppGlobals.backTarget == 2) {
            Intent secondIntent = new Intent(this, StatusActivity.class);
            secondIntent.putExtra("quotesType", 2);
            startActivity(secondIntent);
        }
    }

    /**
     * Within a page only itemIndex moves; past the last row it loads page pageIndex + 1 and starts
     * at row 0. With 15 rows, itemIndex 14 and page 2 of 3, the test 15 <= 14 fails, so page 3
     * loads. Returns null on the last row of the last page, and callers must handle that.
     */
    final HashMap<String, String> nextQuote() {
        if (this.itemIndex + 1 <= this.quotes.size() - 1) {
            this.itemIndex++;
            return this.quotes.get(this.itemIndex);
        } else if (this.pageIndex >= this.totalPages) {
            return null;
        } else {
            this.itemIndex = 0;
            this.pageIndex++;
            loadQuotes();
            return this.quotes.get(this.itemIndex);
        }
    }

    /**
     * Returns null at row 0 of page 1. At row 0 of page 3 it loads page 2 and returns its last
     * row; itemIndex is set after loadQuotes because it depends on the new page's size.
     */
    final HashMap<String, String> previousQuote() {
        if (this.itemIndex - 1 >= 0) {
            this.itemIndex--;
            return this.quotes.get(this.itemIndex);
        } else if (this.pageIndex <= 1) {
            return null;
        } else {
            this.pageIndex--;
            loadQuotes();
            this.itemIndex = this.quotes.size() - 1;
            return this.quotes.get(this.itemIndex);
        }
    }

    /**
     * Passes quotesType, authorId, pageIndex and a page size of 15, which must match the 15 in
     * showQuote's counter. The do-while reads the current row before moveToNext, so the cursor
     * must already be on its first row.
     */
    private void loadQuotes() {
        this.quotes.clear();
        Cursor cursor = this.database.getQuotesForPage(quotesType, authorId, pageIndex, 15);
        do {
            // Each row needs its own map because every map is added to quotes; a reused map would
            // make all entries show the last row.
            this.currentQuote = new HashMap<>();
            this.currentQuote.put("_quid", cursor.getString(cursor.getColumnIndex("_quid")));
            this.currentQuote.put("qu_text", cursor.getString(cursor.getColumnIndex("qu_text")));
            this.currentQuote.put("au_name", cursor.getString(cursor.getColumnIndex("au_name")));
            this.currentQuote.put("au_picture", cursor.getString(cursor.getColumnIndex("au_picture")));
            // Integer columns are stored as decimal strings so every value in the map is a String.
            this.currentQuote.put("au_picture_sdcard", String.valueOf(cursor.getInt(cursor.getColumnIndex("au_picture_sdcard"))));
            this.currentQuote.put("au_web_id", String.valueOf(cursor.getInt(cursor.getColumnIndex("au_web_id"))));
            this.currentQuote.put("qu_favorite", cursor.getString(cursor.getColumnIndex("qu_favorite")));
            this.quotes.add(this.currentQuote);
        } while (cursor.moveToNext());
        cursor.close();
    }

    /**
     * English, Hindi and Marathi restart ListStatusActivity with FLAG_ACTIVITY_CLEAR_TOP and set
     * AppGlobals.language to 1, 2 or 3, the codes the list fragments test. The other items repeat
     * the options-menu actions. The drawer closes for every item, and true marks the item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.English) {
            Intent intent = new Intent(getApplicationContext(), ListStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Set after startActivity, which only queues the launch, so the new activity reads the
            // updated language when it is created.
            AppGlobals.language = 1;
        } else if (id == R.id.Hindi) {
            Intent intent = new Intent(getApplicationContext(), ListStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppGlobals.language = 2;
        } else if (id == R.id.Marathi) {
            Intent intent = new Intent(getApplicationContext(), ListStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppGlobals.language = 3;
        } else if (id == R.id.rateus) {
            Uri uri = Uri.parse(AppGlobals.appUrl);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.shareapp) {
            String shareMsg = AppGlobals.shareText + AppGlobals.appUrl;
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareMsg);
            startActivity(share);
        } else if (id == R.id.moreapp) {
            Uri uri = Uri.parse(AppGlobals.moreAppsUrl);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reads the stored flag for quoteId, which must not be null since length() is called on it. An
     * empty result counts as "0", so the star lights only for a non-empty value other than "0".
     */
    public void updateFavoriteIcon() {
        this.favorite = this.database.getFavoriteStatus(this.quoteId);
        if (this.favorite.length() > 0) {
            this.favoriteValue = this.favorite;
        } else {
            this.favoriteValue = "0";
        }

        if (this.favoriteValue.equals("0")) {

            this.starView.setImageResource(R.drawable.star_off);
        } else {
            this.starView.setImageResource(R.drawable.star_on);
        }
    }

    /**
     * Re-wraps the title in a SpannableString with AppGlobals.typeface and 1.2 times the text size
     * over its full length, then sets it back on the item.
     */
    private void setMenuItemFont(MenuItem item) {
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", AppGlobals.typeface), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mNewTitle.setSpan(new RelativeSizeSpan(1.2f), 0, mNewTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(mNewTitle);
    }
}
