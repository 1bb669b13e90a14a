/*
 * Robolectric tests that start MainActivity, open its Gujarati and Marathi screens from the
 * options menu, and check titles, stored API settings, pager and grid sizes, and the intents that
 * category and pager taps start. Each test gets its own activity from the field below, and the
 * helpers click a menu item or grid cell, then drain the main looper so posted work runs before
 * the asserts. A null next intent means the tap has not started a screen yet. The last test drives
 * CustomViewPagerAdapter by hand to check how a page cuts long text.
 */
package com.renredor.urdujokesdpstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.adapterData.CustomViewPagerAdapter;
import com.renredor.urdujokesdpstatus.fragmentData.ImageFragment;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.Constant;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start and the two joke screens that its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for every test, so each test starts from a freshly created,
     * started and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private void open(int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        // Runs the main looper's queued work, so the fragment switch and any ad callbacks posted
        // to the main thread finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapCategory(int position) {
        GridView grid = activity.findViewById(R.id.categoryList);
        // The row id argument is simply the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Takes the intent off the shadow's queue, or returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnTheImageScreenWithTheApiSettingsStored() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ImageFragment);
        assertEquals(activity.getString(R.string.images), activity.getTitle().toString());
        // Startup stores the key and base URL from Constant in Prefrence.
        assertEquals(Constant.KEY, Prefrence.getTocken(activity));
        assertEquals(Constant.WEB_URL, Prefrence.getMainApiWebService(activity));
    }

    @Test
    public void keepsAStoredApiUrl() {
        Prefrence.setMainApiWebService(activity, "http://127.0.0.1:1/");
        // A second startup with a URL already stored must leave it alone, and both activities read
        // the same stored preferences.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("http://127.0.0.1:1/", Prefrence.getMainApiWebService(activity));
    }

    @Test
    public void gujaratiScreenOpensACategoryAtOnceOnOddAndAfterTheAdChainOnEvenPositions() {
        open(R.id.nav_gujarati);
        assertEquals(activity.getString(R.string.gujarati), activity.getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        GridView grid = activity.findViewById(R.id.categoryList);
        assertEquals(4, grid.getAdapter().getCount());

        // Category ids run one above the grid position: position 1 gives catid 2 and position 0
        // gives catid 1.
        Intent odd = tapCategory(1);
        assertEquals(JokesDataActivity.class.getName(), odd.getComponent().getClassName());
        assertEquals("isCategory", odd.getStringExtra("mode"));
        assertEquals("gujarati", odd.getStringExtra("type"));
        assertEquals(2, odd.getIntExtra("catid", 0));
        assertEquals(((TextView) grid.getChildAt(1).findViewById(R.id.CatName)).getText(), odd.getStringExtra("category"));

        // An even position starts nothing at once.
        assertNull(tapCategory(0));
        // Advancing the looper clock by 100 ms lets the ad chain fail through, after which the
        // even tap's screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent even = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, even.getIntExtra("catid", 0));
        assertEquals("gujarati", even.getStringExtra("type"));
    }

    @Test
    public void theGujaratiGridKeepsOneEntryACategoryWhenItsViewIsMadeAgain() {
        open(R.id.nav_gujarati);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detaching and attaching the fragment destroys and rebuilds its view, so a grid filled
        // again on each rebuild would show more than 4 entries.
        activity.getSupportFragmentManager().beginTransaction().detach(screen).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(screen).commitNow();
        assertEquals(4, ((GridView) activity.findViewById(R.id.categoryList)).getAdapter().getCount());
    }

    @Test
    public void marathiScreenShowsThePagerWhenTheNativeAdFails() {
        open(R.id.nav_marathi);
        // The native ad reports a failure through the looper, and the screen then hides the ad
        // group and shows the pager.
        assertEquals(View.GONE, activity.findViewById(R.id.fbadgrp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPagerParent).getVisibility());
        assertTrue(((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount() > 0);

        Intent odd = tapCategory(1);
        assertEquals("marathi", odd.getStringExtra("type"));
        assertEquals(2, odd.getIntExtra("catid", 0));
    }

    @Test
    public void aPagerTapOpensTheJokeDetailAtThatJoke() {
        open(R.id.nav_gujarati);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Prefrence.setHomejclubInterstial(activity, 0);
        // Child 1 is the second page view the pager holds, which need not be joke 1, so the test
        // finds the joke through the intent's id extra.
        TextView page = pager.getChildAt(1).findViewById(R.id.messageTextView);
        page.performClick();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(JokeDataActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("qteday", i.getStringExtra("mode"));
        ArrayList<JokeModel> array = (ArrayList<JokeModel>) i.getSerializableExtra("array");
        assertEquals(5, array.size());
        JokeModel tapped = array.get(i.getIntExtra("id", -1));
        // The page shows a cut text ending in " ...", so only its start has to match the full
        // quote.
        assertTrue(tapped.getQuote().startsWith(page.getText().toString().replace(" ...", "")));
        assertEquals(tapped.getName(), i.getStringExtra("catname"));
    }

    @Test
    public void aPageCutsALongJokeTo130CharactersAndShowsItsCategory() {
        ArrayList<JokeModel> jokes = new ArrayList<>();
        for (String text : new String[]{"x".repeat(131), "short"}) {
            JokeModel joke = new JokeModel();
            joke.setQuote(text);
            joke.setName("cat");
            jokes.add(joke);
        }
        // Builds the adapter alone, outside any screen, to test page building.
        CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(activity, jokes, activity);
        LinearLayout container = new LinearLayout(activity);
        View longPage = (View) adapter.instantiateItem(container, 0);
        View shortPage = (View) adapter.instantiateItem(container, 1);
        // 131 characters are cut to the first 130 plus " ...", while the 5-character "short" is
        // shown as is.
        assertEquals("x".repeat(130) + " ...", ((TextView) longPage.findViewById(R.id.messageTextView)).getText().toString());
        assertEquals("short", ((TextView) shortPage.findViewById(R.id.messageTextView)).getText().toString());
        assertEquals("cat", ((TextView) shortPage.findViewById(R.id.messageTextView2)).getText().toString());
    }
}
