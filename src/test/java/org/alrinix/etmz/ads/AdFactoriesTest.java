/*
 * Uses Robolectric to check that each factory builder gives a working promotion. The view and
 * badge builders must give a view that fills with the first promoted app's title and reports a tap
 * to the listener. The list builder must add exactly one banner row in front of the host's rows.
 * Each test starts a fresh StoreServer and activity and stops the server afterwards.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.android.crosspromote.view.badge.CrosspromoteBadge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdFactoriesTest {
    /**
     * The promoted app every builder is expected to show first.
     */
    private static final String PUZZLE = "com.example.puzzle";

    private StoreServer store;
    private Activity activity;
    /**
     * Filled by the RecordingCallback given to each builder. assertShowsAndOpens expects the
     * tapped App at index 0.
     */
    private List<Object> clicked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        store = new StoreServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        store.stop();
    }

    /**
     * Waits until the promotion shows in the attached view, then taps it.
     */
    private void assertShowsAndOpens(View promotion) throws InterruptedException {
        TextView title = promotion.findViewById(R.id.tv_title);
        // The app loads off the main thread, so the title is polled until it is non-empty before
        // it is compared.
        StoreServer.waitFor(() -> title.length() > 0);
        assertEquals(StoreServer.title(PUZZLE), title.getText().toString());
        // A click on the promotion's root view is the tap that should reach onAppClicked.
        promotion.performClick();
        assertEquals(PUZZLE, ((App) clicked.get(0)).getPackageName());
    }

    @Test
    public void viewBuilderGivesAViewThatShowsThePromotion() throws Exception {
        AdFactories.ViewBuilder builder = new AdFactories.ViewBuilder(activity);
        builder.setListener(new RecordingCallback(clicked));
        // build returns an AdItem, and the cast fixes which concrete type ViewBuilder must give.
        View view = ((CrossPromoView) builder.build()).getView();
        activity.setContentView(view);
        assertShowsAndOpens(view);
    }

    @Test
    public void badgeBuilderGivesABadgeThatShowsThePromotion() throws Exception {
        AdFactories.BadgeBuilder builder = new AdFactories.BadgeBuilder(activity);
        builder.setListener(new RecordingCallback(clicked));
        View view = ((CrosspromoteBadge) builder.build()).getView();
        activity.setContentView(view);
        assertShowsAndOpens(view);
    }

    @Test
    public void listBuilderAddsOnePromotionRowToTheHostList() throws Exception {
        // Without setAdapter the builder still gives one row, the banner.
        assertEquals(1, ((ActivityAdapter) new AdFactories.ListBuilder(activity).build()).getItemCount());

        AdFactories.ListBuilder builder = new AdFactories.ListBuilder(activity);
        builder.setListener(new RecordingCallback(clicked));
        // Host adapter with 3 text rows, each labelled with its own position.
        builder.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public int getItemCount() {
                return 3;
            }

            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }
        });
        ActivityAdapter adapter = (ActivityAdapter) builder.build();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Waits until layout has created more than the banner row.
        StoreServer.waitFor(() -> list.getChildCount() > 1);

        // 3 host rows plus the banner give 4.
        assertEquals(4, adapter.getItemCount());
        // Child 1 holds host row 0, shifted down by the banner at child 0.
        assertEquals("row 0", ((TextView) list.getChildAt(1)).getText().toString());
        assertShowsAndOpens(list.getChildAt(0));
    }
}
