/*
 * Tests the single-joke screen with short lists read from the bundled database. Stepping stops at
 * both ends of the list, the favourite button toggles the stored flag and its label, and jokes
 * without a category get no button.
 */
package com.renredor.urdujokesdpstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.DataBaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JokeDataActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private DataBaseHandler db;

    @Before
    public void copyDatabase() {
        db = new DataBaseHandler(ctx);
        db.openDataBase();
    }

    /**
     * The extras mirror what the list screen sends, with catname becoming the title.
     */
    private JokeDataActivity open(ArrayList<JokeModel> jokes, int id) {
        Intent i = new Intent(ctx, JokeDataActivity.class).putExtra("id", id)
                .putExtra("array", jokes).putExtra("catname", "Jokes").putExtra("mode", "");
        return Robolectric.buildActivity(JokeDataActivity.class, i).setup().get();
    }

    private static String shown(Activity a) {
        return ((TextView) a.findViewById(R.id.txtJoke)).getText().toString();
    }

    /**
     * Checks the database, not the model, so the test sees what updateQuote stored.
     */
    private static boolean isFavourite(DataBaseHandler db, JokeModel joke) {
        for (JokeModel f : db.getFavorites()) if (f.getID() == joke.getID()) return true;
        return false;
    }

    @Test
    public void showsTheChosenJokeAndStepsWithinTheList() {
        ArrayList<JokeModel> jokes = db.getAllJokes(" LIMIT 3");
        // Opening at index 1 of 3 lets both directions reach their end.
        JokeDataActivity a = open(jokes, 1);
        assertEquals(jokes.get(1).getQuote(), shown(a));
        assertEquals("Jokes", a.getTitle().toString());

        View next = a.findViewById(R.id.btnNext), prev = a.findViewById(R.id.btnPrev);
        next.performClick();
        assertEquals(jokes.get(2).getQuote(), shown(a));
        next.performClick();
        // Next at the last index does nothing; the third joke stays.
        assertEquals(jokes.get(2).getQuote(), shown(a));
        prev.performClick();
        prev.performClick();
        assertEquals(jokes.get(0).getQuote(), shown(a));
        prev.performClick();
        // Prev at index 0 likewise keeps the first joke.
        assertEquals(jokes.get(0).getQuote(), shown(a));
    }

    @Test
    public void favouriteButtonMarksAndUnmarksTheJoke() {
        ArrayList<JokeModel> jokes = db.getAllJokes(" LIMIT 3");
        JokeDataActivity a = open(jokes, 0);
        TextView fav = a.findViewById(R.id.btnFav);
        assertEquals(a.getString(R.string.add_favourite), fav.getText().toString());

        // The first click stores fav 1 and relabels the button; the second stores 0 and restores
        // the label.
        fav.performClick();
        assertTrue(isFavourite(db, jokes.get(0)));
        assertEquals(a.getString(R.string.remove_favourite), fav.getText().toString());
        fav.performClick();
        assertFalse(isFavourite(db, jokes.get(0)));
        assertEquals(a.getString(R.string.add_favourite), fav.getText().toString());
    }

    @Test
    public void jokesOutsideTheQuoteTableHaveNoFavouriteButton() {
        // Gujarati rows carry a null category, which hides the button.
        JokeDataActivity a = open(db.getGujaratiData(1, " LIMIT 2"), 0);
        assertEquals(View.GONE, a.findViewById(R.id.btnFav).getVisibility());
    }
}
