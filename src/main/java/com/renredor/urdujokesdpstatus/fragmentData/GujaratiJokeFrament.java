/*
 * Shows the Gujarati jokes screen: a grid of categories read from the local database and, above
 * it, a pager of random Gujarati jokes. onCreateView opens the database, fills both adapters and
 * asks the application object to prepare interstitial ads; onDestroyView closes that database
 * again. Tapping an even grid position waits briefly, then shows the first ready interstitial in
 * the order AdMob, Facebook, StartApp and opens JokesDataActivity once that ad closes or fails.
 * Odd positions open the category at once.
 */
package com.renredor.urdujokesdpstatus.fragmentData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.renredor.urdujokesdpstatus.JokesDataActivity;
import com.renredor.urdujokesdpstatus.MyApplication;
import com.renredor.urdujokesdpstatus.R;
import com.renredor.urdujokesdpstatus.adapterData.CategoryAdapter;
import com.renredor.urdujokesdpstatus.adapterData.CustomViewPagerAdapter;
import com.renredor.urdujokesdpstatus.modelData.CategoryData;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.DataBaseHandler;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

public class GujaratiJokeFrament extends Fragment {
    private CategoryAdapter adapter;
    private DataBaseHandler jclubdb;
    /**
     * Set in onCreate, which runs before onCreateView, so it is already assigned when onCreateView
     * uses it for the application object and the grid adapter.
     */
    private Activity activity;
    private MyApplication admobjclubcatApp;
    private ArrayList<CategoryData> imagejokeArry = new ArrayList<>();
    private StartAppAd startAppAd;
    /**
     * Delay in milliseconds before an ad is shown for an even grid position.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    CustomViewPagerAdapter myCustomjokesPagerAdapter;
    /**
     * The views of this fragment's current view; each onCreateView replaces what an earlier one
     * stored.
     */
    RelativeLayout viewPagerParent;
    ViewPager viewPager;
    GridView joke_GridView;

