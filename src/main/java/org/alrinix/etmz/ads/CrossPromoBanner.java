/*
 * Shows a rotating cross-promotion banner over a queue of apps loaded at construction. getView
 * inflates a fresh view and starts the refresh loop. run takes the next app, skips filtered ones
 * and loads the rest through an AppLoadTask, which reports back to onAppReady or onAppFailed. A
 * ready online app is shown on the main thread and put back at the tail, and the next run follows
 * 8 seconds later. onShow and onHide start and stop the loop.
 */
package org.alrinix.etmz.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CrossPromoBanner extends AdUnits.BannerViewBase implements Runnable,
        View.OnClickListener, AppCallback {
    private static final int REFRESH_INTERVAL_MS = 8000;

    private AdLoader adLoader;
    private App currentApp;
    /**
     * Each poll takes the head; only a ready online app is offered back.
     */
    private Queue<App> appQueue = new LinkedList<App>();
    private BannerCallback listener;
    private View bannerView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the looper of the constructing thread, unlike mainHandler, which targets the main
     * thread.
     */
    private Handler refreshHandler = new Handler();

    public CrossPromoBanner(Context context) {
        super(context);
        adLoader = createAdLoader(context);
        appQueue.addAll(loadApps(context));
    }

    private View createBannerView() {
        bannerView = View.inflate(context, R.layout.app_banner_layout, null);
        titleView = bannerView.findViewById(R.id.tv_title);
        descriptionView = bannerView.findViewById(R.id.tv_description);
        iconView = bannerView.findViewById(R.id.tv_icon);
        return bannerView;
    }

    @Override
    public View getView() {
        bannerView = createBannerView();
        refreshHandler.removeCallbacks(this);
        refreshHandler.post(this);
        return bannerView;
    }

    private AdLoader createAdLoader(Context context) {
        AdCache cache = new AdCache(context);
        AppIconCache iconCache = new AppIconCache(context);
        AdChain reader = new AdChain(cache, iconCache);
        AdRequestFactory requestFactory = new AdRequestFactory();
        return new AdLoader(context, reader, requestFactory);
    }

    private List<App> loadApps(Context context) {
        return AppListLoader.loadApps(context);
    }

    @Override
    public void run() {
        // The loop stops once the view is missing or detached; onShow or getView restarts it.
        if(bannerView == null || bannerView.getParent() == null) {
            return;
        }
        App app = appQueue.poll();
        // A filtered app was already polled and is not offered back, so it leaves the rotation,
        // and the next app is tried at once.
        if(AppFilter.isFiltered(context, app)) {
            refreshHandler.post(this);
            return;
        }
        new AppLoadTask(adLoader, this).execute(app);
    }

    private void showApp(App app) {
        currentApp = app;
        titleView.setText(app.getTitle());
        iconView.setImageBitmap(app.getBitmap());
        descriptionView.setText(app.getShortDescription());
        // The click listener is set only here, so onClick has a currentApp.
        bannerView.setOnClickListener(this);
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        PromoteIntents.openMarket(context, currentApp.getPackageName());
        try {
            // A failure in the static notification is printed and does not stop the optional
            // listener below.
            BannerCallback.notifyClicked(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(listener != null) {
            listener.onAppClicked(currentApp);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        refreshHandler.removeCallbacks(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshHandler.removeCallbacks(this);
        refreshHandler.post(this);
    }

    @Override
    public void onAppReady(final App app) {
        // The next refresh is scheduled even when the app is offline. It then no longer appears in
        // the rotation. Removing first keeps the refresh loop to one pending run.
        if(app.isOnline()) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    showApp(app);
                }
            });
            appQueue.offer(app);
        }
        refreshHandler.removeCallbacks(this);
        refreshHandler.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    @Override
    public void onAppFailed(App app) {
        refreshHandler.removeCallbacks(this);
        // The failed app is dropped from rotation; the retry comes after 10 seconds instead of the
        // 8-second refresh.
        refreshHandler.postDelayed(this, 10000L);
    }

    public void setListener(BannerCallback listener) {
        this.listener = listener;
    }
}
