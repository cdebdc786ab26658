/*
 * Drives the quotes screens through Robolectric against the quotes database: the drawer and the
 * author list start StatusActivity with a quotesType of 1 for all quotes, 2 for favourites, or 3
 * with an AuthorId, and a tapped row starts StatusViewActivity with its page and row position.
 * Each step is checked by popping the next started Intent from the shadow activity and, where the
 * test goes on, starting that Intent as a fresh activity. AppConfig.backTarget is static state
 * that the drawer sets and the back handlers read, so every test resets it first. Pages hold 15
 * rows, so 22 quotes show as 15 then 7.
 */
package com.evtavia.beststatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The quotes part: authors, quote lists, the quote view, favourites and back navigation. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    // Quote texts by qu_web_id (quotes.tsv); lists run by qu_web_id DESC.
    private static final String Q1 = "Small steps taken every day still cover long roads.";
    private static final String Q2 = "A calm mind hears what a hurried one misses.";
    private static final String Q3 = "A kind word at the right time can carry someone for a week.";
    private static final String Q7 = "Your pace is yours; the race is only in your head.";
    private static final String Q16 = "Hope is a window you can open from the inside.";
    private static final String Q17 = "Good friends make heavy days lighter to carry.";
    private static final String Q20 = "Tea tastes better when someone waits to drink it with you.";
    private static final String Q22 = "Old letters keep the voices of people who are far away.";

    /** Statics outlive a test; the launcher screen loads the typeface before any quotes screen opens. */
    @Before
    public void reset() {
        AppConfig.backTarget = 0;
        // Screens started straight from a test never pass through the launcher, so the typeface is
        // loaded here from the same asset.
        AppConfig.typeface = Typeface.createFromAsset(
                RuntimeEnvironment.getApplication().getAssets(), AppConfig.fontAsset);
    }

    @Test
    public void drawerOpensAuthorsAndFavourites() {
        ListStatusActivity main = start(ListStatusActivity.class, null);
        NavigationView nav = main.findViewById(R.id.nav_view);

        // This calls the drawer handler directly instead of tapping the drawer, and each call both
        // sets backTarget and starts a screen. next() removes that Intent from the queue, so the
        // favourites check below sees only the second one.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.authors));
        assertEquals(1, AppConfig.backTarget);
        assertEquals(CategroyActivity.class.getName(), next(main).getComponent().getClassName());

        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.favourites));
        assertEquals(2, AppConfig.backTarget);
        Intent fav = next(main);
        assertEquals(StatusActivity.class.getName(), fav.getComponent().getClassName());
        assertEquals(2, fav.getIntExtra("quotesType", 0));
    }

    @Test
    public void authorListShowsCountsAndPicturesAndOpensAuthorQuotes() {
        CategroyActivity authors = start(CategroyActivity.class, null);
        ListView list = authors.findViewById(R.id.list);
        Map<String, String> counts = new HashMap<>();
        int kavya = -1;
        // Reads only laid-out children, which is enough because all three authors fit. Their
        // counts sum to 16 + 3 + 3 = 22, the same total getQuotesRange returns for the whole
        // table.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = text(row, R.id.name);
            counts.put(name, text(row, R.id.quotesNum));
            assertNotNull(name, ((ImageView) row.findViewById(R.id.picture)).getDrawable());
            if (name.equals("Kavya Nair")) kavya = i;
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("Asha Verma", "16");
        expected.put("Rohan Mehta", "3");
        expected.put("Kavya Nair", "3");
        assertEquals(expected, counts);

        // Kavya Nair's row must start the author-filtered list (quotesType 3) with her id "103"
        // passed as a String extra.
        list.performItemClick(list.getChildAt(kavya), kavya, kavya);
        Intent quotes = next(authors);
        assertEquals(StatusActivity.class.getName(), quotes.getComponent().getClassName());
        assertEquals(3, quotes.getIntExtra("quotesType", 0));
        assertEquals("103", quotes.getStringExtra("AuthorId"));
    }

    @Test
    public void authorListWithNoAuthorsStillOpensWithItsDrawer() throws Exception {
        // Empties the authors table and closes the helper before the screen opens, so the activity
        // must set up its drawer with zero rows.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        helper.getWritableDatabase().delete("authors", null, null);
        helper.close();
        CategroyActivity authors = start(CategroyActivity.class, null);
        assertEquals(0, ((ListView) authors.findViewById(R.id.list)).getChildCount());
        assertNotNull(authors.findViewById(R.id.nav_view));
    }

    @Test
    public void quoteListPagesAndOpensQuotes() {
        // Clears CloseGuard errors left by earlier tests, so the cursor check at the end sees only
        // leaks from this test's page loads.
        ShadowCloseGuard.reset();
        StatusActivity all = list(1, null);
        // The 22 quotes run by qu_web_id descending. Page 1 holds 15 rows starting at Q22, and
        // page 2 holds 22 - 15 = 7 starting at Q7. Previous is hidden on the first page and next
        // is hidden on the last.
        assertPage(all, 15, "Page 1 of 2", Q22, View.INVISIBLE, View.VISIBLE);
        all.findViewById(R.id.pageNextButton).performClick();
        assertPage(all, 7, "Page 2 of 2", Q7, View.VISIBLE, View.INVISIBLE);
        all.findViewById(R.id.pagePrevButton).performClick();
        assertPage(all, 15, "Page 1 of 2", Q22, View.INVISIBLE, View.VISIBLE);

        // Quick navigation: Dismiss keeps the page, choosing "Page 2" goes there.
        all.findViewById(R.id.textPageCount).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the looper so any work posted by the dialog button has run before the page is
        // checked.
        idle();
        assertFalse(dialog.isShowing());
        assertPage(all, 15, "Page 1 of 2", Q22, View.INVISIBLE, View.VISIBLE);
        all.findViewById(R.id.textPageCount).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView pages = dialog.getListView();
        pages.performItemClick(pages.getAdapter().getView(1, null, pages), 1, 1);
        idle();
        assertFalse(dialog.isShowing());
        assertPage(all, 7, "Page 2 of 2", Q7, View.VISIBLE, View.INVISIBLE);

        // First tap goes through the interstitial's close, the second straight to the quote.
        clickRow(all, 1);
        Intent view = next(all);
        assertEquals(StatusViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("6", view.getStringExtra("QuoteId"));
        assertEquals(1, view.getIntExtra("quotesType", 0));
        assertEquals(2, view.getIntExtra("mPageIndx", 0));
        assertEquals(1, view.getIntExtra("mItemIndx", -1));
        assertEquals(2, view.getIntExtra("Pos", 0));
        assertEquals(2, view.getIntExtra("mTotalPages", 0));
        clickRow(all, 0);
        assertEquals("7", next(all).getStringExtra("QuoteId"));

        StatusActivity favourites = list(2, null);
        assertPage(favourites, 3, "Page 1 of 1", Q20, View.INVISIBLE, View.INVISIBLE);

        StatusActivity author = list(3, "101");
        // Author 101 has 16 quotes, the count the author list shows for one author. That gives 15
        // rows on page 1 from Q16 and 16 - 15 = 1 row on page 2, Q1.
        assertPage(author, 15, "Page 1 of 2", Q16, View.INVISIBLE, View.VISIBLE);
        author.findViewById(R.id.pageNextButton).performClick();
        assertPage(author, 1, "Page 2 of 2", Q1, View.VISIBLE, View.INVISIBLE);
        clickRow(author, 0);
        Intent authorView = next(author);
        assertEquals("1", authorView.getStringExtra("QuoteId"));
        // The view screen receives the author under mAuthorId, a different key from the AuthorId
        // the list reads.
        assertEquals("101", authorView.getStringExtra("mAuthorId"));

        // Offset 5000 asks for all the quotes; no page load leaves a cursor open.
        QuoteDatabase db = new QuoteDatabase(RuntimeEnvironment.getApplication());
        db.ensureOpen();
        Cursor everything = db.getQuotesRange(5000, 15);
        assertEquals(22, everything.getCount());
        everything.close();
        db.close();
        // Only errors whose message mentions Cursor fail the test. String.valueOf turns a null
        // message into "null", so contains() cannot throw.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(String.valueOf(open.getMessage()), String.valueOf(open.getMessage()).contains("Cursor"));
        }
    }

    @Test
    public void quoteViewStepsAcrossPagesAndStopsAtTheEnds() {
        // Row 14 is the last row of author 101's first page, the 15th of 16 quotes, so the next
        // tap must cross onto page 2 to reach Q1.
        StatusViewActivity view = openView(list(3, "101"), 14);
        assertQuote(view, "15 / 16", Q2);
        view.findViewById(R.id.nextButton).performClick();
        assertQuote(view, "16 / 16", Q1);
        // Past the last quote a toast appears, and the quote and counter stay the same.
        view.findViewById(R.id.nextButton).performClick();
        assertEquals("End of List", ShadowToast.getTextOfLatestToast());
        assertQuote(view, "16 / 16", Q1);
        // One step back from 16 / 16 returns from page 2 to the last row of page 1.
        view.findViewById(R.id.PrevioustButton).performClick();
        assertQuote(view, "15 / 16", Q2);
        // Fourteen steps back from 15 / 16 land on 1 / 16, the first row of page 1.
        for (int i = 0; i < 14; i++) view.findViewById(R.id.PrevioustButton).performClick();
        assertQuote(view, "1 / 16", Q16);
        view.findViewById(R.id.PrevioustButton).performClick();
        assertEquals("Start of List", ShadowToast.getTextOfLatestToast());
        assertQuote(view, "1 / 16", Q16);
    }

    @Test
    public void starAddsAndRemovesFavourites() {
        // Row 0 of the full list is quote 22. favourite() returns "1" when a quote is starred and
        // an empty string when it is not.
        StatusViewActivity view = openView(list(1, null), 0);
        assertStar(view, R.drawable.star_off);
        view.findViewById(R.id.star).performClick();
        assertStar(view, R.drawable.star_on);
        assertEquals("1", favourite("22"));
        view.findViewById(R.id.star).performClick();
        assertStar(view, R.drawable.star_off);
        assertEquals("", favourite("22"));
        // Outside the favourites list, unstarring leaves the quote screen open.
        assertFalse(view.isFinishing());

        // Unstarring inside the favourites list reopens that list without the quote.
        StatusViewActivity fav = openView(list(2, null), 0);
        // The favourites are Q20, Q17 and Q3 in that order, so removing quote 20 leaves 2 rows,
        // Q17 then Q3.
        assertQuote(fav, "1 / 3", Q20);
        assertStar(fav, R.drawable.star_on);
        fav.findViewById(R.id.star).performClick();
        assertTrue(fav.isFinishing());
        assertEquals("", favourite("20"));
        Intent reopen = next(fav);
        assertEquals(StatusActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(2, reopen.getIntExtra("quotesType", 0));
        StatusActivity favourites = start(StatusActivity.class, reopen);
        assertPage(favourites, 2, "Page 1 of 1", Q17, View.INVISIBLE, View.INVISIBLE);
        assertEquals(Q3, rowText(favourites, 1));
    }

    @Test
    public void shareAndCopySendTheQuoteShown() {
        // Steps to the second favourite first, so the checks show that share and copy use the
        // quote now shown, not the one the screen opened on.
        StatusViewActivity view = openView(list(2, null), 0);
        view.findViewById(R.id.nextButton).performClick();
        assertQuote(view, "2 / 3", Q17);

        view.findViewById(R.id.share).performClick();
        Intent share = next(view);
        // The send Intent is started as it is, not wrapped in a chooser, since next() returns
        // ACTION_SEND directly.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Q17, share.getStringExtra(Intent.EXTRA_TEXT));

        view.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = view.getSystemService(ClipboardManager.class);
        assertEquals(Q17, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Status Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesWhereBackTargetSays() {
        // With backTarget 1, back from a list goes to the author screen with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes the list. With backTarget 2, it goes to
        // ListStatusActivity.
        StatusActivity list = list(3, "101");
        AppConfig.backTarget = 1;
        list.onBackPressed();
        Intent back = next(list);
        assertEquals(CategroyActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(list.isFinishing());

        StatusActivity favourites = list(2, null);
        AppConfig.backTarget = 2;
        favourites.onBackPressed();
        assertEquals(ListStatusActivity.class.getName(), next(favourites).getComponent().getClassName());

        clickRow(favourites, 0);
        Intent viewIntent = next(favourites);
        StatusViewActivity view = start(StatusViewActivity.class, viewIntent);
        // The quote screen's back also follows backTarget. While it is still 2, back reopens the
        // favourites list with quotesType 2.
        view.onBackPressed();
        back = next(view);
        assertEquals(StatusActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("quotesType", 0));

        AppConfig.backTarget = 1;
        // The same Intent starts a second quote screen, so only backTarget differs between the two
        // back presses.
        view = start(StatusViewActivity.class, viewIntent);
        view.onBackPressed();
        assertEquals(CategroyActivity.class.getName(), next(view).getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible. The
        // looper is then drained so that work posted during startup has run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static StatusActivity list(int quotesType, String authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusActivity.class)
                .putExtra("quotesType", quotesType);
        if (authorId != null) intent.putExtra("AuthorId", authorId);
        return start(StatusActivity.class, intent);
    }

    private static StatusViewActivity openView(StatusActivity list, int row) {
        clickRow(list, row);
        return start(StatusViewActivity.class, next(list));
    }

    private static void clickRow(StatusActivity activity, int row) {
        ListView list = activity.findViewById(R.id.list);
        // Builds the row view through the adapter instead of taking a laid-out child, so any row
        // position can be clicked. Position and id are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static String rowText(StatusActivity activity, int row) {
        ListView list = activity.findViewById(R.id.list);
        return text(list.getAdapter().getView(row, null, list), R.id.text);
    }

    private static void assertPage(StatusActivity activity, int rows, String page, String first,
                                   int prev, int next) {
        // Rows are counted from the adapter, so a page is measured by what was loaded rather than
        // by what fits on screen.
        assertEquals(rows, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(page, text(activity.getWindow().getDecorView(), R.id.textPageCount));
        assertEquals(first, rowText(activity, 0));
        assertEquals(prev, activity.findViewById(R.id.pagePrevButton).getVisibility());
        assertEquals(next, activity.findViewById(R.id.pageNextButton).getVisibility());
    }

    private static void assertQuote(StatusViewActivity view, String counter, String quote) {
        View screen = view.getWindow().getDecorView();
        assertEquals(counter, text(screen, R.id.textQuoteIndx));
        assertEquals(quote, text(screen, R.id.text));
    }

    private static void assertStar(StatusViewActivity view, int drawable) {
        ImageView star = view.findViewById(R.id.star);
        // The shadow records which drawable resource the image came from, so star_on and star_off
        // can be told apart.
        assertEquals(drawable, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String favourite(String quoteId) {
        // Opens its own QuoteDatabase to read the stored flag directly rather than through the
        // screen under test.
        QuoteDatabase db = new QuoteDatabase(RuntimeEnvironment.getApplication());
        db.ensureOpen();
        return db.getFavoriteStatus(quoteId);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next screen
        // started and a repeated call for one start fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
