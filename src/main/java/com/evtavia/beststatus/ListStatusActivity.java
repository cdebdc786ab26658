/*
 * Hosts a drawer-based screen with fifteen swipeable category tabs and a banner ad below them.
 * setupViewPager, setupTabIcons and iconIds all depend on the same tab order. Drawer and toolbar
 * items switch the language, open other screens, share the app or open market links. Several of
 * these actions store choices in static AppConfig fields, such as the language, for other classes
 * to read. The banner ad is built only after onCreate returns. The activity's lifecycle callbacks
 * pass on to the ad view once it exists.
 */
package com.evtavia.beststatus;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ListStatusActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tab icons by tab index, so entry i is used for the page added i-th in setupViewPager; the 15
     * entries cover indexes 0 to 14.
     */
    private int[] iconIds = {
            R.mipmap.icon_attitude,
            R.mipmap.icon_birthday,
            R.mipmap.icon_breakup,
            R.mipmap.icon_festivals,
            R.mipmap.icon_friendship,
            R.mipmap.icon_funny,
            R.mipmap.icon_group,
            R.mipmap.icon_goodmorning,
            R.mipmap.icon_goodnight,
            R.mipmap.icon_indian,
            R.mipmap.icon_inspiring,
            R.mipmap.icon_love,
            R.mipmap.icon_newyear,
            R.mipmap.icon_romatic,
            R.mipmap.icon_sad};
    /**
     * Its measured width, once non-zero, sets the banner width in getAdSize.
     */
    private FrameLayout adContainer;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Stays null until loadBannerAd runs, which is why every lifecycle method checks it first.
     */
    private AdView adView;

    /**
     * The order of the addFragment calls fixes each page's index, its tab title and its icon from
     * iconIds; reordering here means reordering iconIds too.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.addFragment(new AttitudeFragment(),  "ATTITUDE");
        sectionsPagerAdapter.addFragment(new BirthdayFragment(), "BIRTHDAY");
        sectionsPagerAdapter.addFragment(new BreakupFragment(),  "BREAK UP");
        sectionsPagerAdapter.addFragment(new FestivalFragment(), "FESTIVALE");
        sectionsPagerAdapter.addFragment(new FriendshipFragment(), "FRIENDSHIP");
        sectionsPagerAdapter.addFragment(new FunnyFragment(), "FUNNY");
        sectionsPagerAdapter.addFragment(new GroupListFragment(), "GROUP");
        sectionsPagerAdapter.addFragment(new GoodmorningListFragment(), "GOOD MORNING");
        sectionsPagerAdapter.addFragment(new GoodnightListFragment(),"GOOD NIGHT");
        sectionsPagerAdapter.addFragment(new IndianFragment(), "INDIAN");
        sectionsPagerAdapter.addFragment(new LifeFragment(), "INSPIRING");
        sectionsPagerAdapter.addFragment(new LoveFragment(), "LOVE");
        sectionsPagerAdapter.addFragment(new NewYearFragment(), "NEW YEAR");
        sectionsPagerAdapter.addFragment(new RomanticFragment(), "ROMATIC");
        sectionsPagerAdapter.addFragment(new StatusListFragment(), "SAD");

        viewPager.setAdapter(sectionsPagerAdapter);
    }

    /**
     * Keeps pages and titles in two parallel lists that share one index, so position 3 is the
     * fourth fragment and its title.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fifteen after setupViewPager has run.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titleList.get(position);
        }

        /**
         * Both lists grow together so indexes stay aligned; the same fragment can be added twice.
         */
        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored at setup rather than a new one; a position outside 0 to
            // size-1 throws IndexOutOfBoundsException.
            return fragmentList.get(position);
        }
    }

    /**
     * The typeface span uses AppConfig.typeface, so onCreate must load the font before this is
     * called. The size span scales the text by 1.2, so 16sp becomes 19.2sp.
     */
    private void enlargeTitle(MenuItem item){
        SpannableString spanString = new SpannableString(item.getTitle());
        spanString.setSpan(new CustomTypefaceSpan("", AppConfig.typeface), 0,     spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(1.2f), 0, spanString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(spanString);
    }

    /**
     * Converts pixels to density-independent units. For example, a 1080 px screen at density 2.75
     * gives about 392. A laid-out container of 1000 px wins instead, giving 363.6, which becomes
     * 363 when cast to int.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidth = widthPixels / density;
        if (adContainer.getWidth() != 0) adWidth = adContainer.getWidth() / density;
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.a(this, (int) adWidth);
    }

    /**
     * Each call removes whatever the container held and adds a new ad view, so the container holds
     * one ad view at a time. The field then points at the newest view.
     */
    final void loadBannerAd() {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId( getString(R.string.BannerAd));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    /**
     * Tabs exist only after setupWithViewPager has run, so this must follow it; getTabAt would
     * return null for a missing tab and setIcon would throw.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(iconIds[0]);
        tabLayout.getTabAt(1).setIcon(iconIds[1]);
        tabLayout.getTabAt(2).setIcon(iconIds[2]);
        tabLayout.getTabAt(3).setIcon(iconIds[3]);
        tabLayout.getTabAt(4).setIcon(iconIds[4]);
        tabLayout.getTabAt(5).setIcon(iconIds[5]);
        tabLayout.getTabAt(6).setIcon(iconIds[6]);
        tabLayout.getTabAt(7).setIcon(iconIds[7]);
        tabLayout.getTabAt(8).setIcon(iconIds[8]);
        tabLayout.getTabAt(9).setIcon(iconIds[9]);
        tabLayout.getTabAt(10).setIcon(iconIds[10]);
        tabLayout.getTabAt(11).setIcon(iconIds[11]);
        tabLayout.getTabAt(12).setIcon(iconIds[12]);
        tabLayout.getTabAt(13).setIcon(iconIds[13]);
        tabLayout.getTabAt(14).setIcon(iconIds[14]);
    }

    /**
     * Language items restart this activity with CLEAR_TOP and set AppConfig.language to 1 for
     * English, 2 for Hindi or 3 for Marathi. RecyclerItemClickListener reads this value to pick
     * its string arrays. The authors and favourites items set AppConfig.backTarget to 1 or 2
     * before starting their screens.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.English) {
            Intent intent = new Intent(getApplicationContext(), ListStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The new instance is created only after this handler returns, so storing the language
            // after startActivity still comes before the new instance reads it.
            AppConfig.language = 1;
        } else if (id == R.id.Hindi) {
            Intent intent = new Intent(getApplicationContext(), ListStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppConfig.language = 2;
        } else if (id == R.id.Marathi) {
            Intent intent = new Intent(getApplicationContext(), ListStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppConfig.language = 3;
        } else if (id == R.id.authors) {
            // Stored before the start so the next screen can read it.
            AppConfig.backTarget = 1;
            startActivity(new Intent(this, CategroyActivity.class));
        } else if (id == R.id.favourites) {
            AppConfig.backTarget = 2;
            Intent intent = new Intent(this, StatusActivity.class);
            // quotesType 2 selects the favourites listing in StatusActivity.
            intent.putExtra("quotesType", 2);
            startActivity(intent);
        } else if (id == R.id.shareapp) {
            // The share text is the configured message followed directly by the app link, with no
            // separator added.
            String share = AppConfig.shareText + AppConfig.appUrl;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(sendIntent);
        } else if (id == R.id.moreapp) {
            // Without an app that can view the link, startActivity throws
            // ActivityNotFoundException; catching it shows a toast instead of crashing.
            try {
                Uri uri = Uri.parse(AppConfig.moreAppsUrl);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.rateus) {
            try {
                Uri uri = Uri.parse(AppConfig.appUrl);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // The drawer closes for every item, including unmatched ids, and returning true marks the
        // item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * A first back press only closes an open drawer; the activity goes back only when the drawer
     * is already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. The font loads before the menu titles are styled. Pages are added before
     * the tabs are linked, and tabs are linked before their icons are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestPermissions exists on the activity only from API 23, hence the version check; the
        // result code 101 comes back to the permission callback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(new String[]{// Needed only for >= M
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA

            }, 101);
        }
        setContentView(R.layout.liststatusactivity);
        AppConfig.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AppConfig.fontAsset);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Clears the built-in title text on the support action bar.
        getSupportActionBar().setTitle(null);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout =  findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        adContainer = findViewById(R.id.ad_view_container);
        // The runnable waits in the container's message queue until onCreate has returned. By then
        // the container may have a width; if not, getAdSize falls back to the screen width.
        adContainer.post(new RefreshRunnable(this));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button; syncState sets the button's state to
        // match the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView =  findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        //for sub menu
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    enlargeTitle(subMenuItem);
                }
            }
            //the method we have create in activity
            enlargeTitle(mi);
        }
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Handles the same share, more-apps and rate actions as the drawer. The result of super is
     * returned whether or not an item matched.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.shareapp) {
            String share = AppConfig.shareText + AppConfig.appUrl;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(sendIntent);
        } else if (id == R.id.moreapp) {
            try {
                Uri uri = Uri.parse(AppConfig.moreAppsUrl);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.rateus) {
            try {
                Uri uri = Uri.parse(AppConfig.appUrl);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Checked before super so the ad view handles teardown while the activity still exists.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Unlike onPause and onDestroy, the ad view is called after super here.
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }
}
