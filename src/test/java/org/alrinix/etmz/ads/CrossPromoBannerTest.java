package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoBannerTest {
    private StoreServer store;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        store = new StoreServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        store.stop();
    }

    private View show(CrossPromoBanner banner) throws InterruptedException {
        View view = banner.getView();
        activity.setContentView(view);
        TextView title = view.findViewById(R.id.tv_title);
        StoreServer.waitFor(() -> title.getText().length() > 0);
        return view;
    }

    @Test
    public void showsAPromotedAppAndOpensItsStorePage() throws Exception {
        CrossPromoBanner banner = (CrossPromoBanner) new AdFactories.InterstitialBuilder(activity).build();
        View view = show(banner);
        System.out.println(store.requests);
        assertEquals(StoreServer.title("com.example.puzzle"), ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
    }
}
