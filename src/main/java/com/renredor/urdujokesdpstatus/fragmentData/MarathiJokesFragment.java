/*
 * Shows Marathi joke categories in an animated grid, a pager of random Marathi jokes, and a native
 * ad, all filled from a local database and ad networks each time the view is created. The pager
 * starts hidden and becomes visible only when the native ad fails to load, when it replaces the ad
 * group. Tapping a grid item at an even position waits briefly and then tries one full-screen ad
 * network after another (AdMob, then Facebook, then StartApp), opening the category screen once
 * the chosen ad closes or fails. Odd positions open the category screen at once. The database
 * handler is opened in onCreateView and closed in onDestroyView, and onCreate must run first so
 * the stored activity is available.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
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
import java.util.List;

/**
 * A fragment whose widgets, adapters and database handler are rebuilt on every onCreateView, while
 * the host activity reference is kept from onCreate.
 */
public class MarathiJokesFragment  extends Fragment {
    /**
     * Each onCreateView overwrites these with the newest view's widgets.
     */
    RelativeLayout viewPagerParent;
    ViewPager viewPager;
    CustomViewPagerAdapter myCustomjokesPagerAdapter;
    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView, where it supplies
     * the application object and the grid adapter's context.
     */
    private Activity activity;
    GridView joke_GridView;
    private CategoryAdapter adapter;
    /**
     * Backing list of the grid adapter; click handlers read it by grid position, so its order must
     * match the adapter's items. It is cleared and refilled on each onCreateView.
     */
    private ArrayList<CategoryData> imagejokeArry = new ArrayList<>();
    private MyApplication admobjclubcatApp;
    /**
     * A new handler is created and opened on each onCreateView and closed on each onDestroyView.
     */
    private DataBaseHandler jclubdb;
    private StartAppAd startAppAd;
    /**
     * Delay in milliseconds, here 100, before an even-position click decides which interstitial to
     * show.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    /**
     * Replaced with a fresh random selection from the database on each onCreateView.
     */
    private ArrayList<JokeModel> qtjokelist=new ArrayList<>();
    /**
     * Like the pager fields, set by each onCreateView. The native ad error callback reaches it
     * through this field.
     */
    RelativeLayout fbadgrp;
    NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;
    String[] joke = new String[] {
            "Dfdg",
            "ddjgdjg",
            "ojrtertet",
            "epekdjed"

    };
    ArrayList<String> mylist = new ArrayList<String>();

