/*
 * Shows a score leaderboard with a tab strip: the first tab loads the world table and every other
 * tab loads a country table keyed by the tab's tag. onCreate installs the font interceptor, then
 * runs setupRecycler, setupTabs and loadScores in that order, since the tab listener and both
 * loaders write to shimmerLayout and recyclerView. loadScores registers the user through ScoreApi
 * and then loads the world table whether registration succeeds or fails. A failed country request
 * falls back to the world table; a failed world request stops the shimmer and shows a connection
 * toast.
 */
package klma.online.ayman.activites;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.supercharge.shimmerlayout.ShimmerLayout;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.ScoreApi;
import klma.online.ayman.models.scores;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.github.inflationx.viewpump.ViewPump;
import unnamed.RegisterCallback;
import unnamed.ScoresAdapter;
import unnamed.ScoresCallback;
import unnamed.SpacingDecoration;

public class ActivityScores extends MainActivity {
    /**
     * Public and static, so each onCreate overwrites the value seen through the class.
     */
    public static RecyclerView recyclerView;
    /**
     * Passed to every ScoresAdapter as its third argument; setupRecycler sets it to 0 in power
     * save mode.
     */
    public int columnCount = 3;
    /**
     * Latest table delivered by either loader.
     */
    public scores scores;
    TabLayout tabLayout;
    private ScoresAdapter adapter;
    private ShimmerLayout shimmerLayout;

    /**
     * Shows the shimmer and hides the list, then asks ScoreApi for the table of countryCode. On
     * failure it falls back to loadWorldScores, which shows world data while the country tab stays
     * selected.
     */
    private void loadScoresByCountry(String countryCode) {
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new ScoreApi().fetchScoresFor(countryCode, this, new ScoresCallback() {
            @Override
            public void onFailure() {
                loadWorldScores();
            }

            @Override
            public void onSuccess(scores data) {
                // Each success builds a fresh adapter rather than updating the old one, so rows
                // from the previous tab are dropped.
                scores = data;
                adapter = new ScoresAdapter(data.getScores(), ActivityScores.this, columnCount);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                adapter.notifyDataSetChanged();
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same flow as loadScoresByCountry but for the world table, with no further fallback.
     */
    private void loadWorldScores() {
        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new ScoreApi().fetchScores(this, new ScoresCallback() {
            @Override
            public void onFailure() {
                // no new request by itself: the failure is shown, and choosing a tab asks again
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                // The list stays hidden after a failure, since it was set to GONE when this load
                // started.
                Toast.makeText(ActivityScores.this, " تحقق من الانترنت ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(scores data) {
                scores = data;
                adapter = new ScoresAdapter(data.getScores(), ActivityScores.this, columnCount);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                adapter.notifyDataSetChanged();
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Registers the player before reading the table; the uuid passed to onSuccess is not used
     * here, and both outcomes continue to loadWorldScores.
     */
    private void loadScores() {

        new ScoreApi().registerUser(this, new RegisterCallback() {
            @Override
            public void onFailure() {
                // the table is read even when the player's sync fails
                loadWorldScores();
            }

            @Override
            public void onSuccess(String uuid) {
                loadWorldScores();
            }
        });
    }

    /**
     * Must run before setupTabs and loadScores, because the tab listener and both loaders use the
     * shimmerLayout and recyclerView found here.
     */
    private void setupRecycler() {
        try {
            shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_view_container);
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }

        // Power save mode sets columnCount to 0 before any adapter is built; the version check is
        // needed because isPowerSaveMode exists only from Lollipop.
        PowerManager powerManager = (PowerManager) getSystemService(this.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (powerManager.isPowerSaveMode()) {
                columnCount = 0;
            }
        }


        recyclerView = (RecyclerView) findViewById(R.id.leader_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(this, LinearLayoutManager.VERTICAL, 5));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Adds one world tab followed by country tabs. Each country tab's tag is the code
     * loadScoresByCountry sends, while the world tab is recognised by position 0 rather than by
     * its tag.
     */
    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayout.Tab tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("الترتيب العالمي");
        tabLayoutTab.setTag("SA");
        tabLayoutTab.setIcon(R.drawable.second);
        tabLayout.addTab(tabLayoutTab);
        // The listener is attached only at the end of this method, so this selection loads
        // nothing; the first load comes from loadScores in onCreate.
        tabLayout.selectTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("السعودية");
        tabLayoutTab.setTag("SA");
        tabLayoutTab.setIcon(R.drawable.flag_saudi_arabia);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("مصر");
        tabLayoutTab.setTag("EG");
        tabLayoutTab.setIcon(R.drawable.flag_egypt);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("عمان");
        tabLayoutTab.setTag("OM");
        tabLayoutTab.setIcon(R.drawable.flag_oman);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("السودان");
        tabLayoutTab.setTag("SD");
        tabLayoutTab.setIcon(R.drawable.flag_sudan);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("المغرب");
        tabLayoutTab.setTag("MA");
        tabLayoutTab.setIcon(R.drawable.flag_morocco);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("الجزائر");
        tabLayoutTab.setTag("DZ");
        tabLayoutTab.setIcon(R.drawable.flag_algeria);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("الامارات");
        tabLayoutTab.setTag("AE");
        tabLayoutTab.setIcon(R.drawable.flag_uae);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setTag("IQ");
        tabLayoutTab.setText("العراق");
        tabLayoutTab.setIcon(R.drawable.flag_iraq);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("البحرين");
        tabLayoutTab.setIcon(R.drawable.flag_bahrain);
        tabLayoutTab.setTag("BH");
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("الكويت");
        tabLayoutTab.setIcon(R.drawable.flag_kuwait);
        tabLayoutTab.setTag("KW");
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("لبنان");
        tabLayoutTab.setIcon(R.drawable.flag_lebanon);
        tabLayoutTab.setTag("LB");
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("فلسطين");
        tabLayoutTab.setIcon(R.drawable.flag_palestine);
        tabLayoutTab.setTag("PS");
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("تونس");
        tabLayoutTab.setIcon(R.drawable.flag_tunisia);
        tabLayoutTab.setTag("TN");
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("ليبيا");
        tabLayoutTab.setTag("LY");
        tabLayoutTab.setIcon(R.drawable.flag_libya);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setTag("JO");
        tabLayoutTab.setText("الاردن");
        tabLayoutTab.setIcon(R.drawable.flag_jordan);
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("قطر");
        tabLayoutTab.setIcon(R.drawable.flag_qatar);
        tabLayoutTab.setTag("QA");
        tabLayout.addTab(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.setText("اليمن");
        tabLayoutTab.setTag("YE");
        tabLayoutTab.setIcon(R.drawable.flag_yemen);
        tabLayout.addTab(tabLayoutTab);

        // Lays the tabs out left to right whatever the device's layout direction.
        tabLayout.setLayoutDirection(TabLayout.LAYOUT_DIRECTION_LTR);
        // Tab selection drives loading: position 0 reloads the world table, any other position
        // loads the country named by its tag. Tapping the current tab again does nothing, since
        // onTabReselected is empty.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0)
                    loadWorldScores();
                else
                    loadScoresByCountry(tab.getTag().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes inflation through ViewPump so the Calligraphy interceptor applies its font to
        // this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interceptor is registered through ViewPump.init before setContentView, so the
        // leader_board layout inflates with changa.ttf as its default font.
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("changa.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        ViewPump.init(builder.build());
        setContentView(R.layout.leader_board);
        // Order matters: the recycler and shimmer must exist before the tab listener or the first
        // load touches them.
        setupRecycler();
        setupTabs();
        loadScores();
    }
}
