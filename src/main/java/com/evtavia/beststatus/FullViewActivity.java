/*
 * Pages through the status array that the last list stored in AppConfig for the current language,
 * starting at the "position" extra. PageSelectedListener keeps AppConfig.selectedPosition on the
 * page in view. The previous, next and copy listeners each receive this activity. The banner comes
 * after layout: onCreate posts FullViewRunnable on the ad container, and loadBannerAd sizes the ad
 * from the container's width.
 */
package com.evtavia.beststatus;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the statuses of the list last opened one per page, starting at the tapped one, with
 * previous, copy and next buttons and an adaptive banner ad below.
 */
public class FullViewActivity extends AppCompatActivity {

    ViewPager pager;
    /**
     * Set in onCreate before the post, so getAdSize and loadBannerAd can read it.
     */
    private FrameLayout adContainer;
    private AdView adView;

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Ad width in dp; the full screen width until the container has been laid out.
        float adWidth = outMetrics.widthPixels / density;
        // Example: a 1080-pixel screen at density 2.75 gives 392.7, passed on as 392 dp. A
        // laid-out container 1000 pixels wide gives 363 dp instead.
        if (adContainer.getWidth() != 0) adWidth = adContainer.getWidth() / density;
        return AdSize.a(this, (int) adWidth);
    }

    /**
     * Replaces any earlier banner, so repeated calls never leave two ad views.
     */
    final void loadBannerAd() {
        // A new AdView on each call. The field then points only to the newest one, and that is the
        // one the lifecycle hooks reach.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.BannerAd));
        // The container holds only the banner, so clearing it drops the earlier AdView's view.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Unit id and size are both set before loadAd.
        adView.setAdSize(getAdSize());
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullviewactivity);

        // Language 1 is English, 2 is Hindi and any other value is Marathi, as in the lists.
        String[] statuses;
        if (AppConfig.language == 1) {
            statuses = AppConfig.englishStatuses;
        } else if (AppConfig.language == 2) {
            statuses = AppConfig.hindiStatuses;
        } else {
            statuses = AppConfig.marathiStatuses;
        }

        int position = getIntent().getIntExtra("position", 0);
        pager = findViewById(R.id.pager);
        // The adapter keeps the array AppConfig held at this moment. A list that later replaces
        // the field does not change these pages.
        pager.setAdapter(new StatusPagerAdapter(statuses));
        // Keeps selectedPosition on the page shown, so the copy button copies that status.
        pager.addOnPageChangeListener(new PageSelectedListener());
        // Set after the adapter so there are pages to land on. ViewPager clamps an index past the
        // end, so an extra of 50 with 30 statuses shows page 29. selectedPosition is read back
        // from the pager for that reason.
        pager.setCurrentItem(position);
        AppConfig.selectedPosition = pager.getCurrentItem();

        Button next = findViewById(R.id.next);
        Button previous = findViewById(R.id.previous);
        Button copy = findViewById(R.id.copy_status);
        next.setOnClickListener(new NextClickListener(this));
        previous.setOnClickListener(new PreviousClickListener(this));
        copy.setOnClickListener(new CopyClickListener(this));

        adContainer = findViewById(R.id.ad_view_container);
        // post runs FullViewRunnable after onCreate returns, when the container has usually been
        // measured. If it has not, getAdSize falls back to the screen width.
        adContainer.post(new FullViewRunnable(this));
    }

    /**
     * Writes the page now shown into AppConfig.selectedPosition.
     */
    static class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            AppConfig.selectedPosition = position;
        }
    }

    /**
     * One fullview_page per status; the array is held, not copied.
     */
    static class StatusPagerAdapter extends PagerAdapter {
        private final String[] statuses;

        StatusPagerAdapter(String[] statuses) {
            this.statuses = statuses;
        }

        @Override
        public int getCount() {
            // Pages 0 to length-1 line up with AppConfig.selectedPosition as an index into the
            // same array.
            return statuses.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.fullview_page, container, false);
            TextView text = page.findViewById(R.id.page_text);
            text.setText(statuses[position]);
            // The page has to be added to the pager's container here; destroyItem removes the same
            // view later.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null until loadBannerAd has run, so each lifecycle hook checks it first.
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
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }
}