    /**
     * Replaced by the database result on each onCreateView and handed to the pager adapter.
     */
    private ArrayList<JokeModel> qtjokelist = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_main, container, false);
        // A new handler is opened for every created view, and onDestroyView closes it, so each
        // open is paired with one close.
        jclubdb = new DataBaseHandler(getContext());
        jclubdb.openDataBase();
        getActivity().setTitle(getActivity().getResources().getString(R.string.gujarati));
        startAppAd = new StartAppAd(getContext());
        viewPagerParent = view.findViewById(R.id.viewPagerParent);
        viewPager = view.findViewById(R.id.viewpager);
        viewPagerParent.setVisibility(View.VISIBLE);
        joke_GridView = view.findViewById(R.id.categoryList);
        joke_GridView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up_slide));

        // The list is cleared first so a recreated view does not duplicate entries.
        imagejokeArry.clear();
        // Each row is copied into the same list object the grid adapter gets below, so that
        // adapter sees the current categories.
        for (CategoryData cat : jclubdb.getcategoryTitles("cat_gujrati")) {
            imagejokeArry.add(cat);
        }

        // Reads random jokes from the Gujarati jokes table for the Gujarati category key; these
        // fill the swipeable pager.
        qtjokelist = jclubdb.getdbRandomData("gujrati_jokes_data", "cat_gujrati");
        myCustomjokesPagerAdapter = new CustomViewPagerAdapter(getContext(), qtjokelist, getActivity());
        viewPager.setAdapter(myCustomjokesPagerAdapter);


        // Ads are requested here, before any click, so the loaded checks in the click handler can
        // succeed later.
        admobjclubcatApp = (MyApplication) activity.getApplication();
        admobjclubcatApp.createWallAd();
        admobjclubcatApp.requestNewInterstitial();
        admobjclubcatApp.requestNewFbInterstitial();

        adapter = new CategoryAdapter(activity, R.layout.row_category2, imagejokeArry, getActivity());
        joke_GridView.setAdapter(adapter);
        joke_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // This counter goes up on every tap, whether or not an ad is shown.
                Prefrence.setHomejclubInterstial(getContext(), Prefrence.getHomejclubInterstial(getContext()) + 1);

                // Only even positions go through an ad. For example, positions 0 and 2 wait for an
                // ad, while position 3 opens its category directly in the else branch.
                if ((position % 2) == 0) {
                    // The Handler is created on the UI thread during the click, so run() also
                    // executes there, SPLASH_DISPLAY_LENGTH (100 ms) later.
                    new Handler().postDelayed(new Runnable() {

                        public void run() {
                            // AdMob is checked first, then Facebook, and StartApp is the fallback,
                            // so at most one network shows an ad per tap.
                            if (admobjclubcatApp.isAdLoaded()) {
                                // Counts shown AdMob interstitials and sets the Facebook
                                // preference flag to 1.
                                Prefrence.setInterstitialTotal(getContext(), Prefrence.getInterstitialTotal(getContext()) + 1);
                                Prefrence.setFbInterstial(getContext(), 1);
                                admobjclubcatApp.displayLoadedAd();
                                // Navigation for this branch happens only in onAdClosed, so the
                                // category opens after the user dismisses the AdMob ad.
                                admobjclubcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        // position is the final click parameter captured by the
                                        // anonymous classes, so the tapped category is looked up
                                        // when the ad finishes.
                                        CategoryData data = imagejokeArry.get(position);
                                        Intent i = new Intent(getContext(), JokesDataActivity.class);
                                        // Every branch sends the same four extras: category name,
                                        // mode "isCategory", type "gujarati" and the category id.
                                        i.putExtra("category", data.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "gujarati");
                                        i.putExtra("catid", data.getId());
                                        startActivity(i);
                                    }
                                });
                            } else if (admobjclubcatApp.isFbAdLoaded()) {
                                admobjclubcatApp.showFbInterstitial();
                                // The listener is set on the application's shared Facebook
                                // interstitial, so it replaces whatever listener was there before.
                                admobjclubcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Interstitial ad dismissed from screen
                                        CategoryData data = imagejokeArry.get(position);
                                        Intent i = new Intent(getContext(), JokesDataActivity.class);
                                        i.putExtra("category", data.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "gujarati");
                                        i.putExtra("catid", data.getId());
                                        startActivity(i);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        CategoryData data = imagejokeArry.get(position);
                                        Intent i = new Intent(getContext(), JokesDataActivity.class);
                                        i.putExtra("category", data.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "gujarati");
                                        i.putExtra("catid", data.getId());
                                        startActivity(i);
                                    }

                                    // The remaining callbacks are required by
                                    // InterstitialAdListener and do nothing here.
                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }

                                });
                            } else {
                                // StartApp is used when neither AdMob nor Facebook has an ad
                                // loaded; both adHidden and adNotDisplayed open the category.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                        CategoryData data = imagejokeArry.get(position);
                                        Intent i = new Intent(getContext(), JokesDataActivity.class);
                                        i.putExtra("category", data.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "gujarati");
                                        i.putExtra("catid", data.getId());
                                        startActivity(i);
                                    }

                                    // Displaying or clicking the StartApp ad does not navigate;
                                    // only hiding it or failing to show it does.
                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                        // Opens the category even when StartApp could not show an
                                        // ad.
                                        CategoryData data = imagejokeArry.get(position);
                                        Intent i = new Intent(getContext(), JokesDataActivity.class);
                                        i.putExtra("category", data.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "gujarati");
                                        i.putExtra("catid", data.getId());
                                        startActivity(i);
                                    }
                                });
                            }
                        }
                    }, SPLASH_DISPLAY_LENGTH);
                } else {
                    // Odd positions skip the delay and all ads and open the category immediately
                    // with the same extras.
                    CategoryData data = imagejokeArry.get(position);
                    Intent i = new Intent(getContext(), JokesDataActivity.class);
                    i.putExtra("category", data.getName());
                    i.putExtra("mode", "isCategory");
                    i.putExtra("type", "gujarati");
                    i.putExtra("catid", data.getId());
                    startActivity(i);
                }


            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        jclubdb.close();
    }
}