    private static final int RESULT_SETTINGS = 1;
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    /**
     * Inflates the layout, opens the database, starts the native ad request, fills the grid and
     * pager from the database, preloads interstitials and installs the grid click handler.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle
                                     savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_main,
                container, false);
        // Must be opened before the category and joke queries further down, which use this
        // handler.
        jclubdb = new DataBaseHandler(getContext());
        jclubdb.openDataBase();
        startAppAd = new StartAppAd(getContext());
        viewPagerParent = view.findViewById(R.id.viewPagerParent);
        fbadgrp = view.findViewById(R.id.fbadgrp);
        getActivity().setTitle(getActivity().getResources().getString(R.string.marathi));
        viewPager = view.findViewById(R.id.viewpager);
        // Hidden until the native ad reports an error; if the ad loads, the pager stays hidden and
        // the ad is shown instead.
        viewPagerParent.setVisibility(View.GONE);
        joke_GridView = view.findViewById(R.id.categoryList);

        Animation bottomUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up_slide);
        joke_GridView.setAnimation(bottomUp);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        fbadgrp.setVisibility(View.VISIBLE);
        // The placement id comes from a string resource, so changing placements needs no code
        // change.
        nativeAd = new NativeAd(getContext(), getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Adapterwatch", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // On failure the ad area gives way to the joke pager, so the screen is never left
                // with an empty ad slot.
                fbadgrp.setVisibility(View.GONE);
                viewPagerParent.setVisibility(View.VISIBLE);
                Log.e("Adapterwatch", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Callbacks can arrive for an ad object that is no longer the one held in the
                // field. Only the current nativeAd is rendered, and a stale one, or one cleared
                // when the view was destroyed, is ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                nativeAdLayout.setVisibility(View.VISIBLE);
                // Releases any view registered for this ad earlier, before
                // registerViewForInteraction below binds the new one.
                nativeAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Clearing first keeps a repeated load from stacking a second ad layout on top of
                // the first.
                nativeAdLayout.removeAllViews();
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_big_ad_layout2, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
                AdIconView nativeAdIcon = adView.findViewById(R.id.adIconView);
                TextView nativeAdTitle = adView.findViewById(R.id.tvAdTitle);
                MediaView nativeAdMedia = adView.findViewById(R.id.mediaView);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.tvAdBody);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setVisibility(View.VISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // Add the AdChoices icon
                adChoicesContainer.removeAllViews();
                // The AdChoices view is built from the same ad and placed in its own container,
                // which is cleared first for the same reason as the ad layout.
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the call-to-action button, the media view and the title respond to clicks;
                // the icon, body and labels do not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdTitle);

                // Binds the inflated layout to the ad so the SDK can track impressions and handle
                // clicks on the listed views.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                Log.d("Adapterwatch", "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d("Adapterwatch", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d("Adapterwatch", "Native ad impression logged!");
            }

        });
        // The listener is attached before this call so no callback is missed; the NONE flag asks
        // the SDK not to precache media.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
        // Reads the category rows for the given category key; the same key is passed to the random
        // joke query below.
        List<CategoryData> cat = jclubdb.getcategoryTitles("cat_marathi");
        imagejokeArry.clear();
        // Copies into the existing field list instead of replacing it, so it stays the same list
        // object that the grid adapter is given below.
        for (CategoryData cn : cat) {
            imagejokeArry.add(cn);
        }
        // Takes random jokes from the named table, limited to the Marathi category key, to fill
        // the pager.
        qtjokelist = jclubdb.getdbRandomData("marathi_jokes_data","cat_marathi");
        myCustomjokesPagerAdapter = new CustomViewPagerAdapter(getContext(), qtjokelist, getActivity());
        viewPager.setAdapter(myCustomjokesPagerAdapter);
        // This cast requires the app's Application class to be MyApplication.
        admobjclubcatApp = (MyApplication) activity.getApplication();
        // Preloads the shared interstitials so that a later even-position click may find one
        // ready.
        admobjclubcatApp.createWallAd();
        admobjclubcatApp.requestNewInterstitial();
        admobjclubcatApp.requestNewFbInterstitial();
        adapter = new CategoryAdapter(activity, R.layout.row_category2, imagejokeArry,getActivity());
        joke_GridView.setAdapter(adapter);
        joke_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                // This counter is raised on every click, whether or not an ad is shown.
                Prefrence.setHomejclubInterstial(getContext(), Prefrence.getHomejclubInterstial(getContext()) + 1);

                // Every other item shows an interstitial before opening the category
                if (position % 2 == 0) {

                    // The no-argument Handler is tied to the looper of the thread running
                    // onItemClick, the UI thread, so run executes there after the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // AdMob is tried first; the Facebook and StartApp branches are reached
                            // only when it has no loaded ad.
                            if (admobjclubcatApp.isAdLoaded()) {
                                // Records that an interstitial was shown and sets the Facebook
                                // flag to 1 before the ad is displayed.
                                Prefrence.setInterstitialTotal(getContext(), Prefrence.getInterstitialTotal(getContext()) + 1);
                                Prefrence.setFbInterstial(getContext(), 1);
                                admobjclubcatApp.displayLoadedAd();
                                // Navigation waits for onAdClosed, so the category opens only
                                // after the user dismisses the AdMob ad.
                                admobjclubcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdClosed() {

                                        // Uses the final position captured from the click to
                                        // choose the category when the ad closes.
                                        CategoryData data = imagejokeArry.get(position);
                                        // The same four extras are set on each of the five launch
                                        // paths: the category name, the mode "isCategory", the
                                        // type "marathi" and the category id.
                                        Intent gotdetail = new Intent(getContext(), JokesDataActivity.class);
                                        gotdetail.putExtra("category", data.getName());
                                        gotdetail.putExtra("mode", "isCategory");
                                        gotdetail.putExtra("type", "marathi");
                                        gotdetail.putExtra("catid", data.getId());
                                        startActivity(gotdetail);

                                    }
                                });
                            } else {
                                // Facebook is the second choice and is used only when AdMob has
                                // nothing loaded.
                                if (admobjclubcatApp.isFbAdLoaded()) {
                                    admobjclubcatApp.showFbInterstitial();
                                    admobjclubcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {        // Interstitial ad displayed callback
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {        // Interstitial dismissed callback

                                            CategoryData data = imagejokeArry.get(position);
                                            Intent gotdetail = new Intent(getContext(), JokesDataActivity.class);
                                            gotdetail.putExtra("category", data.getName());
                                            gotdetail.putExtra("mode", "isCategory");
                                            gotdetail.putExtra("type", "marathi");
                                            gotdetail.putExtra("catid", data.getId());
                                            startActivity(gotdetail);

                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {        // Ad error callback
                                            CategoryData data = imagejokeArry.get(position);
                                            Intent gotdetail = new Intent(getContext(), JokesDataActivity.class);
                                            gotdetail.putExtra("category", data.getName());
                                            gotdetail.putExtra("mode", "isCategory");
                                            gotdetail.putExtra("type", "marathi");
                                            gotdetail.putExtra("catid", data.getId());
                                            startActivity(gotdetail);

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {        // Interstitial ad is loaded and ready to be displayed
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {        // Ad clicked callback
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {        // Ad impression logged callback
                                        }
                                    });
                                }else{

                                    // StartApp is the last resort; because both adHidden and
                                    // adNotDisplayed launch the category, the tap leads there
                                    // whether or not an ad appears.
                                    startAppAd.showAd(new AdDisplayListener() {
                                        @Override
                                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                            CategoryData data = imagejokeArry.get(position);
                                            Intent gotdetail = new Intent(getContext(), JokesDataActivity.class);
                                            gotdetail.putExtra("category", data.getName());
                                            gotdetail.putExtra("mode", "isCategory");
                                            gotdetail.putExtra("type", "marathi");
                                            gotdetail.putExtra("catid", data.getId());
                                            startActivity(gotdetail);
                                        }

                                        @Override
                                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                        }

                                        @Override
                                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                            CategoryData data = imagejokeArry.get(position);
                                            Intent gotdetail = new Intent(getContext(), JokesDataActivity.class);
                                            gotdetail.putExtra("category", data.getName());
                                            gotdetail.putExtra("mode", "isCategory");
                                            gotdetail.putExtra("type", "marathi");
                                            gotdetail.putExtra("catid", data.getId());
                                            startActivity(gotdetail);
                                        }
                                    });

                                }

                            }

                        }
                    }, SPLASH_DISPLAY_LENGTH);

                } else {

                    // Odd positions skip the ads and the delay and open the category at once.
                    CategoryData data = imagejokeArry.get(position);
                    Intent gotdetail = new Intent(getContext(), JokesDataActivity.class);
                    gotdetail.putExtra("category", data.getName());
                    gotdetail.putExtra("mode", "isCategory");
                    gotdetail.putExtra("type", "marathi");
                    gotdetail.putExtra("catid", data.getId());
                    startActivity(gotdetail);

                }

            }

        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing nativeAd makes any later onAdLoaded fail its identity check, and closing the
        // handler ends the database session opened in onCreateView; the next onCreateView opens a
        // new one.
        super.onDestroyView();
        // A native ad that answers after the view is gone is ignored by onAdLoaded.
        nativeAd = null;
        jclubdb.close();
    }
}
