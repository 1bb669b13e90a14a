/*
 * Shows a scrollable list of jokes or similar entries read from the local database, chosen by the
 * "mode", "type", "category" and "catid" extras of the starting intent. onCreate fills the shared
 * list imagejokeArry once, with up to 50 rows, and binds it through JokesAdapter. Later the footer
 * button, the search box and the load-more task refill or extend that same list. Tapping a row or
 * leaving the screen may first show a full-screen ad, tried in the order AdMob, Facebook,
 * StartApp, and only then opens JokeDataActivity or finishes. A stored preference counter, bumped
 * by both row taps and back presses, decides when leaving shows an ad.
 */
package com.renredor.urdujokesdpstatus;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.renredor.urdujokesdpstatus.adapterData.JokesAdapter;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.DataBaseHandler;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

public class JokesDataActivity extends AppCompatActivity {
    DataBaseHandler db;
    /**
     * Single backing list for the adapter; every loader appends to or clears this same instance,
     * so the adapter shows the changes once it is set on the list again.
     */
    private ArrayList<JokeModel> imagejokeArry = new ArrayList<JokeModel>();
    private JokesAdapter adapter;
    AdView adView1;
    private ListView dataList;
    private String categoryname,Activitytype,Conttype;
    private ImageView noQuotes;
    /**
     * count is the row offset for paging, starting at 0 and raised by 50 before each extra page;
     * catid is the numeric category from the intent.
     */
    private int count,catid;
    private RewardedVideoAd mwitRewardedVideoAd;
    private MyApplication admobjclubcatApp;
    private InterstitialAd mwitInterstitial;
    SearchView searchView;
    Toolbar toolbar;
    /**
     * Delay in milliseconds before an interstitial is tried after a tap or a back press.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    /**
     * StartApp ad kept for the whole activity, used as the last fallback when neither
     * application-level interstitial is loaded.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jokesdata);


        toolbar = findViewById(R.id.toolbar);
        // getExtras() must be non-null here; the activity expects a bundle that holds at least
        // mode, plus category for the toolbar title.
        categoryname = getIntent().getExtras().getString("category");
        toolbar.setTitle(categoryname);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        admobjclubcatApp = (MyApplication) getApplication();
        // Asks the application object to set up and request interstitials now, so isAdLoaded and
        // isFbAdLoaded may already be true when a row or back is pressed.
        admobjclubcatApp.createWallAd();
        Log.d("fbpradipinte","i="+Prefrence.getHomejclubInterstial(getApplicationContext()));

        admobjclubcatApp.requestNewInterstitial();
        admobjclubcatApp.requestNewFbInterstitial();

        db = new DataBaseHandler(this);
        db.openDataBase();
        noQuotes = findViewById(R.id.NoQuotes);
        // The adapter wraps imagejokeArry itself, so rows added below before setAdapter appear
        // without any copy.
        adapter = new JokesAdapter(this,
                R.layout.item_story_view, imagejokeArry,this);
        dataList = findViewById(R.id.quotesList);


        // Footer button built in code; it is attached only in the paged modes below and never for
        // favorites.
        Button loadMore = new Button(this);
        loadMore.setBackgroundResource(R.drawable.back_btn);
        loadMore.setText(getResources().getText(R.string.btn_LoadMoredata));
        loadMore.setTextColor(Color.WHITE);

        // mode is required, since every branch calls equals on it; type is read only once mode
        // equals isCategory, so other modes can omit it.
        Activitytype = getIntent().getExtras().getString("mode");
        Conttype = getIntent().getExtras().getString("type");
        // getInt returns 0 when catid is absent, and that 0 passes to the data queries unchanged.
        catid = getIntent().getExtras().getInt("catid");

        Log.d("pradcategory","c="+categoryname);
        // Each isCategory branch pulls the first page with the SQL suffix " LIMIT 50" and adds the
        // pager footer; the type string picks the query, and at most one branch matches.
        if(Activitytype.equals("isCategory") && Conttype.equals("jokes") ) {
            ArrayList<JokeModel> jokeArry = db.getJokesByCategory(categoryname," LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }

        if(Activitytype.equals("isCategory") && Conttype.equals("shayari") ) {
            ArrayList<JokeModel> jokeArry = db.getShayariData(catid," LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }

        if(Activitytype.equals("isCategory") && Conttype.equals("motivational") ) {
            ArrayList<JokeModel> jokeArry = db.getMotivationalData(catid," LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }

        if(Activitytype.equals("isCategory") && Conttype.equals("marathi") ) {
            ArrayList<JokeModel> jokeArry = db.getMarathiData(catid," LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }


        // The nonveg type reads through getShayariData with its catid, the same query the shayari
        // branch uses.
        if(Activitytype.equals("isCategory") && Conttype.equals("nonveg") ) {
            ArrayList<JokeModel> jokeArry = db.getShayariData(catid," LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }

        if(Activitytype.equals("isCategory") && Conttype.equals("gujarati") ) {
            ArrayList<JokeModel> jokeArry = db.getGujaratiData(catid," LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }


        // Author mode and allQuotes mode both load the first 50 rows from getAllJokes.
        if(Activitytype.equals("isAuthor")) {
            ArrayList<JokeModel> jokeArry = db.getAllJokes(" LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }

        // Favorites load with no limit and get no footer; an empty result reveals the NoQuotes
        // image instead.
        if(Activitytype.equals("isFavorite")) {
            toolbar.setTitle(getResources().getText(R.string.title_activity_jclubfavorites));
            ArrayList<JokeModel> jokeArry = db.getFavorites();
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            if(imagejokeArry.isEmpty()){
                noQuotes.setVisibility(View.VISIBLE);
            }
        }

        if(Activitytype.equals("allQuotes")){
            ArrayList<JokeModel> jokeArry = db.getAllJokes(" LIMIT 50");
            for (JokeModel jokeModel : jokeArry) {
                imagejokeArry.add(jokeModel);
            }
            dataList.addFooterView(loadMore);
        }



        // Binds after every branch has filled the list, so the first layout already shows the
        // loaded rows.
        dataList.setAdapter(adapter);

        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Every tap bumps the stored counter that onBackPressed also reads, so taps bring
                // the next back-press ad closer. For example, a counter at 4 plus one tap becomes
                // 5, and the next back press makes 6, a multiple of 3.
                Prefrence.setHomejclubInterstial(getApplicationContext(),Prefrence.getHomejclubInterstial(getApplicationContext())+1);
                Log.d("fbpradipinte1","i="+Prefrence.getHomejclubInterstial(getApplicationContext()));
                // Even positions take the ad path and odd positions open the detail screen at
                // once: taps at 0, 2 and 4 try an ad, while taps at 1 and 3 do not.
                if(position%2==0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The detail screen opens only from the ad's closing callback, so the
                            // user reaches it after dismissing the AdMob ad.
                            if (admobjclubcatApp.isAdLoaded()) {
                                admobjclubcatApp.displayLoadedAd();
                                // The listener goes on the application's shared AdMob
                                // interstitial, the same object the back handler also sets a
                                // listener on.
                                admobjclubcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {

                                        Intent i = new Intent(getApplicationContext(), JokeDataActivity.class);
                                        JokeModel jm = imagejokeArry.get(position);

                                        // The detail screen gets the tapped row and the rows
                                        // around it, so it can move through the same rows in
                                        // the same order.
                                        putJokes(i, position);
                                        i.putExtra("mode", "");
                                        i.putExtra("catname", jm.getName());
                                        startActivity(i);

                                    }
                                });
                            } else if (admobjclubcatApp.isFbAdLoaded()) {
                                // Facebook fallback: both dismissal and error open the detail
                                // screen, so a failed show still navigates.
                                admobjclubcatApp.showFbInterstitial();
                                admobjclubcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {

                                        Intent i = new Intent(getApplicationContext(), JokeDataActivity.class);
                                        JokeModel jm = imagejokeArry.get(position);

                                        putJokes(i, position);
                                        i.putExtra("mode", "");
                                        i.putExtra("catname", jm.getName());
                                        startActivity(i);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Intent i = new Intent(getApplicationContext(), JokeDataActivity.class);
                                        JokeModel jm = imagejokeArry.get(position);

                                        putJokes(i, position);
                                        i.putExtra("mode", "");
                                        i.putExtra("catname", jm.getName());
                                        startActivity(i);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });
                            } else{
                                // Last fallback: StartApp opens the detail screen whether its ad
                                // is hidden after showing or is never displayed.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                                        Intent i = new Intent(getApplicationContext(), JokeDataActivity.class);
                                        JokeModel jm = imagejokeArry.get(position);

                                        putJokes(i, position);
                                        i.putExtra("mode", "");
                                        i.putExtra("catname", jm.getName());
                                        startActivity(i);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                        Intent i = new Intent(getApplicationContext(), JokeDataActivity.class);
                                        JokeModel jm = imagejokeArry.get(position);

                                        putJokes(i, position);
                                        i.putExtra("mode", "");
                                        i.putExtra("catname", jm.getName());
                                        startActivity(i);
                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }
                                });
                            }
                        }
                    }, SPLASH_DISPLAY_LENGTH);

                }else{
                            Intent i = new Intent(getApplicationContext(), JokeDataActivity.class);
                            JokeModel jm = imagejokeArry.get(position);

                            putJokes(i, position);
                            i.putExtra("mode", "");
                            i.putExtra("catname", jm.getName());
                            startActivity(i);
                }
            }
        });

        // Each footer click starts a new load-more task that appends the next page of 50 rows.
        loadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new loadMoreListView().execute();
            }
        });


        // The banner area is made visible with the StartApp banner hidden, so that banner appears
        // only after both other banner networks fail.
        RelativeLayout adgrp = findViewById(R.id.adgrp);
        adgrp.setVisibility(View.VISIBLE);
        Banner startAppBanner1 = findViewById(R.id.startAppBanner1);
        startAppBanner1.hideBanner();


        // An AdMob large banner is tried first, added to layAdsQuotes before it loads.
        adView1 = new AdView(this);
        adView1.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adView1.setAdSize(AdSize.LARGE_BANNER);
        final LinearLayout layAdsQuotes = findViewById(R.id.layAdsQuotes);
        layAdsQuotes.setVisibility(View.VISIBLE);
        layAdsQuotes.addView(adView1);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);
        adView1.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // On AdMob failure its container is hidden, and a Facebook 50dp-high banner is
                // created in banner_container.
                layAdsQuotes.setVisibility(View.GONE);
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                final  LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // When Facebook also fails, its container is hidden and the StartApp
                        // banner is shown, which ends the chain.
                        adContainer.setVisibility(View.GONE);
                        startAppBanner1.showBanner();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }


                });

                // The Facebook banner loads only after its listener is attached, so an error at
                // any point reaches onError.
                adView.loadAd();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_jokes, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.search);
        // The SearchView comes from the action view of the search item in menu_jokes.
        searchView =(SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setQueryHint(getResources().getString(R.string.search));
        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change clears the list and reloads it from a fresh search. Only
                // allQuotes and isCategory have a search, so in other modes the list stays as it is.
                if (!Activitytype.equals("allQuotes") && !Activitytype.equals("isCategory")) {
                    return true;
                }
                imagejokeArry.clear();
                if(Activitytype.equals("allQuotes")) {
                    ArrayList<JokeModel> jokeArry = db.getAllJokesDataSearch(searchView.getQuery());
                    for (JokeModel jokeModel : jokeArry) {
                        imagejokeArry.add(jokeModel);
                    }
                }
                // Category search always passes the category name to getSearchJokesByCategory,
                // whatever the type extra is.
                if(Activitytype.equals("isCategory")) {
                    Bundle extras = getIntent().getExtras();
                    String searchcategory = extras.getString("category");
                    ArrayList<JokeModel> jokeArry = db.getSearchJokesByCategory(searchcategory,searchView.getQuery());
                    for (JokeModel jokeModel : jokeArry) {
                        imagejokeArry.add(jokeModel);
                    }

                }
                // Setting the adapter again redraws the list from the refilled imagejokeArry;
                // after a load-more, this is the adapter built there.
                dataList.setAdapter(adapter);
                return true;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // results already follow each change.
                return false;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so it counts toward the ad schedule;
        // every item returns true as handled.
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back increments the shared counter first and tries an ad only when the new value is a
        // multiple of 3. A counter at 2 becomes 3 and an ad is tried; a counter at 3 becomes 4 and
        // the screen closes at once.
        Prefrence.setHomejclubInterstial(getApplicationContext(),Prefrence.getHomejclubInterstial(getApplicationContext())+1);
        if(Prefrence.getHomejclubInterstial(getApplicationContext()) % 3 ==0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // finish runs from the ad's close or failure callbacks, so the activity stays
                    // until the ad is done.
                    if (admobjclubcatApp.isAdLoaded()) {
                        // Only the AdMob branch adds to the interstitial total and sets the
                        // Facebook interstitial flag to 1.
                        Prefrence.setInterstitialTotal(getApplicationContext(),Prefrence.getInterstitialTotal(getApplicationContext())+1);
                        Prefrence.setFbInterstial(getApplicationContext(),1);
                        admobjclubcatApp.displayLoadedAd();
                        admobjclubcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                            }
                        });

                    } else if (admobjclubcatApp.isFbAdLoaded()) {
                        admobjclubcatApp.showFbInterstitial();
                        admobjclubcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                finish();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                finish();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                    } else {
                        // StartApp finishes both when its ad is hidden and when it is not
                        // displayed, so back always leaves even without an ad.
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                finish();
                            }

                            @Override
                            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                finish();
                            }

                            @Override
                            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                            }
                        });
                    }

                }
            }, SPLASH_DISPLAY_LENGTH);
        }else{
            Log.d("fbpradipinte33","i="+Prefrence.getHomejclubInterstial(getApplicationContext()));
            finish();
        }
    }
    /**
     * Puts the tapped row's index and the rows around it, at most 50, into the detail screen's
     * intent: the whole list can grow past the size that an intent may carry.
     */
    private void putJokes(Intent i, int position) {
        int from = Math.max(0, Math.min(position - 25, imagejokeArry.size() - 50));
        i.putExtra("id", position - from);
        i.putExtra("array", new ArrayList<JokeModel>(imagejokeArry.subList(from, Math.min(imagejokeArry.size(), from + 50))));
    }

