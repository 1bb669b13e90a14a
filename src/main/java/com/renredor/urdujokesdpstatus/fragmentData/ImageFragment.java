/*
 * Shows a paged, one-column list of images fetched from a web API and opens a details screen when
 * one is tapped, sometimes after an interstitial ad. The initial load and each later page go
 * through LoadJokeImages, which enqueues an asynchronous request for page cnt and appends the
 * mapped results to ImageArray, the list the adapter displays. A scroll listener uses cnt, loading
 * and previousTotal as a gate so that reaching near the end requests one further page at a time.
 * pageFailed hands a page number back when a request fails, and pull-to-refresh clears everything
 * and re-requests page zero with its own inline request.
 */
package com.renredor.urdujokesdpstatus.fragmentData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.renredor.urdujokesdpstatus.CatDetailsActivity;
import com.renredor.urdujokesdpstatus.MainActivity;
import com.renredor.urdujokesdpstatus.MyApplication;
import com.renredor.urdujokesdpstatus.R;
import com.renredor.urdujokesdpstatus.adapterData.ImagesAdapter;
import com.renredor.urdujokesdpstatus.modelData.ImageModel;
import com.renredor.urdujokesdpstatus.modelData.ImageResponse;
import com.renredor.urdujokesdpstatus.modelData.ImagemodelData;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.Conf;
import com.renredor.urdujokesdpstatus.utilData.DataBaseHandler;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;
import com.renredor.urdujokesdpstatus.utilData.WebImageApiClient;
import com.renredor.urdujokesdpstatus.utilData.WebImageApiInterface;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageFragment
        extends Fragment {

    /**
     * Zero-based page number sent with every request; it is incremented before a next-page request
     * and decremented by pageFailed when that page cannot be had.
     */
    private int cnt = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Paging gate: while true, no next page is requested; it reopens only once the item count
     * grows past previousTotal.
     */
    private boolean loading = true;
    /**
     * Item count seen when the gate last reopened; starting at 1 means the first page must bring
     * at least two items before the gate reopens.
     */
    private int previousTotal = 1;
    /**
     * How many items before the last visible one a next-page request fires: with 20 items,
     * reaching position 15 gives 15 + 5 = 20, which triggers a request.
     */
    private int visibleThreshold = 5;
    private static final int RESULT_SETTINGS = 1;
    private FloatingActionButton floating_home_recyclerview_up;
    private LottieAnimationView animation_view, animation_view_bottom;
    /**
     * Backing list shared with the adapter; pages are appended to it and only a refresh clears it.
     */
    private ArrayList<ImageModel> ImageArray = new ArrayList<>();
    /**
     * Delay in milliseconds before an interstitial is attempted after a tap.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;
    private RelativeLayout roulNoData;
    private Button btn_retry;
    private Activity activity;
    private MyApplication admobjclubcatApp;
    private AdView adView;
    private  StartAppAd startAppAd ;
    /**
     * Holds only the items of the latest response; it is cleared before each page is copied in, so
     * the mapping loops convert just the new items.
     */
    private List<ImagemodelData> imagesReaponses = new ArrayList<>();

    private ArrayList<JokeModel> qtlist = new ArrayList<>();
    GridView joke_GridView;
    RelativeLayout viewPagerjokeParent;
    ViewPager viewPager;
    /**
     * Opened in onCreateView and closed in onDestroyView, so the two must stay paired.
     */
    private DataBaseHandler jclubdb;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the network and ad callbacks can build intents and toasts.
        activity = getActivity();


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.content_imagedata, container, false);
        // The database is opened here for the view's lifetime and closed again in onDestroyView.
        jclubdb = new DataBaseHandler(getContext());
        jclubdb.openDataBase();
        getActivity().setTitle(getActivity().getResources().getString(R.string.images));
        viewPagerjokeParent = rootView.findViewById(R.id.viewPagerParent);
        viewPager = rootView.findViewById(R.id.viewpager);
        viewPagerjokeParent.setVisibility(View.GONE);
        startAppAd = new StartAppAd(getContext());

        admobjclubcatApp = (MyApplication) activity.getApplication();
        // Ads are preloaded now so one may be ready by the time an even-numbered tap asks for it.
        admobjclubcatApp.createWallAd();
        admobjclubcatApp.requestNewInterstitial();
        admobjclubcatApp.requestNewFbInterstitial();

        floating_home_recyclerview_up = rootView.findViewById(R.id.floating_home_recyclerview_up);
        floating_home_recyclerview_up.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));

        roulNoData = rootView.findViewById(R.id.roulNoData);
        btn_retry = rootView.findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying restarts MainActivity rather than re-running the request in place.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        swipeRefreshLayout = rootView.findViewById(R.id.swipecontainer);
        animation_view = rootView.findViewById(R.id.animation_view);
        animation_view_bottom = rootView.findViewById(R.id.animation_view_bottom);
        recyclerViewhomes = rootView.findViewById(R.id.recyclerview_catimages);
        recyclerViewhomes.getItemAnimator().setChangeDuration(0);
        linearLayoutManager = (LinearLayoutManager) recyclerViewhomes.getLayoutManager();
        // The request is enqueued before the adapter exists; Retrofit delivers callbacks on the
        // main thread, so they run only after this method has finished and set the adapter.
        new LoadJokeImages().execute("ALL");



        // A one-column GridLayoutManager replaces the XML manager; being a LinearLayoutManager, it
        // still serves the scroll listener's position queries.
        linearLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerViewhomes.setLayoutManager(linearLayoutManager);
        fragmentVideoAdapter = new ImagesAdapter(activity, getContext(), ImageArray, new ImagesAdapter.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(final ImageModel videomodel) {
                // A persisted tap counter: even values go through the ad path, odd values open
                // details at once, e.g. a counter moving from 3 to 4 tries an ad.
                Prefrence.setHomejclubInterstial(getContext(), Prefrence.getHomejclubInterstial(getContext()) + 1);

                // Every second click shows an interstitial before opening the details screen
                if (Conf.isConnected(getContext()) && Prefrence.getHomejclubInterstial(getContext()) % 2 == 0) {
                    // After the delay the ad sources are tried in turn: the preloaded one from the
                    // application, then the Facebook one, and StartApp as the fallback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(  admobjclubcatApp.isAdLoaded()) {
                                Prefrence.setInterstitialTotal(getContext(), Prefrence.getInterstitialTotal(getContext()) + 1);
                                Prefrence.setFbInterstial(getContext(), 1);

                                // The listener is set after the show call, and its onAdClosed is
                                // what opens the details screen for this image.
                                admobjclubcatApp.displayLoadedAd();
                                admobjclubcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(activity, CatDetailsActivity.class);
                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());

                                        startActivity(intent);
                                    }
                                });
                            }    else if(admobjclubcatApp.isFbAdLoaded()) {
                                // Dismissal and error both open the details screen, so a failed ad
                                // still lets the tap go through.
                                admobjclubcatApp.showFbInterstitial();
                                admobjclubcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(activity, CatDetailsActivity.class);
                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Intent intent = new Intent(activity, CatDetailsActivity.class);
                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                        startActivity(intent);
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
                            }
                            else {
                                // StartApp opens the details screen both when its ad is hidden and
                                // when it is not displayed at all.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                        Intent intent = new Intent(activity, CatDetailsActivity.class);
                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                        Intent intent = new Intent(activity, CatDetailsActivity.class);
                                        intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());

                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }, SPLASH_DISPLAY_LENGTH);
                } else {

                    // Odd counter values, or no connection, open the details screen directly with
                    // the image path.
                    Intent intent = new Intent(activity, CatDetailsActivity.class);
                    intent.putExtra("imagepath", videomodel.getVideoThumbnailPath());
                    startActivity(intent);
                }
            }
        });
        Log.d("pagenumpradImageArray=", "a=" + ImageArray);
        fragmentVideoAdapter.setHasStableIds(true);
        recyclerViewhomes.setItemAnimator(new DefaultItemAnimator());
        recyclerViewhomes.getItemAnimator().setChangeDuration(0);
        recyclerViewhomes.setAdapter(fragmentVideoAdapter);

        // Runs on every scroll event; the gate means a burst of events can start only one page
        // request.
        recyclerViewhomes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("pagenum", "number=" + cnt);
                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Counts come from the layout manager, which mirrors ImageArray through the
                // adapter.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The gate reopens only after a page has actually added items beyond
                // previousTotal.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Load the next page when the end of the list comes near
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    cnt = cnt + 1;
                    // A request closes the gate, so one scroll pass triggers at most one request.
                    // Another request waits until the item count passes previousTotal again.
                    loading = true;
                    // When offline, no page is requested. The spinner is hidden, a toast is
                    // shown, and the page is given back for the next scroll.
                    if (Conf.isConnected(activity)) {
                        new LoadJokeImages().execute("ALL");
                    } else {
                        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
                        animation_view.setVisibility(View.GONE);
                        pageFailed();
                    }
                }
            }
        });
        // Refresh starts again from page zero: it empties both lists, resets cnt and
        // previousTotal, and requests the first page directly instead of through LoadJokeImages.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, nothing is cleared, so the current list stays on screen.
                if (Conf.isConnected(activity)) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (imagesReaponses != null) {
                        imagesReaponses.clear();
                    }
                    // Resetting to 1 mirrors the initial state, so the gate reopens once the
                    // refreshed first page arrives.
                    previousTotal = 1;
                    ImageArray.clear();
                    fragmentVideoAdapter.notifyDataSetChanged();

                    animation_view.setVisibility(View.VISIBLE);
                    cnt = 0;

                    WebImageApiInterface apiService = WebImageApiClient.getClient(activity)
                            .create(WebImageApiInterface.class);
                    Call<ImageResponse> call =
                            apiService.GetAllThumbnailDetails(Prefrence.getTocken(activity),
                                    "ALL","13", cnt);
                    call.enqueue(new Callback<ImageResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<ImageResponse> call,
                                               @NonNull Response<ImageResponse> response) {
                            // A null body only hides the spinner and shows a toast; the list stays
                            // empty until the next refresh.
                            if (response.body() == null) {
                                animation_view.setVisibility(View.GONE);
                                Toast.makeText(activity,
                                        "Something wrong please try again later", Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                            int success = response.body().getSuccess();

                            if (imagesReaponses != null) {
                                imagesReaponses.clear();
                            }

                            if (success == 1) {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }


                                if (response.body().getThumbData() != null) {
                                    if (response.body().getThumbData().size() > 0) {
                                        imagesReaponses.addAll(response.body().getThumbData());
                                        // Each API item becomes an ImageModel carrying its
                                        // thumbnail path, title and category ID, and is appended
                                        // to ImageArray.
                                        for (int i = 0; i < imagesReaponses.size(); i++) {

                                            ImageModel videomodel = new ImageModel();
                                            videomodel.setVideoThumbnailPath(imagesReaponses.get(i).getVideothumbpath());
                                            videomodel.setVideoTitle(imagesReaponses.get(i).getVideotitle());

                                            // Every item gets the same video ID of 1.
                                            videomodel.setVideoID(1);
                                            videomodel.setCatID(imagesReaponses.get(i).getCategoryID());
                                            ImageArray.add(videomodel);
                                        }
                                        Log.d("pagenumpradImageArray2", "imagesReaponsesImageArray=" + ImageArray);


                                        fragmentVideoAdapter.notifyDataSetChanged();
                                    }
                                }

                                animation_view.setVisibility(View.GONE);
                            } else {
                                animation_view.setVisibility(View.GONE);

                                Toast.makeText(activity,
                                        "Something wrong please try again later", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ImageResponse> call,
                                              @NonNull Throwable t) {
                            animation_view.setVisibility(View.GONE);
                            Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                } else {
                    // Stops the spinner the swipe gesture started, because no request is made.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The floating button scrolls the list back to the top.
        floating_home_recyclerview_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onsrollingup();
            }
        });

        return rootView;
    }

    /**
     * A next page that could not be had gives its number back and reopens the paging gate, so the
     * next scroll near the end asks for it again. The first page has the no-data panel instead.
     */
    private void pageFailed() {
        if (cnt > 0) {
            cnt = cnt - 1;
            loading = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the database opened in onCreateView.
        jclubdb.close();
    }

    /**
     * Scrolls smoothly to the first item, or does nothing when the list view is not set.
     */
    public void onsrollingup() {
        if (recyclerViewhomes != null) {
            recyclerViewhomes.smoothScrollToPosition(0);
        }
    }

    /**
     * Fetches one page, the one given by cnt when doInBackground runs; params[0] is the filter,
     * and both callers pass "ALL".
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadJokeImages extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d("filterstring", "a=" + params[0]);
            } catch (Exception e) {
                Log.d("filterstring", "a=" + e);
            }
            Log.d("ApiServiceToken", Prefrence.getTocken(activity));
            Log.d("ApiServiceApi", Prefrence.getMainApiWebService(activity));

            WebImageApiInterface apiService = WebImageApiClient.getClient(activity)
                    .create(WebImageApiInterface.class);
            // The request is only enqueued here, so doInBackground returns at once and the results
            // arrive later in the callback.
            Call<ImageResponse> call = apiService.GetAllThumbnailDetails(Prefrence.getTocken(activity), params[0],"13", cnt);
            call.enqueue(new Callback<ImageResponse>() {
                @Override
                public void onResponse(@NonNull Call<ImageResponse> call,
                                       @NonNull Response<ImageResponse> response) {

                    // A non-2xx HTTP response counts as a failed page, just like a network
                    // failure.
                    if (response.isSuccessful()) {
                        // A page counts as good only with thumb data present and success equal to
                        // 1; anything else shows the no-data panel and hands the page back.
                        if (response.body().getThumbData() != null && response.body().getSuccess() == 1) {
                            int success = response.body().getSuccess();

                            if (imagesReaponses != null) {
                                imagesReaponses.clear();
                            }

                            if (success == 1) {
                                roulNoData.setVisibility(View.GONE);
                                animation_view.setVisibility(View.GONE);
                                animation_view_bottom.setVisibility(View.GONE);
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }


                                if (response.body().getThumbData() != null) {

                                    // The new items are mapped and appended after the existing
                                    // ones, so earlier pages stay in place.
                                    imagesReaponses.addAll(response.body().getThumbData());
                                    for (int i = 0; i < imagesReaponses.size(); i++) {

                                        ImageModel videomodel = new ImageModel();
                                        videomodel.setVideoThumbnailPath(imagesReaponses.get(i).getVideothumbpath());
                                        videomodel.setVideoID(1);

                                        videomodel.setVideoTitle(imagesReaponses.get(i).getVideotitle());
                                        videomodel.setCatID(imagesReaponses.get(i).getCategoryID());
                                        Log.d("pagenumpradi", "imagesReaponses=" + imagesReaponses.get(i).getVideotitle());
                                        ImageArray.add(videomodel);
                                    }
                                    Log.d("pagenumpradImageArray", "imagesReaponsesImageArray=" + ImageArray);

                                    fragmentVideoAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (imagesReaponses != null && imagesReaponses.size() == 0) {
                                    roulNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // The no-data panel is shown here even when earlier pages are already
                            // listed.
                            roulNoData.setVisibility(View.VISIBLE);
                            pageFailed();
                        }
                    } else {
                        roulNoData.setVisibility(View.VISIBLE);
                        pageFailed();
                    }

                    // Both spinners are hidden after every response, good or bad.
                    animation_view.setVisibility(View.GONE);
                    animation_view_bottom.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<ImageResponse> call, @NonNull Throwable t) {
                    // On a network failure both spinners are hidden, the no-data panel is shown
                    // and the page is handed back through pageFailed.
                    animation_view_bottom.setVisibility(View.GONE);
                    animation_view.setVisibility(View.GONE);
                    roulNoData.setVisibility(View.VISIBLE);
                    pageFailed();
                    Log.d("pagenum", " =" + t.getMessage());
                    Toast.makeText(activity, "Server Not Connected", Toast.LENGTH_LONG).show();
                }
            });
            // The return value is not used; all results are handled in the callback.
            return null;
        }

        /**
         * Shows the top spinner for page zero and the bottom one for later pages before the
         * request goes out.
         */
        @Override
        protected void onPreExecute() {
            animation_view.setVisibility(View.VISIBLE);
            (cnt == 0 ? animation_view : animation_view_bottom).setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * The list view, its adapter and the layout manager, shared by the paging listener, the
     * refresh handler and onsrollingup.
     */
    private RecyclerView recyclerViewhomes;
    private ImagesAdapter fragmentVideoAdapter;
    /**
     * Scratch values written by the scroll listener on each event.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;
}
