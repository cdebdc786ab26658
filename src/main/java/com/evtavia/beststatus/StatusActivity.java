/*
 * Shows one page of quotes at a time, 15 per page, read from QuoteDatabase for the list kind in
 * the quotesType extra: 1 for all quotes, 2 for favorites, 3 for one author's quotes. onCreate
 * counts the pages, builds the page titles, loads page 1 into the ListView and attaches one shared
 * click listener to the prev, next and page count views. updatePageControls and loadQuotes redraw
 * the screen whenever currentPage changes. openQuoteDetail sends the page state and rows to
 * StatusViewActivity, and onActivityResult reloads the page it returns if that page differs. The
 * database is opened in onCreate and onResume and closed in onPause.
 */
package com.evtavia.beststatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public class StatusActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Scratch map for one row: loadQuotes refills it for each row read, and openQuoteDetail points
	 * it at the entry at itemIndex.
	 */
	HashMap<String, String> currentQuote;
	Animation slideDownAnimation;
	ListView listView;

	QuoteListAdapter adapter;
	ArrayList<HashMap<String, String>> quotes;
	/**
	 * 1-based page number, so page 1 is the first page and matches the titles built in onCreate.
	 */
	int currentPage = 1;
	AlertDialog quickNavDialog;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private TextView pageCountView;
	/**
	 * One "Page n" title per page, built only when totalPages is above 0, which is why
	 * showQuickNavDialog checks the count first.
	 */
	private String[] pageTitles;
	private int pageSize;
	private String authorId;
	/**
	 * Stays 0 for quotesType 0 or any value the branches in onCreate do not handle, so no page is
	 * loaded.
	 */
	private int totalPages = 0;
	QuoteDatabase database;
	/**
	 * 0-based position in quotes that openQuoteDetail reads; it must be set before that call.
	 */
	int itemIndex;
	Integer quotesType;
	private InterstitialAd interstitialAd;
	private AdView bannerAd;
	boolean adShown;
	private PageRange pendingRange = null;
	/**
	 * Filled once by the static block below and keyed by the labels in rangeLabels.
	 */
	private static final HashMap<String, PageRange> pageRanges = new HashMap<String, PageRange>();
	/**
	 * 21 labels: twenty cover 50 entries each and the last one is open-ended.
	 */
	private static final String[] rangeLabels = new String[] { "01 - 50",
			"51 - 100", "101 - 150", "151 - 200", "201 - 250", "251 - 300",
			"301 - 350", "351 - 400", "401 - 450", "451 - 500", "501 - 550",
			"551 - 600", "601 - 650", "651 - 700", "701 - 750", "751 - 800",
			"801 - 850", "851 - 900", "901 - 950", "951 - 1000", "1001 - ..." };

	/**
	 * Start and end of one labelled range, as stored in pageRanges.
	 */
	private static class PageRange {

		private int start;
		private int end;

		private PageRange(int start, int end) {
			this.start = start;
			this.end = end;
		}
	}

	// Map each range label to its start and end index.
	static {
		// Index i gives start i * 50, so "51 - 100" at i = 1 maps to start 50 and end 100. Only
		// the last label, at i = 20 with start 1000, gets the fixed end value instead of start +
		// 50.
		for (int i = 0; i < rangeLabels.length; i++) {
			int start = i * 50;
			pageRanges.put(rangeLabels[i], new PageRange(start,
					(start == 1000) ? -4147 : start + 50));
		}
	}

	/**
	 * Field initializers run before onCreate, so this one listener exists before it is attached to
	 * the prev, next and page count views.
	 */
	private View.OnClickListener pageClickListener = new PageButtonClickListener(
			StatusActivity.this);

	/**
	 * Replaces a menu title with a spanned copy drawn in AppConfig.typeface at 1.2 times the
	 * normal size, with both spans covering the whole title.
	 */
	private void applyMenuFont(MenuItem item) {
		SpannableString title = new SpannableString(item.getTitle());
		title.setSpan(new CustomTypefaceSpan("", AppConfig.typeface), 0,
				title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		title.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		item.setTitle(title);
	}

	private void loadInterstitial() {

		// A new request is built only when c() and b() both return false.
		if (!interstitialAd.c() && !interstitialAd.b()) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Request code 200 is not checked in onActivityResult, which handles whatever page comes back.
	 */
	final void openQuoteDetail() {
		int intPos = itemIndex;
		currentQuote = quotes.get(intPos);
	
		Intent i = new Intent(StatusActivity.this,
				StatusViewActivity.class);
		i.putExtra("mTotalPages", totalPages);
		i.putExtra("mPageIndx", currentPage);
		i.putExtra("mItemIndx", itemIndex);
		i.putExtra("mAuthorId", authorId);
		// Pos is 1-based, so itemIndex 0 is sent as 1.
		i.putExtra("Pos", intPos + 1);
		i.putExtra("LstCount", listView.getCount());
		i.putExtra("QuoteId", currentQuote.get("_quid"));
		i.putExtra("quotesType", Integer.valueOf(quotesType));
		i.putExtra("startFrom", getIntent().getStringExtra("startFrom"));
		// The ArrayList of HashMaps goes in as a Serializable extra.
		i.putExtra("Quotes", quotes);
		i.putExtra("Fav", currentQuote.get("qu_favorite"));
		startActivityForResult(i, 200);
	}

	/**
	 * With 3 pages, page 3 gives false and page 2 gives true.
	 */
	private boolean hasNextPage() {
		return currentPage < totalPages;
	}

	final void showQuickNavDialog() {
		if (totalPages > 0) {

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					StatusActivity.this);

			dialogBuilder.setTitle("Quick Navigation To:");
			// The checked item is 0-based, so on page 3 index 2, "Page 3", is preselected.
			dialogBuilder.setSingleChoiceItems(pageTitles, currentPage - 1,
					new QuickNavItemListener(StatusActivity.this));

			dialogBuilder.setNegativeButton("Dismiss",
					new QuickNavCancelListener(this));

			// The new dialog replaces any one stored in quickNavDialog by an earlier call.
			quickNavDialog = dialogBuilder.create();
			quickNavDialog.show();
		}

	}

	final void showAdThenOpen() {

		// When the ad object exists and b() returns true, d() is called and the detail screen is
		// not opened here; otherwise it opens at once.
		if (interstitialAd != null && interstitialAd.b()) {
			interstitialAd.d();
		} else {

			openQuoteDetail();
		}
	}

	/**
	 * A hidden button is made INVISIBLE, not GONE, so it keeps its space. With
	 * totalPages 0, both buttons are hidden and the text reads "Page 1 of 0".
	 */
	final void updatePageControls() {
		if (currentPage == 1) {
			prevButton.setVisibility(View.INVISIBLE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}
		if (hasNextPage()) {
			nextButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.INVISIBLE);
		}
		pageCountView.setText("Page " + currentPage + " of " + totalPages);
	}

	/**
	 * The do-while reads the row the cursor is on before the first moveToNext, so getQuotesForPage must
	 * return the cursor already on its first row. A null cursor leaves the list empty.
	 */
	final void loadQuotes() {
		// The list is reused across pages, so the old rows are removed before the new page is
		// read.
		quotes.clear();
		// The page size is fixed at 15 here, the same as in the page counts in onCreate; the
		// pageSize field is not read.
		Cursor listCursor = database.getQuotesForPage(
				quotesType.intValue(), authorId, currentPage, 15);
		if (listCursor != null) {
			do {
				currentQuote = new HashMap<String, String>();
				currentQuote.put("_quid",
						listCursor.getString(listCursor
								.getColumnIndex("_quid")));
				currentQuote.put("qu_text",
						listCursor.getString(listCursor
								.getColumnIndex("qu_text")));
				currentQuote.put("au_name",
						listCursor.getString(listCursor
								.getColumnIndex("au_name")));
				currentQuote.put("au_picture",
						listCursor.getString(listCursor
								.getColumnIndex("au_picture")));
				// Integer columns are turned into strings because every value in the map is a
				// String.
				currentQuote.put("au_picture_sdcard",
						String.valueOf(listCursor.getInt(listCursor
								.getColumnIndex("au_picture_sdcard"))));
				currentQuote.put("au_web_id",
						String.valueOf(listCursor.getInt(listCursor
								.getColumnIndex("au_web_id"))));
				currentQuote
						.put("qu_favorite",
								listCursor.getString(listCursor
										.getColumnIndex("qu_favorite")));
				quotes.add(currentQuote);
			} while (listCursor.moveToNext());
			// The cursor is closed inside the null check, since a null cursor has nothing to
			// close.
			listCursor.close();
		}
		// A new adapter on every load makes the ListView show the rebuilt list.
		adapter = new QuoteListAdapter(StatusActivity.this,
				quotes);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The database is opened before any page count or load below uses it.
		database = new QuoteDatabase(this);
		database.ensureOpen();
		setContentView( R.layout.quotesactivity);
		final Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar);
		TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		mTitle.setTypeface(AppConfig.typeface);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(null);
		quotes = new ArrayList<HashMap<String, String>>();
		listView = (ListView) findViewById( R.id.list);

		slideDownAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slidedown);
		listView.startAnimation(slideDownAnimation);

		prevButton = (ImageButton) findViewById( R.id.pagePrevButton);
		nextButton = (ImageButton) findViewById( R.id.pageNextButton);
		pageCountView = (TextView) findViewById( R.id.textPageCount);
		prevButton.setOnClickListener(pageClickListener);
		nextButton.setOnClickListener(pageClickListener);
		pageCountView.setClickable(true);
		pageCountView.setOnClickListener(pageClickListener);

		// A missing extra gives 0, which sets no page count.
		quotesType = getIntent().getIntExtra("quotesType", 0);
		if (quotesType != 0 && quotesType != 1) {
			// Only type 2 sets pageSize, and only type 3 sets authorId. Otherwise authorId stays
			// null when passed to getQuotesForPage.
			if (quotesType == 2) {
				totalPages = database.getFavoritePageCount(15);
				pageSize = 15;

			} else if (quotesType == 3) {
				totalPages = database.getAuthorPageCount(getIntent().getStringExtra(
						"AuthorId"), 15);
				authorId = getIntent().getStringExtra("AuthorId");
			}
		} else if (quotesType == 1) {
			// Type 1 counts all quotes; type 0 also reaches this branch but does not match, so
			// totalPages stays 0.
			totalPages = database.getQuotesPageCount(15);
		}
		if (totalPages > 0) {

			pageTitles = new String[totalPages];
			// With 3 pages the titles are "Page 1", "Page 2" and "Page 3".
			for (int i = 1; i <= totalPages; i++) {
				pageTitles[i - 1] = "Page " + i;
			}
			loadQuotes();
		}
		// Runs even when there are no pages, so the controls also show that empty case.
		updatePageControls();
		listView.setOnItemClickListener(new ItemClickListener(
				StatusActivity.this));

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
				drawer, toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		Menu menu = navigationView.getMenu();
		// Each top-level item and each item in its submenu gets the custom font.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem mi = menu.getItem(i);
		
			SubMenu subMenu = mi.getSubMenu();
		
			if (subMenu != null && subMenu.size() > 0) {
				for (int j = 0; j < subMenu.size(); j++) {
					applyMenuFont(subMenu.getItem(j));
				}
			}
		
			applyMenuFont(mi);
		}
		navigationView.setNavigationItemSelectedListener(this);

		bannerAd = (AdView) findViewById( R.id.banner_AdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);

		
			// Only the ad unit and listener are set here; loadInterstitial then asks for the first
			// ad.
			interstitialAd = new InterstitialAd(
					StatusActivity.this);
			interstitialAd.setAdUnitId(getString(
					R.string.InterstitialAd));

			interstitialAd.setAdListener(new InterstitialLoadListener(
					StatusActivity.this));
			
			loadInterstitial();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// Share, more apps and rate are handled the same way as the matching drawer items in
		// onNavigationItemSelected.
		if (id == R.id.shareapp) {

			String content = AppConfig.shareText + AppConfig.appUrl;

			Intent sharingIntent = new Intent();
			sharingIntent.setAction(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");

			sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
			startActivity(sharingIntent);

		} else if (id == R.id.moreapp) {
			Uri uri = Uri.parse(AppConfig.moreAppsUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}
		} else if (id == R.id.rateus) {

			Uri uri = Uri.parse(AppConfig.appUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Each language item starts ListStatusActivity with CLEAR_TOP and then sets
		// AppConfig.language to 1, 2 or 3.
		if (id == R.id.English) {
			
				Intent i = new Intent(getApplicationContext(),
						ListStatusActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
				startActivity(i);
			
			AppConfig.language = 1;

		} else if (id == R.id.Hindi) {
			
				Intent i = new Intent(getApplicationContext(),
						ListStatusActivity.class);

				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
				startActivity(i);
			
			AppConfig.language = 2;
		} else if (id == R.id.Marathi) {
			
				Intent i = new Intent(getApplicationContext(),
						ListStatusActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
				startActivity(i);
			
			AppConfig.language = 3;

		} else if (id == R.id.shareapp) {

			String content = AppConfig.shareText + AppConfig.appUrl;

			Intent sharingIntent = new Intent();
			sharingIntent.setAction(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");

			sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
			startActivity(sharingIntent);

		} else if (id == R.id.moreapp) {
			Uri uri = Uri.parse(AppConfig.moreAppsUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}
		} else if (id == R.id.rateus) {

			Uri uri = Uri.parse(AppConfig.appUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}

		}
		// The drawer closes after every item, and returning true marks the item as handled.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;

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
	protected void onResume() {
		
		// Reopens the database that onPause closed.
		database.ensureOpen();
		super.onResume();
	}

	
	@Override
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		// The page controls and the list are redrawn only when the returned page differs from the
		// current one.
		final int newPage = intent.getIntExtra("mPageIndx", 0);
		if (newPage != currentPage) {
		
			// onActivityResult arrives before onResume, so the database closed in onPause must be
			// reopened here before loadQuotes reads it.
			database.ensureOpen();
			currentPage = newPage;
			updatePageControls();
			loadQuotes();
		}
	}

	@Override
	public void onBackPressed() {

		// backTarget 1 goes back to CategroyActivity and finishes this screen. 2 opens
		// ListStatusActivity with quotesType 2 and keeps this screen. Any other value does
		// nothing, because super.onBackPressed is not called.
		if (AppConfig.backTarget == 1) {
			Intent intent = new Intent(StatusActivity.this,
					CategroyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else if (AppConfig.backTarget == 2) {
			Intent i = new Intent(StatusActivity.this,
					ListStatusActivity.class);
			i.putExtra("quotesType", 2);
			startActivity(i);

		}

	}

	@Override
	protected void onPause() {
		// Closed on every pause and reopened in onResume, so the database is open only while this
		// screen is in front.
		database.close();
		super.onPause();
	}
}