    /**
     * Loads the next page for the current category type and rebuilds the list adapter.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Database reads and list updates run on the UI thread
            runOnUiThread(new Runnable() {
                public void run() {
                    // The offset rises before the query. The first click gives LIMIT 50,50,
                    // skipping the 50 rows already shown; the second click gives LIMIT 100,50.
                    count = count + 50;
                    // The author and allQuotes modes page through getAllJokes, the isCategory
                    // types through their own queries.
                    if (Activitytype.equals("isAuthor") || Activitytype.equals("allQuotes")) {
                        imagejokeArry.addAll(db.getAllJokes(" LIMIT " + count + "," + 50));
                    }
                    if (Activitytype.equals("isCategory") && Conttype.equals("jokes")) {
                        ArrayList<JokeModel> jokeArry = db.getJokesByCategory(categoryname, " LIMIT " + count + "," + 50);
                        for (JokeModel jokeModel : jokeArry) {
                            imagejokeArry.add(jokeModel);
                        }
                    }
                    if (Activitytype.equals("isCategory") && Conttype.equals("shayari")) {
                        ArrayList<JokeModel> jokeArry = db.getShayariData(catid, " LIMIT " + count + "," + 50);
                        for (JokeModel jokeModel : jokeArry) {
                            imagejokeArry.add(jokeModel);
                        }
                    }
                    if (Activitytype.equals("isCategory") && Conttype.equals("motivational")) {
                        ArrayList<JokeModel> jokeArry = db.getMotivationalData(catid, " LIMIT " + count + "," + 50);
                        for (JokeModel jokeModel : jokeArry) {
                            imagejokeArry.add(jokeModel);
                        }
                    }

                    if (Activitytype.equals("isCategory") && Conttype.equals("marathi")) {
                        ArrayList<JokeModel> jokeArry = db.getMarathiData(catid, " LIMIT " + count + "," + 50);
                        for (JokeModel jokeModel : jokeArry) {
                            imagejokeArry.add(jokeModel);
                        }
                    }

                    if (Activitytype.equals("isCategory") && Conttype.equals("nonveg")) {
                        ArrayList<JokeModel> jokeArry = db.getShayariData(catid, " LIMIT " + count + "," + 50);
                        for (JokeModel jokeModel : jokeArry) {
                            imagejokeArry.add(jokeModel);
                        }
                    }

                    if (Activitytype.equals("isCategory") && Conttype.equals("gujarati")) {
                        ArrayList<JokeModel> jokeArry = db.getGujaratiData(catid, " LIMIT " + count + "," + 50);
                        for (JokeModel jokeModel : jokeArry) {
                            imagejokeArry.add(jokeModel);
                        }
                    }
                    // Saves the first visible row before setAdapter, which returns the list to its
                    // top.
                    int currentPosition = dataList.getFirstVisiblePosition();
                    // A new adapter with the jokerow_items layout replaces the one from onCreate;
                    // the field is reassigned, so search uses it afterwards.
                    adapter = new JokesAdapter(JokesDataActivity.this,
                            R.layout.jokerow_items, imagejokeArry,JokesDataActivity.this);
                    // After rebinding, the list scrolls to one row past the saved position; a
                    // first visible row of 12 puts row 13 at the top.
                    dataList.setAdapter(adapter);
                    // Setting new scroll position
                    dataList.setSelectionFromTop(currentPosition + 1, 0);

                }
            });
            // The work already ran on the UI thread, so nothing is returned for onPostExecute to
            // use.
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

}
