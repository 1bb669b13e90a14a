/*
 * Writes the app's stored API settings, then hosts one screen at a time in R.id.container. Menu
 * picks for the three content screens swap the fragment in place. Favourites and all jokes instead
 * start JokesDataActivity with a mode and a title string.
 */
package com.renredor.urdujokesdpstatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.renredor.urdujokesdpstatus.fragmentData.GujaratiJokeFrament;
import com.renredor.urdujokesdpstatus.fragmentData.ImageFragment;
import com.renredor.urdujokesdpstatus.fragmentData.MarathiJokesFragment;
import com.renredor.urdujokesdpstatus.utilData.Constant;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;

/**
 * The app's start: stores the image API's token and base URL, opens on the image screen, and lets
 * the menu switch to the Gujarati and Marathi screens or open the favourites and all-jokes lists.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is written on every launch, so a changed Constant.KEY takes effect at once.
        Prefrence.setTocken(this, Constant.KEY);
        // A stored URL stays, so a run can point the app at another server.
        if (Prefrence.getMainApiWebService(this) == null) {
            Prefrence.setMainApiWebService(this, Constant.WEB_URL);
        }
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the shown screen itself; replacing it
        // here would drop that screen and its state.
        if (savedInstanceState == null) {
            showScreen(new ImageFragment());
        }
    }

    private void showScreen(Fragment screen) {
        // replace removes whatever screen the container holds; commit schedules the change on the
        // main thread rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
    }

    /**
     * mode chooses which list JokesDataActivity loads, as in its tests' isFavorite, allQuotes and
     * isCategory; the title resource is resolved here and sent as a string.
     */
    private void openJokes(String mode, int title) {
        Intent i = new Intent(this, JokesDataActivity.class);
        i.putExtra("mode", mode);
        i.putExtra("category", getString(title));
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_gujarati:
                showScreen(new GujaratiJokeFrament());
                return true;
            case R.id.nav_marathi:
                showScreen(new MarathiJokesFragment());
                return true;
            case R.id.nav_images:
                showScreen(new ImageFragment());
                return true;
            case R.id.nav_favourites:
                openJokes("isFavorite", R.string.title_activity_jclubfavorites);
                return true;
            case R.id.nav_all_jokes:
                openJokes("allQuotes", R.string.all_jokes);
                return true;
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
