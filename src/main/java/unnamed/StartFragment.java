package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.HashMap;
import java.util.Locale;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.RandomSearchActivity;
import klma.online.ayman.SplashScreenActivity;
import klma.online.ayman.ViewIds;
import klma.online.ayman.about;
import klma.online.ayman.activites.ActivityFriends;
import klma.online.ayman.activites.ActivityScores;
import klma.online.ayman.activites.ActivitySearch;
import klma.online.ayman.activites.TabsBasic;
import klma.online.ayman.activites.profile;
import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.models.user;
import klma.online.ayman.utils.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartFragment extends Fragment implements RewardedVideoListener {
    private HashMap _$_findViewCache;
    private GameManager gameManager;
    private LoopingViewPager pager;
    private ImageView profileImage;
    private View rootView;
    public static final Companion Companion = new Companion();
    public static RewardedAd rewardedAd;
    private AdView adView;
    private TextView letterView;

    public static final String lookupCountryCode(Context context) {
        return Companion.getCountryCode(context);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View cachedView = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        View foundView = cachedView;
        if (cachedView == null) {
            View fragmentView = I();
            if (fragmentView != null) {
                foundView = fragmentView.findViewById(viewId);
                this._$_findViewCache.put(Integer.valueOf(viewId), foundView);
            } else {
                foundView = null;
            }
        }
        return foundView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        KotlinChecks.checkParameterIsNotNull(view, "view");
        AnimationSequence localAnimationSequence = new AnimationSequence();
        LoopingViewPager localViewPager = (LoopingViewPager) view.findViewById(ViewIds.random2);
        KotlinChecks.checkExpressionValueIsNotNull(localViewPager, "view.random2");
        localAnimationSequence.add(new SlideAnimation(localViewPager, SlideAnimation.Direction.LEFT, 800L));
        ConstraintLayout localConstraintLayout = (ConstraintLayout) view.findViewById(ViewIds.cardView);
        KotlinChecks.checkExpressionValueIsNotNull(localConstraintLayout, "view.cardView");
        localAnimationSequence.add(new SlideAnimation(localConstraintLayout, SlideAnimation.Direction.TOP, 1200L));
        AppCompatButton localAppCompatButton1 = (AppCompatButton) view.findViewById(ViewIds.btnstart);
        KotlinChecks.checkExpressionValueIsNotNull(localAppCompatButton1, "view.btnstart");
        localAnimationSequence.add(new SlideAnimation(localAppCompatButton1, SlideAnimation.Direction.RIGHT, 800L));
        AppCompatButton localAppCompatButton2 = (AppCompatButton) view.findViewById(ViewIds.random);
        KotlinChecks.checkExpressionValueIsNotNull(localAppCompatButton2, "view.random");
        localAnimationSequence.add(new SlideAnimation(localAppCompatButton2, SlideAnimation.Direction.LEFT, 800L));
        AppCompatButton localAppCompatButton3 = (AppCompatButton) view.findViewById(ViewIds.search);
        KotlinChecks.checkExpressionValueIsNotNull(localAppCompatButton3, "view.search");
        localAnimationSequence.add(new SlideAnimation(localAppCompatButton3, SlideAnimation.Direction.RIGHT, 800L));
        RelativeLayout localRelativeLayout = (RelativeLayout) view.findViewById(ViewIds.footer);
        KotlinChecks.checkExpressionValueIsNotNull(localRelativeLayout, "view.footer");
        localAnimationSequence.add(new SlideAnimation(localRelativeLayout, SlideAnimation.Direction.BOTTOM, 2000L));
        AdView localAdView = (AdView) view.findViewById(ViewIds.adView2);
        KotlinChecks.checkExpressionValueIsNotNull(localAdView, "view.adView2");
        localAnimationSequence.add(new SlideAnimation(localAdView, SlideAnimation.Direction.BOTTOM, 2000L));
        localAnimationSequence.start();
        this.rootView = view;
    }

    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        i1(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkParameterIsNotNull(inflater, "inflater");
        MainActivity.roomName = AppHelper.randomDigits(8);
        final View rootView = inflater.inflate(R.layout.start, container, false);
        profileImage = rootView.findViewById(R.id.profile);
        adView = rootView.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (adView == null) {
            KotlinChecks.throwNpe();
            throw null;
        }
        adView.loadAd(adRequest);
        pager = (LoopingViewPager) rootView.findViewById(R.id.random2);
        try {
            SliderAdapter sliderAdapter = new SliderAdapter(h(), SplashScreenActivity.Settings2.slider, true);
            LoopingViewPager adapterPager = pager;
            if (adapterPager != null) {
                adapterPager.setAdapter(sliderAdapter);
                LoopingViewPager intervalPager = pager;
                if (intervalPager != null) {
                    intervalPager.setInterval(SplashScreenActivity.Settings2.slider_speed);
                } else {
                    KotlinChecks.throwNpe();
                }
            } else {
                KotlinChecks.throwNpe();
            }
        } catch (Exception e) {
            // Restart the app from its launch activity
            Activity activity = h();
            if (activity == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            KotlinChecks.checkExpressionValueIsNotNull(activity, "activity!!");
            PackageManager packageManager = activity.getPackageManager();
            Activity activity2 = h();
            if (activity2 == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            KotlinChecks.checkExpressionValueIsNotNull(activity2, "activity!!");
            Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
            if (launchIntent == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
            Runtime.getRuntime().exit(0);
        }
        rootView.findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(StartFragment.this.h(), about.class);
                startActivity(intent);
            }
        });
        MobileAds.b(h(), "ca-app-pub-0000000000000000~0000000000");
        rewardedAd = MobileAds.a(h());
        if (rewardedAd == null) {
            KotlinChecks.throwNpe();
            throw null;
        }
        rewardedAd.setListener((RewardedVideoListener) this);
        Companion.showInterstitialAd();
        try {
            String isSent = (String) SharedData.getPref("ref_sent", "");
            KotlinChecks.checkExpressionValueIsNotNull(isSent, "SharedData.getPref(\"ref_sent\", \"\")");
            if ((!StringUtils.contains((CharSequence) isSent, (CharSequence) "done", false, 2, (Object) null)) &&
                    (((String) SharedData.getPref("refid", "")).length() > 5)) {
                final String refers = (String) SharedData.getPref("refid", "");
                KotlinChecks.checkExpressionValueIsNotNull(refers, "SharedData.getPref(\"refid\", \"\")");
                final String uuid = (String) SharedData.getPref("uuid", "");
                KotlinChecks.checkExpressionValueIsNotNull(uuid, "SharedData.getPref(\"uuid\", \"\")");
                sendReferral(refers, uuid);
            }
        } catch (Exception e) {
        }
        rootView.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentActivity activity = h();
                if (activity == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
                KotlinChecks.checkExpressionValueIsNotNull(reviewManager, "ReviewManagerFactory.create(activity!!)");
                ReviewTask<ReviewInfo> requestTask = reviewManager.requestReviewFlow();
                KotlinChecks.checkExpressionValueIsNotNull(requestTask, "manager.requestReviewFlow()");
                requestTask.addFailureListener(new FailureListener() {
                    @Override
                    public final void onFailure(Exception exception) {
                        StringBuilder marketUrl = new StringBuilder();
                        marketUrl.append("market://details?id=");
                        Activity failedActivity = StartFragment.this.h();
                        if (failedActivity == null) {
                            KotlinChecks.throwNpe();
                            throw null;
                        }
                        KotlinChecks.checkExpressionValueIsNotNull(failedActivity, "activity!!");
                        marketUrl.append(failedActivity.getPackageName());
                        Uri uri = Uri.parse(marketUrl.toString());
                        StartFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                });
                requestTask.addCompleteListener(new CompleteListener<ReviewInfo>() {
                    @Override
                    public final void onComplete(ReviewTask<ReviewInfo> task) {
                        KotlinChecks.checkParameterIsNotNull(task, "task");
                        if (task.succeeded()) {
                            Object info = task.result();
                            KotlinChecks.checkExpressionValueIsNotNull(info, "task.result");
                            ReviewInfo reviewInfo = (ReviewInfo) info;
                            FragmentActivity flowActivity = StartFragment.this.h();
                            if (flowActivity == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            ReviewTask<Void> flow = reviewManager.launchReviewFlow(flowActivity, reviewInfo);
                            KotlinChecks.checkExpressionValueIsNotNull(flow, "manager.launchReviewFlow(activity!!, reviewInfo)");
                            flow.addCompleteListener(new CompleteListener<Void>() {
                                @Override
                                public final void onComplete(ReviewTask<Void> flowTask) {
                                    StringBuilder marketUrl = new StringBuilder();
                                    marketUrl.append("market://details?id=");
                                    Activity doneActivity = StartFragment.this.h();
                                    if (doneActivity == null) {
                                        KotlinChecks.throwNpe();
                                        throw null;
                                    }
                                    KotlinChecks.checkExpressionValueIsNotNull(doneActivity, "activity!!");
                                    marketUrl.append(doneActivity.getPackageName());
                                    Uri uri = Uri.parse(marketUrl.toString());
                                    StartFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            });
                            KotlinChecks.checkExpressionValueIsNotNull(flow, "flow.addOnCompleteListen\u2026)))\n                    }");
                        } else {
                            StringBuilder marketUrl = new StringBuilder();
                            marketUrl.append("market://details?id=");
                            Activity failedActivity = StartFragment.this.h();
                            if (failedActivity == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            KotlinChecks.checkExpressionValueIsNotNull(failedActivity, "activity!!");
                            marketUrl.append(failedActivity.getPackageName());
                            Uri uri = Uri.parse(marketUrl.toString());
                            StartFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }
                });
            }
        });
        rootView.findViewById(R.id.profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent;
                try {
                    intent = new Intent(StartFragment.this.h(), profile.class);
                    FragmentActivity activity = h();
                    if (activity == null) {
                        KotlinChecks.throwNpe();
                        throw null;
                    }
                    ImageView sharedView = profileImage;
                    if (sharedView == null) {
                        KotlinChecks.throwNpe();
                        throw null;
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (View) sharedView, "profile");
                    KotlinChecks.checkExpressionValueIsNotNull(options, "ActivityOptionsCompat.ma\u2026e as View?)!!, \"profile\")");
                    startActivity(intent, options.b());
                    startActivity(intent);
                } catch (Exception e) {
                    intent = new Intent(h(), profile.class);
                    startActivity(intent);
                }
            }
        });
        try {
            AppHelper.loadImage(h(), profileImage, (String) SharedData.getPref("avatar", ""));
        } catch (Exception e) {
        }
        rootView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent intent = new Intent(StartFragment.this.h(), ActivitySearch.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        rootView.findViewById(R.id.scores).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent intent = new Intent(StartFragment.this.h(), ActivityScores.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        rootView.findViewById(R.id.friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent intent = new Intent(StartFragment.this.h(), ActivityFriends.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // First-run tutorial that highlights the main buttons one after another
        try {
            String started = (String) SharedData.getPref("start", "");
            KotlinChecks.checkExpressionValueIsNotNull(started, "SharedData.getPref(\"start\", \"\")");
            if (!StringUtils.contains((CharSequence) started, (CharSequence) "true", false, 2, (Object) null)) {
                FragmentActivity activity = h();
                if (activity == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder welcomeBuilder = new MessageDialog.MessageDialogBuilder(activity).setContentText("مرحباً بك....\nحسناً الآن سنسرد لك كيفية استخدام اللعبة");
                MessageDialog welcomeStep = welcomeBuilder.build();
                KotlinChecks.checkExpressionValueIsNotNull(welcomeStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity2 = h();
                if (activity2 == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder groupBuilder = new MessageDialog.MessageDialogBuilder(activity2).setContentText("بالضغط هنا يمكنك انشاء او الانضمام لغرفة جماعية....").setTarget((View) rootView.findViewById(R.id.btnstart)).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setFocusGravity(48).setBackgroundColor(-16711936);
                MessageDialog groupStep = groupBuilder.build();
                KotlinChecks.checkExpressionValueIsNotNull(groupStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity3 = h();
                if (activity3 == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder randomBuilder = new MessageDialog.MessageDialogBuilder(activity3).setContentText("كما يمكنك من هنا بالبحث عن لاعب عشوائياً للتنافس اونلاين....").setTarget((View) rootView.findViewById(R.id.random)).setFocusGravity(48).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setBackgroundColor(-16711936);
                MessageDialog randomStep = randomBuilder.build();
                KotlinChecks.checkExpressionValueIsNotNull(randomStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity4 = h();
                if (activity4 == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder searchBuilder = new MessageDialog.MessageDialogBuilder(activity4).setContentText("كما يمكنك من هنا بالبحث عن لاعب بالاسم وارسال طلبات التنافس....").setTarget((View) rootView.findViewById(R.id.search)).setFocusGravity(48).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setBackgroundColor(-16711936);
                MessageDialog searchStep = searchBuilder.build();
                KotlinChecks.checkExpressionValueIsNotNull(searchStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity5 = h();
                if (activity5 == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder profileBuilder = new MessageDialog.MessageDialogBuilder(activity5).setContentText("بالضغط هنا يمكنك معاينة حسابك الشخصي و معرفة تقييمك الحالي في اللعبة....").setTarget((View) rootView.findViewById(R.id.profile)).setFocusGravity(17).setBackgroundColor(-16711936);
                MessageDialog profileStep = profileBuilder.build();
                KotlinChecks.checkExpressionValueIsNotNull(profileStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity6 = h();
                if (activity6 == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder scoresBuilder = new MessageDialog.MessageDialogBuilder(activity6).setContentText("بالضغط هنا يمكنك استكشاف قائمة اللاعبين المتميزين باللعبة....كُن مثلهم!").setTarget((View) rootView.findViewById(R.id.scores)).setFocusGravity(17).setBackgroundColor(-16711936);
                MessageDialog scoresStep = scoresBuilder.build();
                KotlinChecks.checkExpressionValueIsNotNull(scoresStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity7 = h();
                if (activity7 == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder friendsBuilder = new MessageDialog.MessageDialogBuilder(activity7).setContentText("بالضغط هنا يمكنك استكشاف قائمة اصدقائك ومن ثم دعوتهم للتنافس في اي وقت او الدخول الى قوائم الشات العام").setTarget((View) rootView.findViewById(R.id.friends)).setFocusGravity(17).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setBackgroundColor(-16711936);
                MessageDialog friendsStep = friendsBuilder.build();
                KotlinChecks.checkExpressionValueIsNotNull(friendsStep, "FancyShowCaseView.Builde\u2026                 .build()");
                DialogQueue localDialogQueue = new DialogQueue();
                localDialogQueue.add(welcomeStep);
                localDialogQueue.add(groupStep);
                localDialogQueue.add(randomStep);
                localDialogQueue.add(searchStep);
                localDialogQueue.add(profileStep);
                localDialogQueue.add(scoresStep);
                localDialogQueue.add(friendsStep);
                localDialogQueue.show();
                SharedData.putPref("start", "true");
            }
        } catch (Exception e) {
            // Restart the app from its launch activity
            Activity activity = h();
            if (activity == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            KotlinChecks.checkExpressionValueIsNotNull(activity, "activity!!");
            PackageManager packageManager = activity.getPackageManager();
            Activity activity2 = h();
            if (activity2 == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            KotlinChecks.checkExpressionValueIsNotNull(activity2, "activity!!");
            Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
            if (launchIntent == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
            Activity activity3 = h();
            if (activity3 == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            activity3.startActivity(restartIntent);
            Runtime.getRuntime().exit(0);
        }
        JSONObject json = new JSONObject();
        try {
            if (SharedData.contains("logged")) {
                String msg = (String) SharedData.getPref("name", "");
                json.put("name", msg);
                msg = (String) SharedData.getPref("myscore", "");
                json.put("score", msg);
                msg = (String) SharedData.getPref("rounds", "");
                json.put("rounds", msg);
                msg = (String) SharedData.getPref("winnings", "");
                json.put("winnings", msg);
            }
        } catch (JSONException e) {
        }
        letterView = rootView.findViewById(R.id.letter);
        if (rootView == null) {
            KotlinChecks.throwNpe();
            throw null;
        }
        ((AppCompatButton) rootView.findViewById(ViewIds.btnstart)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainActivity.pendingTitle = "";
                try {
                    if (gameManager == null) {
                        KotlinChecks.throwNpe();
                        throw null;
                    }
                    if (gameManager.getCurrentRoom() != null) gameManager.reset();
                } catch (Exception e) {
                }
                Intent intent = new Intent(h(), TabsBasic.class);
                startActivity(intent);
            }
        });
        ((AppCompatButton) rootView.findViewById(ViewIds.random)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SharedData.putPref("phone", SharedData.getPref("uuid", ""));
                String block = (String) SharedData.getPref("block", "");
                if (KotlinChecks.areEqual(block, "True")) {
                    Toast.makeText(h(), (CharSequence) " لقد تم حظرك من اللعب عشوائيا لسوء استخدامك للعبة ", Toast.LENGTH_SHORT).show();
                } else if (((String) SharedData.getPref("myscore", "")).length() > 0) {
                    if (KotlinChecks.compare(Integer.valueOf((String) SharedData.getPref("myscore", "")), SplashScreenActivity.Settings2.random) >= 0) {
                        Integer score = Integer.valueOf((String) SharedData.getPref("myscore", ""));
                        KotlinChecks.checkExpressionValueIsNotNull(score, "Integer.valueOf(SharedData.getPref(\"myscore\", \"\"))");
                        SharedData.putPref("myscore", String.valueOf(score.intValue() - SplashScreenActivity.Settings2.random));
                        Intent intent = new Intent(h(), RandomSearchActivity.class);
                        startActivity(intent);
                    } else {
                        showNoPointsDialog();
                    }
                } else {
                    showNoPointsDialog();
                }
            }
        });
        return rootView;
    }

    private final void showNoPointsDialog() {
        FragmentActivity activity = h();
        if (activity == null) {
            KotlinChecks.throwNpe();
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.g("لا توجد لديك نقاط كافية للدخول على الاختيار العشوائي.");
        StringBuilder sb = new StringBuilder();
        sb.append("رصيدك اقل من ");
        sb.append(SplashScreenActivity.Settings2.random);
        sb.append(" نقطة! ");
        builder.m((CharSequence) sb.toString());
        builder.k(A().getString(R.string.reward), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(h(), profile.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                dialog.dismiss();
            }
        });
        builder.h(A().getString(R.string.group), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                MainActivity.pendingTitle = "";
                try {
                    if (gameManager == null) {
                        KotlinChecks.throwNpe();
                        throw null;
                    }
                    if (gameManager.getCurrentRoom() != null) gameManager.reset();
                } catch (Exception e) {
                }
                Intent intent = new Intent(h(), TabsBasic.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(EmptyDismissListener.instance);
        Dialog modalDialog = builder.a();
        KotlinChecks.checkExpressionValueIsNotNull(modalDialog, "builder.create()");
        modalDialog.show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        KotlinChecks.checkParameterIsNotNull(rewardItem, "rewardItem");
        if (SharedData.contains("logged")) {
            if (((String) SharedData.getPref("myscore", "")).length() > 0) {
                Integer score = Integer.valueOf((String) SharedData.getPref("myscore", ""));
                KotlinChecks.checkExpressionValueIsNotNull(score, "Integer.valueOf(SharedData.getPref(\"myscore\", \"\"))");
                SharedData.putPref("myscore", String.valueOf(score.intValue() + SplashScreenActivity.Settings2.reward));
            } else {
                SharedData.putPref("myscore", String.valueOf(SplashScreenActivity.Settings2.reward));
            }
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Companion.showInterstitialAd();
        checkVersion();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Companion.showInterstitialAd();
    }

    @Override
    public void r0() {
        if (pager == null) {
            KotlinChecks.throwNpe();
            throw null;
        }
        pager.l0();
        super.r0();
    }

    @Override
    public void i0() {
        super.i0();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void w0() {
        super.w0();
        if (pager == null) {
            KotlinChecks.throwNpe();
            throw null;
        }
        pager.n0();
        try {
            AnimationSequence localAnimationSequence1 = new AnimationSequence();
            View sliderView = _$_findCachedViewById(ViewIds.random2);
            KotlinChecks.checkExpressionValueIsNotNull(sliderView, "random2");
            localAnimationSequence1.add(new SlideAnimation((LoopingViewPager) sliderView, SlideAnimation.Direction.LEFT, 800L));
            View cardView = _$_findCachedViewById(ViewIds.cardView);
            KotlinChecks.checkExpressionValueIsNotNull(cardView, "cardView");
            localAnimationSequence1.add(new SlideAnimation((ConstraintLayout) cardView, SlideAnimation.Direction.TOP, 1200L));
            View startButton = _$_findCachedViewById(ViewIds.btnstart);
            KotlinChecks.checkExpressionValueIsNotNull(startButton, "btnstart");
            localAnimationSequence1.add(new SlideAnimation((AppCompatButton) startButton, SlideAnimation.Direction.RIGHT, 800L));
            View randomButton = _$_findCachedViewById(ViewIds.random);
            KotlinChecks.checkExpressionValueIsNotNull(randomButton, "random");
            localAnimationSequence1.add(new SlideAnimation((AppCompatButton) randomButton, SlideAnimation.Direction.LEFT, 800L));
            View searchButton = _$_findCachedViewById(ViewIds.search);
            KotlinChecks.checkExpressionValueIsNotNull(searchButton, "search");
            localAnimationSequence1.add(new SlideAnimation((AppCompatButton) searchButton, SlideAnimation.Direction.RIGHT, 800L));
            View footer = _$_findCachedViewById(ViewIds.footer);
            KotlinChecks.checkExpressionValueIsNotNull(footer, "footer");
            localAnimationSequence1.add(new SlideAnimation((RelativeLayout) footer, SlideAnimation.Direction.BOTTOM, 2000L));
            View bannerView = _$_findCachedViewById(ViewIds.adView2);
            KotlinChecks.checkExpressionValueIsNotNull(bannerView, "adView2");
            localAnimationSequence1.add(new SlideAnimation((AdView) bannerView, SlideAnimation.Direction.BOTTOM, 2000L));
            localAnimationSequence1.start();
        } catch (Exception e) {
        }
        try {
            AnimationSequence localAnimationSequence2 = new AnimationSequence();
            View sliderView = _$_findCachedViewById(ViewIds.random2);
            KotlinChecks.checkExpressionValueIsNotNull(sliderView, "random2");
            localAnimationSequence2.add(new SlideAnimation((LoopingViewPager) sliderView, SlideAnimation.Direction.LEFT, 800L));
            View cardView = _$_findCachedViewById(ViewIds.cardView);
            KotlinChecks.checkExpressionValueIsNotNull(cardView, "cardView");
            localAnimationSequence2.add(new SlideAnimation((ConstraintLayout) cardView, SlideAnimation.Direction.TOP, 1200L));
            View startButton = _$_findCachedViewById(ViewIds.btnstart);
            KotlinChecks.checkExpressionValueIsNotNull(startButton, "btnstart");
            localAnimationSequence2.add(new SlideAnimation((AppCompatButton) startButton, SlideAnimation.Direction.RIGHT, 800L));
            View randomButton = _$_findCachedViewById(ViewIds.random);
            KotlinChecks.checkExpressionValueIsNotNull(randomButton, "random");
            localAnimationSequence2.add(new SlideAnimation((AppCompatButton) randomButton, SlideAnimation.Direction.LEFT, 800L));
            View searchButton = _$_findCachedViewById(ViewIds.search);
            KotlinChecks.checkExpressionValueIsNotNull(searchButton, "search");
            localAnimationSequence2.add(new SlideAnimation((AppCompatButton) searchButton, SlideAnimation.Direction.RIGHT, 800L));
            View footer = _$_findCachedViewById(ViewIds.footer);
            KotlinChecks.checkExpressionValueIsNotNull(footer, "footer");
            localAnimationSequence2.add(new SlideAnimation((RelativeLayout) footer, SlideAnimation.Direction.BOTTOM, 2000L));
            View bannerView = _$_findCachedViewById(ViewIds.adView2);
            KotlinChecks.checkExpressionValueIsNotNull(bannerView, "adView2");
            localAnimationSequence2.add(new SlideAnimation((AdView) bannerView, SlideAnimation.Direction.BOTTOM, 2000L));
            localAnimationSequence2.start();
            AppHelper.loadImage(h(), profileImage, (String) SharedData.getPref("avatar", ""));
        } catch (Exception e) {
        }
        checkVersion();
    }

    private final void checkVersion() {
        try {
            final HashMap<String, String> params = new HashMap<>();
            try {
                Activity activity = h();
                if (activity == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                KotlinChecks.checkExpressionValueIsNotNull(activity, "activity!!");
                PackageManager packageManager = activity.getPackageManager();
                Activity activity2 = h();
                if (activity2 == null) {
                    KotlinChecks.throwNpe();
                    throw null;
                }
                KotlinChecks.checkExpressionValueIsNotNull(activity2, "activity!!");
                params.put("x-appversion", String.valueOf(packageManager.getPackageInfo(activity2.getPackageName(), 0).versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            ApiClient.getClient().b(ApiService.class).login(params, (String) SharedData.getPref("name", ""), (String) SharedData.getPref("myscore", ""), (String) SharedData.getPref("rounds", ""), (String) SharedData.getPref("winnings", ""), (String) SharedData.getPref("uuid", ""), (String) SharedData.getPref("avatar", ""), (String) SharedData.getPref("player_id", ""), Companion.getCountryCode(h()), (String) SharedData.getPref("gmail", ""), (String) SharedData.getPref("token", "")).enqueue(new ApiCallback<user>() {
                @Override
                public void onResponse(ApiCall<user> call, ApiResponse<user> response) {
                    KotlinChecks.checkParameterIsNotNull(response, "response");
                    try {
                        if (response.code() != 200) {
                            StartFragment.this.checkVersion();
                            return;
                        }
                        user resp = response.body();
                        if (kotlin._Assertions.ENABLED && !(resp != null)) {
                            throw new AssertionError("Assertion failed");
                        }
                        if (resp == null) {
                            KotlinChecks.throwNpe();
                            throw null;
                        }
                        SplashScreenActivity.Settings2.strings = resp.getStrings();
                        SplashScreenActivity.Settings2.messages = resp.getMessages();
                        SplashScreenActivity.Settings2.mesReward = resp.getMes_reward();
                        SplashScreenActivity.Settings2.invite = resp.getInvite();
                        SplashScreenActivity.Settings2.round = resp.getRound();
                        SplashScreenActivity.Settings2.slider_speed = resp.getSlider_speed();
                        SplashScreenActivity.Settings2.reward = resp.getReward();
                        SplashScreenActivity.Settings2.exit = resp.getExit();
                        SplashScreenActivity.Settings2.random = resp.getRandom();
                        SplashScreenActivity.Settings2.slider = resp.getSlider();
                        SplashScreenActivity.Settings2.change_profile_photo = resp.getChange_profile_photo();
                        SplashScreenActivity.Settings2.public_chat = resp.getPublic_chat();
                        SharedData.putPref("avatar", resp.getAvatar());
                        SharedData.putPref("block", resp.getBlocked());
                        if (!KotlinChecks.areEqual(resp.getBlocked(), "False")) {
                            Toast.makeText(StartFragment.this.h(), (CharSequence) " لقد تم حظرك لسوء استخدامك للعبة ", Toast.LENGTH_SHORT).show();
                        }
                        int versionCode;
                        try {
                            Activity activity = StartFragment.this.h();
                            if (activity == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            KotlinChecks.checkExpressionValueIsNotNull(activity, "activity!!");
                            PackageManager packageManager = activity.getPackageManager();
                            Activity activity2 = StartFragment.this.h();
                            if (activity2 == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            KotlinChecks.checkExpressionValueIsNotNull(activity2, "activity!!");
                            versionCode = packageManager.getPackageInfo(activity2.getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            Integer serverCode = Integer.valueOf(resp.getCode());
                            KotlinChecks.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                            versionCode = serverCode;
                            e.printStackTrace();
                        }
                        Integer serverCode = Integer.valueOf(resp.getCode());
                        KotlinChecks.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        if (KotlinChecks.compare(versionCode, serverCode.intValue()) >= 0) return;
                        serverCode = Integer.valueOf(resp.getCode());
                        KotlinChecks.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        if (KotlinChecks.compare(versionCode, serverCode.intValue()) < 0 && KotlinChecks.areEqual(resp.getUpdate(), "force")) {
                            StartFragment.this.openPlayStoreAndFinish();
                            return;
                        }
                        serverCode = Integer.valueOf(resp.getCode());
                        KotlinChecks.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        if (KotlinChecks.compare(versionCode, serverCode.intValue()) < 0 && KotlinChecks.areEqual(resp.getUpdate(), "ignore")) return;
                        serverCode = Integer.valueOf(resp.getCode());
                        KotlinChecks.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        if (KotlinChecks.compare(versionCode, serverCode.intValue()) >= 0 || !KotlinChecks.areEqual(resp.getUpdate(), "optional")) return;
                        try {
                            FragmentActivity dialogActivity = StartFragment.this.h();
                            if (dialogActivity == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                            builder.g((CharSequence) "يتوفر تحديث جديد للعبة ، هل تريد تحميل التحديث؟");
                            builder.k((CharSequence) StartFragment.this.A().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    StartFragment.this.openPlayStoreAndFinish();
                                }
                            });
                            builder.h((CharSequence) StartFragment.this.A().getString(R.string.no), (DialogInterface.OnClickListener) DismissClickListener.instance);
                            Dialog updateDialog = builder.a();
                            KotlinChecks.checkExpressionValueIsNotNull(updateDialog, "builder.create()");
                            updateDialog.show();
                        } catch (Exception e) {
                            // Restart the app from its launch activity
                            Activity activity = StartFragment.this.h();
                            if (activity == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            KotlinChecks.checkExpressionValueIsNotNull(activity, "activity!!");
                            PackageManager packageManager = activity.getPackageManager();
                            Activity activity2 = StartFragment.this.h();
                            if (activity2 == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            KotlinChecks.checkExpressionValueIsNotNull(activity2, "activity!!");
                            Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
                            if (launchIntent == null) {
                                KotlinChecks.throwNpe();
                                throw null;
                            }
                            Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
                            StartFragment.this.startActivity(restartIntent);
                            Runtime.getRuntime().exit(0);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(ApiCall<user> call, Throwable t) {
                    KotlinChecks.checkParameterIsNotNull(t, "t");
                    try {
                        StartFragment.this.checkVersion();
                    } catch (Exception e) {
                        Activity activity = StartFragment.this.h();
                        if (activity == null) {
                            KotlinChecks.throwNpe();
                            throw null;
                        }
                        KotlinChecks.checkExpressionValueIsNotNull(activity, "activity!!");
                        PackageManager packageManager = activity.getPackageManager();
                        Activity activity2 = StartFragment.this.h();
                        if (activity2 == null) {
                            KotlinChecks.throwNpe();
                            throw null;
                        }
                        KotlinChecks.checkExpressionValueIsNotNull(activity2, "activity!!");
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
                        if (launchIntent == null) {
                            KotlinChecks.throwNpe();
                            throw null;
                        }
                        Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
                        StartFragment.this.startActivity(restartIntent);
                        Runtime.getRuntime().exit(0);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private final void sendReferral(String referral, String uuid) {
        try {
            ApiClient.getClient().b(ApiService.class).referrer(referral, uuid).enqueue(new RefSentCallback());
        } catch (Exception e) {
        }
    }

    private final void openPlayStoreAndFinish() {
        Toast.makeText(h(), "يجب عليك تحديث اللعبة من Google Play ", Toast.LENGTH_LONG).show();
        Intent storeIntent = new Intent("android.intent.action.VIEW");
        storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=klma.online.ayman"));
        startActivity(storeIntent);
        Activity activity = h();
        if (activity == null) {
            KotlinChecks.throwNpe();
            throw null;
        }
        activity.finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void showInterstitialAd() {
            RewardedAd ad = rewardedAd;
            if (ad == null) {
                KotlinChecks.throwNpe();
                throw null;
            }
            ad.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }

        public final String getCountryCode(Context context) {
            try {
                if (SharedData.contains("country")) {
                    String country = (String) SharedData.getPref("country", "");
                    KotlinChecks.checkExpressionValueIsNotNull(country, "SharedData.getPref(\"country\", \"\")");
                    return country;
                } else if (Build.VERSION.SDK_INT >= 24) {
                    if (context == null) {
                        KotlinChecks.throwNpe();
                        throw null;
                    }
                    Resources resources = context.getResources();
                    KotlinChecks.checkExpressionValueIsNotNull(resources, "context!!.resources");
                    Configuration configuration = resources.getConfiguration();
                    KotlinChecks.checkExpressionValueIsNotNull(configuration, "context!!.resources.configuration");
                    Locale locale = configuration.getLocales().get(0);
                    KotlinChecks.checkExpressionValueIsNotNull(locale, "context!!.resources.configuration.locales[0]");
                    String country = locale.getCountry();
                    KotlinChecks.checkExpressionValueIsNotNull(country, "context!!.resources.conf\u2026ration.locales[0].country");
                    return country;
                } else {
                    if (context == null) {
                        KotlinChecks.throwNpe();
                        throw null;
                    }
                    Resources resources = context.getResources();
                    KotlinChecks.checkExpressionValueIsNotNull(resources, "context!!.resources");
                    Locale locale = resources.getConfiguration().locale;
                    KotlinChecks.checkExpressionValueIsNotNull(locale, "context!!.resources.configuration.locale");
                    String country = locale.getCountry();
                    KotlinChecks.checkExpressionValueIsNotNull(country, "context!!.resources.configuration.locale.country");
                    return country;
                }
            } catch (Exception e) {
                return "SA";
            }
        }
    }
}
