/*
 * Drives the image screen that MainActivity opens with, against a local HTTP server from
 * ImageApiServer. start points the stored API base URL at that server before the activity exists.
 * waitFor lets the network threads work while idling the main looper, where Retrofit posts its
 * callbacks. The tests cover paging on scroll, pull-to-refresh, retrying a page that failed, the
 * no-data panel and its retry button, and opening a tapped image.
 */
package com.renredor.urdujokesdpstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.utilData.Constant;
import com.renredor.urdujokesdpstatus.utilData.Prefrence;
import com.sun.net.httpserver.HttpServer;

import imageapi.ImageApiServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The image screen, on which MainActivity opens, against the image API stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {
    private HttpServer server;
    private MainActivity activity;
    private RecyclerView list;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void start(String serverKey) throws Exception {
        // Port 0 lets the system pick a free port; the server expects serverKey, and the no-data
        // test passes another key to make it refuse.
        server = ImageApiServer.start(0, serverKey);
        // MainActivity writes its built-in URL only when none is stored, so this one survives
        // onCreate.
        Prefrence.setMainApiWebService(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/apps/service/");
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.recyclerview_catimages);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds; the final assert turns a timeout into a
        // failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Sleeping alone is not enough: the main looper is paused, so posted callbacks run
            // only when it is idled.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private String title(int position) {
        // findViewHolderForAdapterPosition is null for a row not laid out, so callers scroll to it
        // and idle first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void showsTheFirstPageThenTheNextOnScrollingAndPageZeroAgainOnRefresh() throws Exception {
        start(Constant.KEY);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Image 1", title(0));
        assertEquals(View.GONE, activity.findViewById(R.id.roulNoData).getVisibility());

        // Scrolling far past the end of the first 10 images makes the screen ask for the next
        // page.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image 20", title(19));

        activity.findViewById(R.id.floating_home_recyclerview_up).performClick();
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipecontainer);
        // The refresh listener is private, so it is read by reflection to fire a refresh without a
        // swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh empties the list at once, before any answer arrives.
        assertEquals(0, list.getAdapter().getItemCount());
        // The emptied list's next layout asks for page 1 too: let page 0's answer come in first.
        Thread.sleep(500);
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        assertEquals("Image 1", title(0));
    }

    private void scrollToTheEnd() {
        // Moving up first makes the downward scroll a real movement even when the list already
        // sits at its end, so the scroll listener fires.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageThatCouldNotBeHadIsAskedForAgainOnTheNextScroll() throws Exception {
        start(Constant.KEY);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(cm);
        NetworkInfo online = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // With the mobile network reported down, this scroll cannot fetch page 1.
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        scrollToTheEnd();
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online);

        String api = Prefrence.getMainApiWebService(activity);
        // Nothing listens on port 1, so this request fails and the no-data panel shows.
        Prefrence.setMainApiWebService(activity, "http://127.0.0.1:1/apps/service/");
        scrollToTheEnd();
        waitFor(() -> activity.findViewById(R.id.roulNoData).getVisibility() == View.VISIBLE);

        Prefrence.setMainApiWebService(activity, api);
        scrollToTheEnd();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // Image 11 at row 10 shows the missing page was fetched again rather than skipped.
        assertEquals("Image 11", title(10));
    }

    @Test
    public void showsTheNoDataPanelWhenTheServerRefusesOrCannotBeReached() throws Exception {
        // Another key makes the server refuse the very first page.
        start("another key");
        waitFor(() -> activity.findViewById(R.id.roulNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.findViewById(R.id.btn_retry).performClick();
        // Retry starts MainActivity anew rather than reloading in place.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the server stopped the connection fails, which shows the same panel.
        server.stop(0);
        activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> activity.findViewById(R.id.roulNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTappedImageOpensItsDetailScreen() throws Exception {
        start(Constant.KEY);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // A counter of 0 keeps this tap off the ad turn, so the detail screen starts without
        // waiting.
        Prefrence.setHomejclubInterstial(activity, 0);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatDetailsActivity.class.getName(), detail.getComponent().getClassName());
        String path = detail.getStringExtra("imagepath");
        // Row 1 is the second image, so its path ends in 2.png.
        assertTrue(path, path.endsWith("/apps/service/images/2.png"));

        // The captured intent starts the detail screen, which loads that path from the local
        // server.
        CatDetailsActivity details = Robolectric.buildActivity(CatDetailsActivity.class, detail).setup().get();
        ImageView image = details.findViewById(R.id.imgDetail);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }
}
