/*
 * Robolectric tests of DataBaseHandler on the bundled jcluburdujokes.db. Each test opens a handler
 * whose first open copies the bundled file into the app's database path. The tests then check
 * favourites written by updateQuote, replacement of an older file, paging and filtering through
 * the SQL tail the query methods take, category lookups, random picks and search. Counts such as
 * 63 jokes and 56 in Gujarati category 1 are those of the bundled data.
 */
package com.renredor.urdujokesdpstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renredor.urdujokesdpstatus.modelData.CategoryData;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.DataBaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private DataBaseHandler db;

    @Before
    public void copyDatabase() {
        db = new DataBaseHandler(ctx);
        db.openDataBase();
    }

    private static List<Integer> ids(List<JokeModel> jokes) {
        List<Integer> ids = new ArrayList<>();
        for (JokeModel j : jokes) ids.add(j.getID());
        return ids;
    }

    @Test
    public void copiesTheBundledDatabaseOnlyOnFirstUse() {
        assertTrue(ctx.getDatabasePath("jcluburdujokes.db").exists());
        // getAllJokes takes an SQL tail for its query, so " LIMIT 1" yields the first joke row.
        JokeModel joke = db.getAllJokes(" LIMIT 1").get(0);
        joke.setFav("1");
        // updateQuote returns the number of rows it changed: 1 here, 0 for an id that matches
        // none.
        assertEquals(1, db.updateQuote(joke));

        // A second open must find the file already there and keep it; copying again would lose the
        // favourite just set.
        DataBaseHandler again = new DataBaseHandler(ctx);
        again.openDataBase();
        assertEquals(Collections.singletonList(joke.getID()), ids(again.getFavorites()));
    }

    @Test
    public void favouritesFollowUpdateQuote() {
        assertTrue(db.getFavorites().isEmpty());
        JokeModel joke = db.getAllJokes(" LIMIT 1").get(0);
        joke.setFav("1");
        db.updateQuote(joke);
        JokeModel fav = db.getFavorites().get(0);
        assertEquals(Arrays.asList(joke.getID(), joke.getQuote(), joke.getCategory()),
                Arrays.asList(fav.getID(), fav.getQuote(), fav.getCategory()));
        joke.setFav("0");
        db.updateQuote(joke);
        assertTrue(db.getFavorites().isEmpty());

        // No row has id -1, so nothing changes and 0 comes back.
        joke.setID(-1);
        assertEquals(0, db.updateQuote(joke));
    }

    @Test
    public void markingAFavouriteKeepsTheJokesAuthor() {
        JokeModel joke = db.getAllJokes(" LIMIT 1").get(0);
        db.getWritableDatabase().execSQL("INSERT INTO author(name) VALUES ('An author')");
        // getFavorites fills the name from the quote's author_name, so marking a favourite must
        // leave that column alone.
        db.getWritableDatabase().execSQL("UPDATE quote SET author_name = 'An author' WHERE _id = " + joke.getID());
        joke.setFav("1");
        db.updateQuote(joke);
        assertEquals("An author", db.getFavorites().get(0).getName());
    }

    @Test
    public void anOlderDatabaseIsReplacedByTheBundledOne() {
        JokeModel joke = db.getAllJokes(" LIMIT 1").get(0);
        joke.setFav("1");
        db.updateQuote(joke);
        db.getWritableDatabase().execSQL("CREATE TABLE older_data (x)"); // an older schema
        // Version 4 is below the bundled file's 5, so the next open replaces the whole file: the
        // favourite and the extra table go, and 63 jokes come back.
        db.getWritableDatabase().setVersion(4);
        db.close();

        DataBaseHandler updated = new DataBaseHandler(ctx);
        updated.openDataBase();
        assertTrue(updated.getFavorites().isEmpty());
        assertEquals(63, updated.getAllJokes("").size());
        assertEquals(5, updated.getWritableDatabase().getVersion());
        assertEquals("ok", updated.getWritableDatabase().compileStatement("PRAGMA integrity_check").simpleQueryForString());
    }

    @Test
    public void pagesFollowOneAnother() {
        List<Integer> first = ids(db.getGujaratiData(1, " LIMIT 50"));
        // SQLite reads LIMIT 50,50 as skip 50, take 50: with 56 jokes in category 1 the pages hold
        // 50 and 6, with no id in both.
        List<Integer> rest = ids(db.getGujaratiData(1, " LIMIT 50,50"));
        assertEquals(50, first.size());
        assertEquals(6, rest.size()); // category 1 holds 56 jokes
        assertTrue(Collections.disjoint(first, rest));
    }

    @Test
    public void categoryIdFiltersAndZeroMeansAll() {
        int total = 0;
        for (CategoryData c : db.getcategoryTitles("cat_marathi")) {
            List<JokeModel> jokes = db.getMarathiData(c.getId(), "");
            assertFalse(jokes.isEmpty());
            for (JokeModel j : jokes) assertEquals(c.getName(), j.getName());
            total += jokes.size();
        }
        // Category 0 returns every joke; its count equals the per-category sum only if each joke
        // has exactly one category.
        assertEquals(total, db.getMarathiData(0, "").size());
    }

    @Test
    public void categoryTitlesAndRandomJokesCarryTheirCategory() {
        List<CategoryData> titles = db.getcategoryTitles("cat_gujrati");
        Map<Integer, String> names = new HashMap<>();
        for (CategoryData c : titles) {
            names.put(c.getId(), c.getName());
            assertEquals("gujjujokes", c.getFileName());
        }
        // Small Integer keys hash to themselves, so this HashMap yields 1 to 4 in ascending order
        // and the list comparison holds.
        assertEquals(Arrays.asList(1, 2, 3, 4), new ArrayList<>(names.keySet()));
        assertEquals("રમુજી ટુચકા", names.get(1));

        Map<Integer, JokeModel> all = new HashMap<>();
        for (JokeModel j : db.getGujaratiData(0, "")) all.put(j.getID(), j);
        // Each of the 5 random jokes is looked up by id in the full list, so its text and category
        // name must match the stored row.
        List<JokeModel> random = db.getdbRandomData("gujrati_jokes_data", "cat_gujrati");
        assertEquals(5, random.size());
        for (JokeModel j : random) {
            assertEquals(all.get(j.getID()).getQuote(), j.getQuote());
            assertEquals(all.get(j.getID()).getName(), j.getName());
            assertTrue(names.containsValue(j.getName()));
        }
    }

    @Test
    public void searchFiltersByTextAndCategory() {
        String word = "डॉक्टर", category = "पति पत्नी जोक्स"; // "doctor" is also in two husband-wife jokes
        List<Integer> withWord = new ArrayList<>(), inCategory = new ArrayList<>();
        for (JokeModel j : db.getAllJokes("")) {
            if (!j.getQuote().contains(word)) continue;
            withWord.add(j.getID());
            if (category.equals(j.getCategory())) inCategory.add(j.getID());
        }
        // The category must drop some but not all matches, or the two searches could not be told
        // apart.
        assertTrue(inCategory.size() > 0 && inCategory.size() < withWord.size());
        // Lists compare in order, so both searches must return rows in getAllJokes order.
        assertEquals(withWord, ids(db.getAllJokesDataSearch(word)));
        assertEquals(inCategory, ids(db.getSearchJokesByCategory(category, word)));
    }
}
