/*
 * Robolectric tests that act as a user would. Helpers start activities and drain the main looper,
 * move the ViewPager to a tab and read its RecyclerView, and send a down-up tap to a row's centre
 * or a leftward drag to the full-view pager. Tests cover tabs, drawer language switching, stepping
 * and copying in the full view, the link actions, and back handling. AppConfig.language is static,
 * so it is reset before each test.
 */
package com.evtavia.beststatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The status categories as a user reaches them from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListStatusTest {

    @Before
    public void hindiByDefault() {
        // Set before any activity starts, because the lists read the language when their views are
        // built; tests that need another value set it before calling main().
        AppConfig.language = 2;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible; idling the main
        // looper then runs posted work such as fragment transactions.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ListStatusActivity main() {
        return start(ListStatusActivity.class, null);
    }

    /** The list of tab i, after the pager has moved to it. */
    static RecyclerView list(Activity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // False skips the scroll animation, and the idle afterwards lets the pager attach the
        // tab's fragment view before it is read.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.card_recycler_view);
    }

    static String[] texts(RecyclerView list) {
        // Only laid-out rows are children, so any array compared whole against this result must be
        // short enough that every row is on screen.
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        return texts;
    }

    /** A finger's tap on row i of a list, as the touch listeners see it. */
    static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // Centre of the row in the list's coordinates, e.g. a row with top 200 and height 100 is
        // touched at y 250.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up 20 ms apart at the same point, with no movement, so the gesture detector
        // reports a single tap-up and no scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void drawerItem(Activity activity, int id) {
        // Calls the activity's navigation listener directly with the menu item, so the activity
        // must implement that interface; the drawer itself is never opened.
        NavigationView nav = activity.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) activity)
                .onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    static String[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
    }

    @Test
    public void mainScreenShowsFifteenTabsWithIconsAndHindiStatuses() {
        ListStatusActivity main = main();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(15, tabs.getTabCount());
        assertEquals("ATTITUDE", tabs.getTabAt(0).getText().toString());
        assertEquals("SAD", tabs.getTabAt(14).getText().toString());
        for (int i = 0; i < 15; i++) {
            assertNotNull("icon of tab " + i, tabs.getTabAt(i).getIcon());
        }
        // The expected arrays are the ones the fragments choose for language 2, e.g. R.array.sad
        // for tab 14 and R.array.newyear for tab 12.
        assertArrayEquals(array(R.array.attitue), texts(list(main, 0)));
        assertArrayEquals(array(R.array.sad), texts(list(main, 14)));
        assertArrayEquals(array(R.array.newyear), texts(list(main, 12)));
    }

    @Test
    public void drawerLanguageReopensMainScreenInThatLanguage() {
        ListStatusActivity main = main();
        drawerItem(main, R.id.English);
        // Choosing a language starts ListStatusActivity again with FLAG_ACTIVITY_CLEAR_TOP;
        // Robolectric only records that intent, so the test builds the new screen from it.
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(ListStatusActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ListStatusActivity english = start(ListStatusActivity.class, reopen);
        // Tabs 0 and 5 must now show the e_ arrays, which shows the choice took effect before the
        // new screen's views were built.
        assertArrayEquals(array(R.array.e_attitude), texts(list(english, 0)));
        assertArrayEquals(array(R.array.e_funny), texts(list(english, 5)));

        drawerItem(english, R.id.Marathi);
        ListStatusActivity marathi = start(ListStatusActivity.class, shadowOf(english).getNextStartedActivity());
        assertArrayEquals(array(R.array.m_friendship), texts(list(marathi, 4)));
    }

    @Test
    public void tappingStatusOpensFullViewAtIt() {
        // With language 1, the sad tab at index 14 uses R.array.E_sad, so position 2 must show
        // that array's third text.
        AppConfig.language = 1;
        ListStatusActivity main = main();
        tap(list(main, 14), 2);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("position", -1));
        FullViewActivity full = start(FullViewActivity.class, open);
        assertEquals(array(R.array.E_sad)[2], shown(full));
    }

    static String shown(FullViewActivity full) {
        // The shown page is the child whose left edge equals the pager's scroll offset, e.g. with
        // width 1080 and scrollX 1080, the page at left 1080.
        for (int i = 0; i < full.pager.getChildCount(); i++) {
            View page = full.pager.getChildAt(i);
            if (page.getLeft() - full.pager.getScrollX() == 0) {
                return ((TextView) page.findViewById(R.id.page_text)).getText().toString();
            }
        }
        return null;
    }

    /** Opens the full view of a status of the first tab, as a tap on it does. */
    static FullViewActivity fullView(int row) {
        ListStatusActivity main = main();
        tap(list(main, 0), row);
        return start(FullViewActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void fullViewStepsBySwipeNextAndPrevious() {
        String[] statuses = array(R.array.attitue);
        // Starting at row 1, next moves to 2 and two previous clicks move back to 0; the swipe
        // then returns to 1, and AppConfig.selectedPosition follows the pager.
        FullViewActivity full = fullView(1);
        full.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, full.pager.getCurrentItem());
        assertEquals(2, AppConfig.selectedPosition);
        full.findViewById(R.id.previous).performClick();
        full.findViewById(R.id.previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, full.pager.getCurrentItem());

        swipeLeft(full.pager);
        assertEquals(1, full.pager.getCurrentItem());
        assertEquals(1, AppConfig.selectedPosition);
        assertEquals(statuses[1], shown(full));
    }

    static void swipeLeft(ViewPager pager) {
        long now = SystemClock.uptimeMillis();
        // Vertical centre, starting 90% across; the eight moves of 10% each end at 10%, e.g. from
        // 972 to 108 on a 1080-pixel pager.
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    x - i * pager.getWidth() * 0.1f, y, 0));
        }
        // The up event at 90 ms completes an 80% leftward drag, well past half a page, so the
        // pager settles on the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP,
                x - pager.getWidth() * 0.8f, y, 0));
        // Advances the clock by a second so that the settle scroll can finish once the looper is
        // idled.
        SystemClock.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyPutsShownStatusOnClipboard() {
        FullViewActivity full = fullView(0);
        // One next click moves from row 0 to row 1, so the clipboard must hold attitue[1].
        full.findViewById(R.id.next).performClick();
        full.findViewById(R.id.copy_status).performClick();
        ClipboardManager clipboard = (ClipboardManager) full.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(array(R.array.attitue)[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("TEXT COPIED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMoreAppsAndRateUsSendTheLinks() {
        ListStatusActivity main = main();
        drawerItem(main, R.id.shareapp);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConfig.shareText + AppConfig.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        // More apps is reached as an options-menu item through the shadow, not through the drawer,
        // and must view AppConfig.moreAppsUrl.
        shadowOf(main).clickMenuItem(R.id.moreapp);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(AppConfig.moreAppsUrl, more.getDataString());

        // checkActivities(true) makes startActivity throw when no activity can handle the intent,
        // so rating takes its error path, shows the toast and leaves the screen open.
        shadowOf(main.getApplication()).checkActivities(true);
        drawerItem(main, R.id.rateus);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        ListStatusActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back must only start closing the drawer; the two-second idle and computeScroll
        // let the close animation reach its end before the check.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
