/*
 * Robolectric tests of the ad step between a tapped row and the screen it opens. A helper reads a
 * screen's private interstitialAd by reflection. Each test checks that b() returns true before the
 * tap and false after the first tap, and that the expected activity was started for the tapped
 * row. The first test then taps another row and expects the same activity at that row.
 */
package com.evtavia.beststatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The interstitial stand-in between a tapped row and the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static InterstitialAd interstitial(Object owner) throws Exception {
        // getDeclaredField searches only the object's own class, so the field must be declared
        // there and not in a superclass; setAccessible allows reading it although it is private.
        Field field = owner.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(owner);
    }

    @Test
    public void categoryRowOpensFullViewThroughTheAdFirstThenDirectly() throws Exception {
        // Set before the activity starts, because the fragments choose their arrays when their
        // views are created.
        AppConfig.language = 2;
        ListStatusActivity main = ListStatusTest.main();
        ViewPager pager = main.findViewById(R.id.viewpager);
        Object attitude = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(interstitial(attitude).b());

        ListStatusTest.tap(ListStatusTest.list(main, 0), 1);
        assertFalse("the ad was shown and closed", interstitial(attitude).b());
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), first.getComponent().getClassName());
        // Row 1 was tapped, so the extra must be 1; the default of -1 would show that the extra is
        // missing.
        assertEquals(1, first.getIntExtra("position", -1));

        // b() is now false, so this tap is expected to open the view directly, at row 3.
        ListStatusTest.tap(ListStatusTest.list(main, 0), 3);
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(3, second.getIntExtra("position", -1));
    }

    @Test
    public void quoteRowOpensQuoteViewThroughInterstitialLoadListener() throws Exception {
        StatusActivity quotes = ListStatusTest.start(StatusActivity.class,
                new Intent().putExtra("quotesType", 1));
        assertTrue(interstitial(quotes).b());
        ListView list = quotes.findViewById(R.id.list);
        // Position 0 goes to the list's OnItemClickListener, which stores itemIndex before the ad
        // step runs.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(interstitial(quotes).b());
        Intent open = shadowOf(quotes).getNextStartedActivity();
        assertEquals(StatusViewActivity.class.getName(), open.getComponent().getClassName());
        // The started activity must carry quote 0's _quid value as QuoteId, which shows that the
        // stored index reached the opening step.
        assertEquals(quotes.quotes.get(0).get("_quid"), open.getStringExtra("QuoteId"));
    }
}
