/*
 * Supplies ViewPager pages, each showing one JokeModel's name and its quote, cut to 130
 * characters. The constructor asks MyApplication to prepare wall, AdMob and Facebook interstitial
 * ads so they can load before the first tap. Tapping a quote raises a click counter stored through
 * Prefrence. On even counts, after a 100 ms delay, it tries a loaded AdMob interstitial, then a
 * loaded Facebook one, and otherwise a StartApp ad, opening JokeDataActivity once that ad closes
 * or fails. On odd counts it opens the activity directly. Every path sends the same extras: the
 * page position, the whole list, the item name and the mode "qteday".
 */
package com.renredor.urdujokesdpstatus.adapterData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.renredor.urdujokesdpstatus.JokeDataActivity;
import com.renredor.urdujokesdpstatus.MyApplication;
import com.renredor.urdujokesdpstatus.R;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

public class CustomViewPagerAdapter extends PagerAdapter {

	Context context;
	ArrayList<JokeModel> mylist;
	LayoutInflater layoutInflater;
	String[] jokes;
	private NativeAd nativeAd;
	private LinearLayout adView;
    /**
     * Delay in milliseconds between the tap and running the ad chain.
     */
    private final int SPLASH_LENGTH = 100;
    private MyApplication admobjclubcatApp;
    Activity act;
    private StartAppAd startAppAd;

	/**
	 * act.getApplication() is cast to MyApplication, so the adapter only works inside that
	 * application class.
	 */
	public CustomViewPagerAdapter(Context context, ArrayList<JokeModel> arrList, Activity act) {
		this.context = context;
        this.mylist = arrList;
        this.act=act;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        admobjclubcatApp = (MyApplication)  act.getApplication();
        startAppAd = new StartAppAd(context);
        // The ad requests start here, at construction, so that isAdLoaded and isFbAdLoaded have a
        // chance to be true by the time a page is tapped.
        admobjclubcatApp.createWallAd();

        admobjclubcatApp.requestNewInterstitial();


        //create facebook interstitial
        admobjclubcatApp.requestNewFbInterstitial();

	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// object is the view returned by instantiateItem and is cast to LinearLayout. The root of
		// fragmentviewpager_items must therefore be a LinearLayout, or this cast and the one in
		// destroyItem throw ClassCastException.
		return view == ((LinearLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final View itemView = layoutInflater.inflate(R.layout.fragmentviewpager_items, container, false);

		TextView tvQuote = itemView.findViewById(R.id.messageTextView);
		TextView tvName = itemView.findViewById(R.id.messageTextView2);

		tvQuote.setText(mylist.get(position).getQuote());
        // A quote longer than 130 characters shows its first 130 plus " ...". For example, a
        // 200-character quote keeps characters 0 to 129; a quote of exactly 130 is shown whole.
        // This overrides the text set just above.
        String details = mylist.get(position).getQuote();

        // show at most 130 characters of the quote
        if(details.length() > 130) {
            String first130 = details.substring(0, 130);
            tvQuote.setText(first130 + " ...");
        }else{
            tvQuote.setText(details);
        }
		tvName.setText(mylist.get(position).getName());

		// PagerAdapter requires the page to be added to the container before instantiateItem
		// returns it.
		container.addView(itemView);

        tvQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One counter is shared by all pages. For example, a stored value of 3 becomes 4,
                // which is even and goes to the ad branch, while 4 becomes 5 and opens the detail
                // screen directly.
                Prefrence.setHomejclubInterstial(context,Prefrence.getHomejclubInterstial(context)+1);
                // show an interstitial on every second click
                if (Prefrence.getHomejclubInterstial(context) % 2 == 0) {
                        // The Handler is created inside a click callback, so it posts to the
                        // thread that delivers clicks and runs the ad chain after SPLASH_LENGTH.
                        new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The AdMob interstitial is tried first. Only this branch increments
                            // the interstitial total and sets the Facebook flag to 1.
                            if (admobjclubcatApp.isAdLoaded()) {
                                Prefrence.setInterstitialTotal(context,Prefrence.getInterstitialTotal(context)+1);
                                Prefrence.setFbInterstial(context,1);
                                admobjclubcatApp.displayLoadedAd();
                                // The listener is attached right after displayLoadedAd. Navigation
                                // happens only in onAdClosed, so the detail screen opens after the
                                // user dismisses the AdMob ad.
                                admobjclubcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent myIntent = new Intent(context,JokeDataActivity.class);
                                        JokeModel listdata = mylist.get(position);
                                        // "array" uses the Serializable overload of putExtra for
                                        // the ArrayList, so every JokeModel must be serializable.
                                        // "id" is the tapped page's index into that list.
                                        myIntent.putExtra("id",position);
                                        myIntent.putExtra("array",mylist);
                                        myIntent.putExtra("catname",listdata.getName());
                                        myIntent.putExtra("mode","qteday");
                                        context.startActivity(myIntent);
                                    }
                                });
                            } else if(admobjclubcatApp.isFbAdLoaded()){
                                // With a Facebook ad, both dismissal and onError open the detail
                                // screen, so an ad failure still takes the user forward.
                                admobjclubcatApp.showFbInterstitial();
                                admobjclubcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent myIntent = new Intent(context,JokeDataActivity.class);
                                        JokeModel listdata = mylist.get(position);
                                        myIntent.putExtra("id",position);
                                        myIntent.putExtra("array",mylist);
                                        myIntent.putExtra("catname",listdata.getName());
                                        myIntent.putExtra("mode","qteday");
                                        context.startActivity(myIntent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Intent myIntent = new Intent(context,JokeDataActivity.class);
                                        JokeModel listdata = mylist.get(position);
                                        myIntent.putExtra("id",position);
                                        myIntent.putExtra("array",mylist);
                                        myIntent.putExtra("catname",listdata.getName());
                                        myIntent.putExtra("mode","qteday");
                                        context.startActivity(myIntent);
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
                            }else {
                                // StartApp is the last resort. adHidden and adNotDisplayed both
                                // navigate, so the tap always ends at JokeDataActivity even when
                                // no ad can be shown.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                                        Intent myIntent = new Intent(context,JokeDataActivity.class);
                                        JokeModel listdata = mylist.get(position);
                                        myIntent.putExtra("id",position);
                                        myIntent.putExtra("array",mylist);
                                        myIntent.putExtra("catname",listdata.getName());
                                        myIntent.putExtra("mode","qteday");
                                        context.startActivity(myIntent);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                                        Intent myIntent = new Intent(context,JokeDataActivity.class);
                                        JokeModel listdata = mylist.get(position);
                                        myIntent.putExtra("id",position);
                                        myIntent.putExtra("array",mylist);
                                        myIntent.putExtra("catname",listdata.getName());
                                        myIntent.putExtra("mode","qteday");
                                        context.startActivity(myIntent);
                                    }
                                });
                            }
                        }
                    }, SPLASH_LENGTH);

                }else{
                    // Odd counts skip ads entirely and open the detail screen at once, with the
                    // same extras as the ad paths.
                    Intent myIntent = new Intent(context,JokeDataActivity.class);
                    JokeModel listdata = mylist.get(position);
                    myIntent.putExtra("id",position);
                    myIntent.putExtra("array",mylist);
                    myIntent.putExtra("catname",listdata.getName());
                    myIntent.putExtra("mode","qteday");
                    context.startActivity(myIntent);
                }
            }

        });
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This removes the same view that instantiateItem added for this position.
		container.removeView((LinearLayout) object);
	}
}
