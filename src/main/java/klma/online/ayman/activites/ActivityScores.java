package klma.online.ayman.activites;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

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

import unnamed.CalligraphyWrapper;
import unnamed.FontManager;
import unnamed.RegisterCallback;
import unnamed.ScoresAdapter;
import unnamed.ScoresCallback;
import unnamed.SpacingDecoration;

public class ActivityScores extends MainActivity {
    public static RecyclerView recyclerView;
    public int columnCount = 3;
    public scores scores;
    TabLayout tabLayout;
    private ScoresAdapter adapter;
    private ShimmerLayout shimmerLayout;

    private void loadScoresByCountry(String countryCode) {
        shimmerLayout.n();
        shimmerLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new ScoreApi().fetchScoresFor(countryCode, this, new ScoresCallback() {
            @Override
            public void onFailure() {
                loadWorldScores();
            }

            @Override
            public void onSuccess(scores data) {
                scores = data;
                adapter = new ScoresAdapter(data.getScores(), ActivityScores.this, columnCount);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                adapter.notifyDataSetChanged();
                shimmerLayout.o();
                shimmerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadWorldScores() {
        shimmerLayout.n();
        shimmerLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new ScoreApi().fetchScores(this, new ScoresCallback() {
            @Override
            public void onFailure() {
                loadWorldScores();
            }

            @Override
            public void onSuccess(scores data) {
                scores = data;
                adapter = new ScoresAdapter(data.getScores(), ActivityScores.this, columnCount);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                adapter.notifyDataSetChanged();
                shimmerLayout.o();
                shimmerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadScores() {

        new ScoreApi().registerUser(this, new RegisterCallback() {
            @Override
            public void onFailure() {
                loadScores();
            }

            @Override
            public void onSuccess(String uuid) {
                loadWorldScores();
            }
        });
    }

    private void setupRecycler() {
        try {
            shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_view_container);
            shimmerLayout.n();
            shimmerLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }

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
        recyclerView.h(new SpacingDecoration(this, 1, 5));
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayout.Tab tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("الترتيب العالمي");
        tabLayoutTab.r("SA");
        tabLayoutTab.o(R.drawable.second);
        tabLayout.c(tabLayoutTab);
        tabLayout.B(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("السعودية");
        tabLayoutTab.r("SA");
        tabLayoutTab.o(2131231248);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("مصر");
        tabLayoutTab.r("EG");
        tabLayoutTab.o(2131231024);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("عمان");
        tabLayoutTab.r("OM");
        tabLayoutTab.o(2131231213);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("السودان");
        tabLayoutTab.r("SD");
        tabLayoutTab.o(2131231262);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("المغرب");
        tabLayoutTab.r("MA");
        tabLayoutTab.o(2131231149);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("الجزائر");
        tabLayoutTab.r("DZ");
        tabLayoutTab.o(2131231020);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("الامارات");
        tabLayoutTab.r("AE");
        tabLayoutTab.o(2131230900);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.r("IQ");
        tabLayoutTab.s("العراق");
        tabLayoutTab.o(2131231094);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("البحرين");
        tabLayoutTab.o(2131230945);
        tabLayoutTab.r("BH");
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("الكويت");
        tabLayoutTab.o(2131231125);
        tabLayoutTab.r("KW");
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("لبنان");
        tabLayoutTab.o(2131231132);
        tabLayoutTab.r("LB");
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("فلسطين");
        tabLayoutTab.o(R.drawable.flag_palestine);
        tabLayoutTab.r("PS");
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("تونس");
        tabLayoutTab.o(2131231314);
        tabLayoutTab.r("TN");
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("ليبيا");
        tabLayoutTab.r("LY");
        tabLayoutTab.o(2131231148);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.r("JO");
        tabLayoutTab.s("الاردن");
        tabLayoutTab.o(2131231110);
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("قطر");
        tabLayoutTab.o(2131231238);
        tabLayoutTab.r("QA");
        tabLayout.c(tabLayoutTab);

        tabLayoutTab = tabLayout.newTab();
        tabLayoutTab.s("اليمن");
        tabLayoutTab.r("YE");
        tabLayoutTab.o(2131231355);
        tabLayout.c(tabLayoutTab);

        tabLayout.setLayoutDirection(TabLayout.LAYOUT_DIRECTION_LTR);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void b(TabLayout.Tab tab) {
                tab.f();
                if (tab.f() == 0)
                    loadWorldScores();
                else
                    loadScoresByCountry(tab.g().toString());
            }

            @Override
            public void a(TabLayout.Tab tab) {

            }

            @Override
            public void c(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.FontManagerBuilder builder = FontManager.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("changa.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        FontManager.init(builder.build());
        setContentView(R.layout.leader_board);
        setupRecycler();
        setupTabs();
        loadScores();
    }
}
