/*
 * Tests the joke list screen in its modes: a category page, all jokes, favourites and search, plus
 * row taps, the back and up keys and the banner fallback. Lists load 50 rows at a time, and a
 * footer row loads the next 50; rows() leaves that footer out. Row taps and back presses go
 * through the interstitial counter stored by Prefrence, which decides whether an ad turn delays
 * the next step.
 */
package com.renredor.urdujokesdpstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.DataBaseHandler;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JokesDataActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private DataBaseHandler db;

    @Before
    public void setUp() {
        // The screens before the list copy the bundled database; the load-more task runs inline.
        db = new DataBaseHandler(ctx);
        db.openDataBase();
        // The AsyncTask's background work then runs on the calling thread, so a load-more finishes
        // within the click; idling the looper runs what it posts back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private JokesDataActivity open(String mode, String type, int catid) {
        Intent i = new Intent(ctx, JokesDataActivity.class).putExtra("mode", mode)
                .putExtra("category", "Title").putExtra("catid", catid);
        if (type != null) i.putExtra("type", type);
        JokesDataActivity a = Robolectric.buildActivity(JokesDataActivity.class, i).setup().get();
        // Duration zero runs tasks already posted without moving the clock forward.
        idle(0);
        return a;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.quotesList);
    }

    private static int rows(Activity a) {
        return list(a).getCount() - list(a).getFooterViewsCount();
    }

    private static void loadMore(Activity a) {
        ListView l = list(a);
        // The last position is the footer; a footer view taken from the adapter still carries the
        // click that loads the next page.
        l.getAdapter().getView(l.getCount() - 1, null, l).performClick();
        idle(0);
    }

    private static List<Integer> ids(List<JokeModel> jokes) {
        List<Integer> ids = new ArrayList<>();
        for (JokeModel j : jokes) ids.add(j.getID());
        return ids;
    }

    @Test
    public void categoryListLoadsMoreOnFooterClick() {
        JokesDataActivity a = open("isCategory", "gujarati", 1);
        assertEquals(50, rows(a));
        loadMore(a);
        assertEquals(56, rows(a)); // gujrati_jokes_data holds 56 rows of category 1
    }

    @Test
    public void allJokesListLoadsMoreOnFooterClick() {
        JokesDataActivity a = open("allQuotes", null, 0);
        assertEquals(50, rows(a));
        loadMore(a);
        // 63 is the 50 first rows plus the remaining 13.
        assertEquals(63, rows(a));
        List<JokeModel> shown = new ArrayList<>();
        for (int p = 0; p < 63; p++) shown.add((JokeModel) list(a).getItemAtPosition(p));
        // Pages must join without gaps or repeats, in getAllJokes order.
        assertEquals(ids(db.getAllJokes("")), ids(shown));
    }

    @Test
    public void favouritesListShowsMarkedJokesOrTheEmptyImage() {
        JokesDataActivity a = open("isFavorite", null, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.NoQuotes).getVisibility());
        assertEquals(0, rows(a));
        // An empty list shows the empty image and no footer.
        assertEquals(0, list(a).getFooterViewsCount());

        JokeModel joke = db.getAllJokes(" LIMIT 1").get(0);
        joke.setFav("1");
        db.updateQuote(joke);
        // The list is read when the screen opens, so it is opened again after marking.
        a = open("isFavorite", null, 0);
        assertEquals(View.GONE, a.findViewById(R.id.NoQuotes).getVisibility());
        assertEquals(1, rows(a));
        View row = list(a).getAdapter().getView(0, null, list(a));
        assertEquals(joke.getQuote(), ((TextView) row.findViewById(R.id.txtJoke)).getText().toString());

        // Favourites have no search of their own: typing keeps the marked joke in the list.
        a.searchView.setQuery("x", false);
        assertEquals(1, rows(a));
    }

    @Test
    public void searchNarrowsTheListToMatchingJokes() {
        JokesDataActivity a = open("allQuotes", null, 0);
        String word = "टीचर"; // "teacher": only in school jokes
        a.searchView.setQuery(word, false);
        List<JokeModel> shown = new ArrayList<>();
        for (int p = 0; p < rows(a); p++) shown.add((JokeModel) list(a).getItemAtPosition(p));
        List<Integer> want = new ArrayList<>();
        for (JokeModel j : db.getAllJokes("")) if (j.getQuote().contains(word)) want.add(j.getID());
        // Fewer than 50 matches means the whole result fits one page, so every match must be
        // shown.
        assertTrue(want.size() > 0 && want.size() < 50);
        assertEquals(want, ids(shown));
    }

    private static void assertOpensDetail(JokesDataActivity a, int position) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JokeDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(position, next.getIntExtra("id", -1));
        // Only the loaded first page exists, so all 50 rows are sent.
        assertEquals(50, ((ArrayList<?>) next.getSerializableExtra("array")).size());
        assertEquals(((JokeModel) list(a).getItemAtPosition(position)).getName(), next.getStringExtra("catname"));
        assertEquals("", next.getStringExtra("mode"));
    }

    @Test
    public void oddRowTapOpensTheDetailScreen() {
        JokesDataActivity a = open("allQuotes", null, 0);
        // An odd position opens the detail screen at once.
        list(a).performItemClick(null, 1, 1);
        assertOpensDetail(a, 1);
    }

    @Test
    public void evenRowTapOpensTheDetailScreenAfterTheAdChain() {
        JokesDataActivity a = open("allQuotes", null, 0);
        list(a).performItemClick(null, 2, 2);
        // An even position goes through the ad chain first, so nothing has started yet; with no ad
        // loaded, 200 ms of idling lets the chain finish.
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(200);
        assertOpensDetail(a, 2);
        // The tap advanced the stored counter to 1.
        assertEquals(1, Prefrence.getHomejclubInterstial(ctx));
    }

    @Test
    public void aTapDeepInALongListSendsTheRowsAroundItOnly() {
        JokesDataActivity a = open("allQuotes", null, 0);
        loadMore(a);
        // Position 61 of 63: the sent window holds at most 50 rows around it, and the sent index
        // must point at the same joke.
        list(a).performItemClick(null, 61, 61);
        Intent next = shadowOf(a).getNextStartedActivity();
        ArrayList<?> sent = (ArrayList<?>) next.getSerializableExtra("array");
        assertTrue(sent.size() <= 50);
        assertEquals(((JokeModel) list(a).getItemAtPosition(61)).getID(),
                ((JokeModel) sent.get(next.getIntExtra("id", -1))).getID());
    }

    @Test
    public void backLeavesAtOnceOffTheAdTurn() {
        Prefrence.setHomejclubInterstial(ctx, 0);
        JokesDataActivity a = open("allQuotes", null, 0);
        // With the counter at 0, back is off the ad turn: the screen finishes at once and the
        // counter moves to 1.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, Prefrence.getHomejclubInterstial(ctx));
    }

    @Test
    public void backOnTheAdTurnLeavesAfterTheAdChain() {
        Prefrence.setHomejclubInterstial(ctx, 2);
        JokesDataActivity a = open("allQuotes", null, 0);
        // At 2, back is on the ad turn: the screen stays until the ad chain ends.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        idle(200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void upArrowGoesBack() {
        JokesDataActivity a = open("allQuotes", null, 0);
        // android.R.id.home is the up arrow in the action bar.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedBannersFallBackToStartApp() {
        JokesDataActivity a = open("allQuotes", null, 0);
        // In the test both banner loads fail, so both banner containers stay hidden and the
        // fallback banner shows.
        assertEquals(View.GONE, a.findViewById(R.id.layAdsQuotes).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.startAppBanner1).getVisibility());
    }
}
