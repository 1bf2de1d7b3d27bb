/*
 * Home screen of the quiz game: it inflates the start layout, loads a banner and a rewarded video,
 * fills an auto-scrolling slider from the static settings in SplashScreenActivity.Settings2, and
 * wires each button to another activity. Each resume replays the slide-in animations and calls
 * checkVersion, which sends stored player data and the app version code to the server, copies the
 * returned settings back into Settings2 and may force or offer an update. Failed checks are
 * retried through retryHandler, and onPause drops pending retries. The random-match button spends
 * Settings2.random points from the "myscore" preference, and a rewarded video adds
 * Settings2.reward to it.
 */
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
import android.os.Handler;
import android.os.Looper;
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
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import io.socket.client.Socket;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

/**
 * Acts as the listener of the shared rewardedAd. onRewarded credits points,
 * onRewardedVideoAdClosed loads the next video and rechecks the version, and a failed load
 * immediately requests another.
 */
public final class StartFragment extends Fragment implements RewardedVideoAdListener {
    /**
     * Views keyed by resource id. _$_findCachedViewById creates the map lazily, and onDestroyView
     * empties it so that lookups after the view is recreated search the new hierarchy.
     */
    private HashMap _$_findViewCache;
    /**
     * Receives QuizFragment.socket when a group game is started, so the previous room's connection
     * can be closed first.
     */
    private Socket gameManager;
    /**
     * Assigned in onCreateView. onPause and onResume dereference it and throw if it is null, so
     * they depend on onCreateView having found R.id.random2.
     */
    private LoopingViewPager pager;
    private ImageView profileImage;
    /**
     * Set at the end of onViewCreated. onCreateView declares a local of the same name, which
     * shadows this field inside it and its listeners.
     */
    private View rootView;
    /**
     * The only instance of Companion, because its constructor is private. Static helpers and
     * lookupCountryCode go through it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Static so that Companion.showInterstitialAd can reach it. Each onCreateView replaces it with
     * the instance for the current activity, and showInterstitialAd throws if it runs before the
     * first assignment.
     */
    public static RewardedVideoAd rewardedAd;
    private AdView adView;
    /** Asks checkVersion again after a failed check; emptied on pause, as onResume checks anew. */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * 5000 ms wait before checkVersion runs again after a non-200 reply or a network failure. A
     * server that stays unreachable is therefore asked again every five seconds until a call
     * succeeds or onPause removes the pending retry.
     */
    private static final long RETRY_DELAY_MS = 5000L;
    private TextView letterView;

    /**
     * Static entry point for other classes. It returns the saved "country" preference when
     * present, otherwise the country of the device locale, and "SA" if anything throws.
     */
    public static final String lookupCountryCode(Context context) {
        return Companion.getCountryCode(context);
    }

    /**
     * Clears the entries but keeps the map, so later lookups repopulate it without allocating a
     * new one.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Returns the cached view for this id. On a miss it searches getView() and stores the result.
     * A null result is stored too, but get then returns null again, so that id is searched again
     * on every call. With no fragment view the method returns null and stores nothing.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View cachedView = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        View foundView = cachedView;
        if (cachedView == null) {
            View fragmentView = getView();
            if (fragmentView != null) {
                foundView = fragmentView.findViewById(viewId);
                this._$_findViewCache.put(Integer.valueOf(viewId), foundView);
            } else {
                foundView = null;
            }
        }
        return foundView;
    }

    /**
     * Adds the slider, card, three buttons, footer and banner to a new AnimationSequence with the
     * directions and durations given (800, 1200, 800, 800, 800, 2000 and 2000 ms), then starts it.
     * The not-null checks throw if any of these ids is absent from the layout, and in that case
     * rootView is never stored.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        AnimationSequence localAnimationSequence = new AnimationSequence();
        LoopingViewPager localViewPager = (LoopingViewPager) view.findViewById(ViewIds.random2);
        Intrinsics.checkExpressionValueIsNotNull(localViewPager, "view.random2");
        localAnimationSequence.add(new SlideAnimation(localViewPager, SlideAnimation.Direction.LEFT, 800L));
        ConstraintLayout localConstraintLayout = (ConstraintLayout) view.findViewById(ViewIds.cardView);
        Intrinsics.checkExpressionValueIsNotNull(localConstraintLayout, "view.cardView");
        localAnimationSequence.add(new SlideAnimation(localConstraintLayout, SlideAnimation.Direction.TOP, 1200L));
        AppCompatButton localAppCompatButton1 = (AppCompatButton) view.findViewById(ViewIds.btnstart);
        Intrinsics.checkExpressionValueIsNotNull(localAppCompatButton1, "view.btnstart");
        localAnimationSequence.add(new SlideAnimation(localAppCompatButton1, SlideAnimation.Direction.RIGHT, 800L));
        AppCompatButton localAppCompatButton2 = (AppCompatButton) view.findViewById(ViewIds.random);
        Intrinsics.checkExpressionValueIsNotNull(localAppCompatButton2, "view.random");
        localAnimationSequence.add(new SlideAnimation(localAppCompatButton2, SlideAnimation.Direction.LEFT, 800L));
        AppCompatButton localAppCompatButton3 = (AppCompatButton) view.findViewById(ViewIds.search);
        Intrinsics.checkExpressionValueIsNotNull(localAppCompatButton3, "view.search");
        localAnimationSequence.add(new SlideAnimation(localAppCompatButton3, SlideAnimation.Direction.RIGHT, 800L));
        RelativeLayout localRelativeLayout = (RelativeLayout) view.findViewById(ViewIds.footer);
        Intrinsics.checkExpressionValueIsNotNull(localRelativeLayout, "view.footer");
        localAnimationSequence.add(new SlideAnimation(localRelativeLayout, SlideAnimation.Direction.BOTTOM, 2000L));
        AdView localAdView = (AdView) view.findViewById(ViewIds.adView2);
        Intrinsics.checkExpressionValueIsNotNull(localAdView, "view.adView2");
        localAnimationSequence.add(new SlideAnimation(localAdView, SlideAnimation.Direction.BOTTOM, 2000L));
        localAnimationSequence.start();
        this.rootView = view;
    }

    /**
     * setHasOptionsMenu(true) registers this fragment with the host's options menu. This class
     * overrides none of the menu callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Builds the whole screen in a fixed order: banner, slider, ad listener, pending referral,
     * button listeners, first-run tutorial, random-match button. The view ids used later by
     * onResume and the listeners all come from this inflate, and a slider or tutorial failure
     * restarts the app instead of returning a partial screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // MainActivity.roomName is reassigned from AppHelper.randomDigits(8) every time this view
        // is created, before anything here reads it.
        MainActivity.roomName = AppHelper.randomDigits(8);
        final View rootView = inflater.inflate(R.layout.start, container, false);
        profileImage = rootView.findViewById(R.id.profile);
        adView = rootView.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner must exist in the start layout. Without it, onCreateView throws here, before
        // any listener is set.
        if (adView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        adView.loadAd(adRequest);
        pager = (LoopingViewPager) rootView.findViewById(R.id.random2);
        // The slider adapter is built from the static Settings2.slider list, and the interval
        // comes from Settings2.sliderSpeed. Both are read only here, so values refreshed later by
        // checkVersion apply the next time the view is created. If any step throws, the catch
        // restarts the application.
        try {
            SliderAdapter sliderAdapter = new SliderAdapter(getActivity(), SplashScreenActivity.Settings2.slider, true);
            LoopingViewPager adapterPager = pager;
            if (adapterPager != null) {
                adapterPager.setAdapter(sliderAdapter);
                LoopingViewPager intervalPager = pager;
                if (intervalPager != null) {
                    intervalPager.setInterval(SplashScreenActivity.Settings2.sliderSpeed);
                } else {
                    Intrinsics.throwNpe();
                }
            } else {
                Intrinsics.throwNpe();
            }
        } catch (Exception e) {
            // Restart the app from its launch activity
            Activity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            PackageManager packageManager = activity.getPackageManager();
            Activity activity2 = getActivity();
            if (activity2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
            Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
            if (launchIntent == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // makeRestartActivityTask starts the launcher activity as the root of a cleared task.
            // exit(0) then ends the process, so static state such as Settings2 and rewardedAd
            // starts empty in the new process.
            startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
            Runtime.getRuntime().exit(0);
        }
        rootView.findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(StartFragment.this.getActivity(), about.class);
                startActivity(intent);
            }
        });
        // MobileAds is initialized, the rewarded video instance for this activity is fetched and
        // this fragment is registered as its listener, all before the first load below, so every
        // load callback arrives here.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        if (rewardedAd == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        rewardedAd.setRewardedVideoAdListener(this);
        // Starts loading a rewarded video into rewardedAd. This class never calls show on it; it
        // only reloads it from its ad callbacks.
        Companion.showInterstitialAd();
        try {
            // A referral is sent only while "ref_sent" does not contain "done" and "refid" is
            // longer than five characters: "abc12" is skipped, "abc123" is sent. RefSentCallback
            // writes "done" only on a successful response, so a refusal or network error leaves
            // the referral to be sent again the next time the view is created.
            String isSent = Prefs.get("ref_sent", "");
            Intrinsics.checkExpressionValueIsNotNull(isSent, "SharedData.getPref(\"ref_sent\", \"\")");
            if ((!isSent.contains("done")) &&
                    (Prefs.get("refid", "").length() > 5)) {
                final String refers = Prefs.get("refid", "");
                Intrinsics.checkExpressionValueIsNotNull(refers, "SharedData.getPref(\"refid\", \"\")");
                final String uuid = Prefs.get("uuid", "");
                Intrinsics.checkExpressionValueIsNotNull(uuid, "SharedData.getPref(\"uuid\", \"\")");
                sendReferral(refers, uuid);
            }
        } catch (Exception e) {
        }
        rootView.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
                Intrinsics.checkExpressionValueIsNotNull(reviewManager, "ReviewManagerFactory.create(activity!!)");
                // Both listeners are attached to the same task. The failure listener opens nothing
                // itself, so the store page is opened exactly once, from the complete listener.
                Task<ReviewInfo> requestTask = reviewManager.requestReviewFlow();
                Intrinsics.checkExpressionValueIsNotNull(requestTask, "manager.requestReviewFlow()");
                requestTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public final void onFailure(Exception exception) {
                        StringBuilder marketUrl = new StringBuilder();
                        marketUrl.append("market://details?id=");
                        Activity failedActivity = StartFragment.this.getActivity();
                        if (failedActivity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(failedActivity, "activity!!");
                        marketUrl.append(failedActivity.getPackageName());
                        Uri uri = Uri.parse(marketUrl.toString());
                        // the complete listener below, which a failure reaches too, opens this store page
                    }
                });
                requestTask.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public final void onComplete(Task<ReviewInfo> task) {
                        Intrinsics.checkParameterIsNotNull(task, "task");
                        if (task.isSuccessful()) {
                            Object info = task.getResult();
                            Intrinsics.checkExpressionValueIsNotNull(info, "task.result");
                            ReviewInfo reviewInfo = (ReviewInfo) info;
                            FragmentActivity flowActivity = StartFragment.this.getActivity();
                            if (flowActivity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The flow runs over the host activity. Its completion listener
                            // ignores flowTask's outcome, so the store page opens whether or not
                            // the user rated.
                            Task<Void> flow = reviewManager.launchReviewFlow(flowActivity, reviewInfo);
                            Intrinsics.checkExpressionValueIsNotNull(flow, "manager.launchReviewFlow(activity!!, reviewInfo)");
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public final void onComplete(Task<Void> flowTask) {
                                    StringBuilder marketUrl = new StringBuilder();
                                    marketUrl.append("market://details?id=");
                                    Activity doneActivity = StartFragment.this.getActivity();
                                    if (doneActivity == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.checkExpressionValueIsNotNull(doneActivity, "activity!!");
                                    marketUrl.append(doneActivity.getPackageName());
                                    Uri uri = Uri.parse(marketUrl.toString());
                                    StartFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            });
                            Intrinsics.checkExpressionValueIsNotNull(flow, "flow.addOnCompleteListen\u2026)))\n                    }");
                        } else {
                            // The request for a ReviewInfo failed, so the store page is opened
                            // directly and the in-app flow is skipped.
                            StringBuilder marketUrl = new StringBuilder();
                            marketUrl.append("market://details?id=");
                            Activity failedActivity = StartFragment.this.getActivity();
                            if (failedActivity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(failedActivity, "activity!!");
                            marketUrl.append(failedActivity.getPackageName());
                            Uri uri = Uri.parse(marketUrl.toString());
                            StartFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }
                });
            }
        });
        // Profile button. It tries a shared-element transition named "profile" from profileImage,
        // and if building or starting it throws, it starts the same activity without the
        // animation.
        rootView.findViewById(R.id.profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent;
                try {
                    intent = new Intent(StartFragment.this.getActivity(), profile.class);
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ImageView sharedView = profileImage;
                    if (sharedView == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (View) sharedView, "profile");
                    Intrinsics.checkExpressionValueIsNotNull(options, "ActivityOptionsCompat.ma\u2026e as View?)!!, \"profile\")");
                    startActivity(intent, options.toBundle());
                } catch (Exception e) {
                    intent = new Intent(getActivity(), profile.class);
                    startActivity(intent);
                }
            }
        });
        try {
            // Loads the avatar stored in the "avatar" preference into the header image. Failures
            // are swallowed so the screen still opens. checkVersion later overwrites that
            // preference from the server, and onResume loads it again.
            AppHelper.loadImage(getActivity(), profileImage, Prefs.get("avatar", ""));
        } catch (Exception e) {
        }
        // Search, scores and friends buttons each open their own activity. An
        // ActivityNotFoundException is ignored, so the tap just does nothing.
        rootView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent intent = new Intent(StartFragment.this.getActivity(), ActivitySearch.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        rootView.findViewById(R.id.scores).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent intent = new Intent(StartFragment.this.getActivity(), ActivityScores.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        rootView.findViewById(R.id.friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent intent = new Intent(StartFragment.this.getActivity(), ActivityFriends.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // First-run tutorial that highlights the main buttons one after another
        try {
            // The tutorial runs only while "start" does not contain "true". That value is written
            // once the queue has been shown, so later view creations skip it.
            String started = Prefs.get("start", "");
            Intrinsics.checkExpressionValueIsNotNull(started, "SharedData.getPref(\"start\", \"\")");
            if (!started.contains("true")) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Each step is built with the current activity. Apart from the first, plain text
                // step, each step targets the button its text describes, with rounded-rectangle
                // shapes for the wide buttons. The profile step has no shape set.
                MessageDialog.MessageDialogBuilder welcomeBuilder = new MessageDialog.MessageDialogBuilder(activity).setContentText("مرحباً بك....\nحسناً الآن سنسرد لك كيفية استخدام اللعبة");
                MessageDialog welcomeStep = welcomeBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(welcomeStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity2 = getActivity();
                if (activity2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder groupBuilder = new MessageDialog.MessageDialogBuilder(activity2).setContentText("بالضغط هنا يمكنك انشاء او الانضمام لغرفة جماعية....").setTarget((View) rootView.findViewById(R.id.btnstart)).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setFocusGravity(48).setBackgroundColor(-16711936);
                MessageDialog groupStep = groupBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(groupStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity3 = getActivity();
                if (activity3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder randomBuilder = new MessageDialog.MessageDialogBuilder(activity3).setContentText("كما يمكنك من هنا بالبحث عن لاعب عشوائياً للتنافس اونلاين....").setTarget((View) rootView.findViewById(R.id.random)).setFocusGravity(48).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setBackgroundColor(-16711936);
                MessageDialog randomStep = randomBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(randomStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity4 = getActivity();
                if (activity4 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder searchBuilder = new MessageDialog.MessageDialogBuilder(activity4).setContentText("كما يمكنك من هنا بالبحث عن لاعب بالاسم وارسال طلبات التنافس....").setTarget((View) rootView.findViewById(R.id.search)).setFocusGravity(48).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setBackgroundColor(-16711936);
                MessageDialog searchStep = searchBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(searchStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity5 = getActivity();
                if (activity5 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder profileBuilder = new MessageDialog.MessageDialogBuilder(activity5).setContentText("بالضغط هنا يمكنك معاينة حسابك الشخصي و معرفة تقييمك الحالي في اللعبة....").setTarget((View) rootView.findViewById(R.id.profile)).setFocusGravity(17).setBackgroundColor(-16711936);
                MessageDialog profileStep = profileBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(profileStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity6 = getActivity();
                if (activity6 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder scoresBuilder = new MessageDialog.MessageDialogBuilder(activity6).setContentText("بالضغط هنا يمكنك استكشاف قائمة اللاعبين المتميزين باللعبة....كُن مثلهم!").setTarget((View) rootView.findViewById(R.id.scores)).setFocusGravity(17).setBackgroundColor(-16711936);
                MessageDialog scoresStep = scoresBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(scoresStep, "FancyShowCaseView.Builde\u2026                 .build()");
                FragmentActivity activity7 = getActivity();
                if (activity7 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                MessageDialog.MessageDialogBuilder friendsBuilder = new MessageDialog.MessageDialogBuilder(activity7).setContentText("بالضغط هنا يمكنك استكشاف قائمة اصدقائك ومن ثم دعوتهم للتنافس في اي وقت او الدخول الى قوائم الشات العام").setTarget((View) rootView.findViewById(R.id.friends)).setFocusGravity(17).setShape(ShowcaseShape.ROUNDED_RECTANGLE).setBackgroundColor(-16711936);
                MessageDialog friendsStep = friendsBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(friendsStep, "FancyShowCaseView.Builde\u2026                 .build()");
                // Steps are queued in the order welcome, group game, random match, search,
                // profile, scores, friends, and show() starts the queue.
                DialogQueue localDialogQueue = new DialogQueue();
                localDialogQueue.add(welcomeStep);
                localDialogQueue.add(groupStep);
                localDialogQueue.add(randomStep);
                localDialogQueue.add(searchStep);
                localDialogQueue.add(profileStep);
                localDialogQueue.add(scoresStep);
                localDialogQueue.add(friendsStep);
                localDialogQueue.show();
                // Written only after show() returns. Any exception earlier in this block goes to
                // the catch, which restarts the app without writing "start", so the tutorial is
                // tried again in the new process.
                Prefs.put("start", "true");
            }
        } catch (Exception e) {
            // Restart the app from its launch activity
            Activity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            PackageManager packageManager = activity.getPackageManager();
            Activity activity2 = getActivity();
            if (activity2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
            Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
            if (launchIntent == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Same restart path as for the slider failure, but the intent is started through the
            // activity rather than through the fragment.
            Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
            Activity activity3 = getActivity();
            if (activity3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity3.startActivity(restartIntent);
            Runtime.getRuntime().exit(0);
        }
        JSONObject json = new JSONObject();
        try {
            if (Prefs.contains("logged")) {
                String msg = Prefs.get("name", "");
                json.put("name", msg);
                msg = Prefs.get("myscore", "");
                json.put("score", msg);
                msg = Prefs.get("rounds", "");
                json.put("rounds", msg);
                msg = Prefs.get("winnings", "");
                json.put("winnings", msg);
            }
        } catch (JSONException e) {
        }
        letterView = rootView.findViewById(R.id.letter);
        if (rootView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ((AppCompatButton) rootView.findViewById(ViewIds.btnstart)).setOnClickListener(new View.OnClickListener() {
            // Group game: clears MainActivity.pendingTitle, closes the previous room socket if it
            // has an id, then opens TabsBasic. A null socket makes throwNpe throw inside the try,
            // where it is swallowed, so the activity still opens.
            @Override
            public final void onClick(View v) {
                MainActivity.pendingTitle = "";
                // the socket of the last game room, closed before a new group game
                gameManager = QuizFragment.socket;
                try {
                    if (gameManager == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // A socket with a null id is left alone, and only one that has an id is
                    // disconnected before a new room is joined.
                    if (gameManager.id() != null) gameManager.disconnect();
                } catch (Exception e) {
                }
                Intent intent = new Intent(getActivity(), TabsBasic.class);
                startActivity(intent);
            }
        });
        ((AppCompatButton) rootView.findViewById(ViewIds.random)).setOnClickListener(new View.OnClickListener() {
            // Random match. The uuid is first copied into "phone", even when the match is then
            // refused. A block value of exactly "True" gets the ban toast. Otherwise a non-empty
            // score of at least Settings2.random pays the cost and opens RandomSearchActivity, and
            // anything else shows showNoPointsDialog.
            @Override
            public final void onClick(View v) {
                Prefs.put("phone", Prefs.get("uuid", ""));
                String block = Prefs.get("block", "");
                if (Intrinsics.areEqual(block, "True")) {
                    Toast.makeText(getActivity(), " لقد تم حظرك من اللعب عشوائيا لسوء استخدامك للعبة ", Toast.LENGTH_SHORT).show();
                } else if (Prefs.get("myscore", "").length() > 0) {
                    // The comparison is inclusive: with random 20, a score of "20" is enough and
                    // drops to "0". A non-numeric score makes Integer.valueOf throw
                    // NumberFormatException, which this listener does not catch.
                    if (Intrinsics.compare(Integer.valueOf(Prefs.get("myscore", "")), SplashScreenActivity.Settings2.random) >= 0) {
                        Integer score = Integer.valueOf(Prefs.get("myscore", ""));
                        Intrinsics.checkExpressionValueIsNotNull(score, "Integer.valueOf(SharedData.getPref(\"myscore\", \"\"))");
                        // The cost is deducted locally before the search activity starts, so the
                        // points are spent even if no opponent is found. Example: "50" with random
                        // 20 becomes "30".
                        Prefs.put("myscore", String.valueOf(score.intValue() - SplashScreenActivity.Settings2.random));
                        Intent intent = new Intent(getActivity(), RandomSearchActivity.class);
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

    /**
     * Shown when the score is empty or below Settings2.random. The title embeds that cost, so with
     * random 20 it names 20 points. The positive button (R.string.reward) opens the profile
     * screen; the negative button (R.string.group) behaves like the group game button.
     */
    private final void showNoPointsDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("لا توجد لديك نقاط كافية للدخول على الاختيار العشوائي.");
        StringBuilder sb = new StringBuilder();
        sb.append("رصيدك اقل من ");
        sb.append(SplashScreenActivity.Settings2.random);
        sb.append(" نقطة! ");
        builder.setTitle(sb.toString());
        builder.setPositiveButton(getResources().getString(R.string.reward), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(getActivity(), profile.class);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                dialog.dismiss();
            }
        });
        // Repeats the group button's steps, closing the previous room socket before TabsBasic
        // opens, then dismisses this dialog.
        builder.setNegativeButton(getResources().getString(R.string.group), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                MainActivity.pendingTitle = "";
                // the socket of the last game room, closed before a new group game
                gameManager = QuizFragment.socket;
                try {
                    if (gameManager == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (gameManager.id() != null) gameManager.disconnect();
                } catch (Exception e) {
                }
                Intent intent = new Intent(getActivity(), TabsBasic.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // A dismiss listener that does nothing. Closing the dialog therefore has no side effect
        // beyond the chosen button's own action.
        builder.setOnDismissListener(EmptyDismissListener.instance);
        Dialog modalDialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(modalDialog, "builder.create()");
        modalDialog.show();
    }

    /**
     * Credits the reward only when the "logged" preference exists; other players get nothing. An
     * empty score becomes just the reward. Example: "30" with reward 10 becomes "40", and ""
     * becomes "10". A non-numeric score throws NumberFormatException out of this callback.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkParameterIsNotNull(rewardItem, "rewardItem");
        if (Prefs.contains("logged")) {
            if (Prefs.get("myscore", "").length() > 0) {
                Integer score = Integer.valueOf(Prefs.get("myscore", ""));
                Intrinsics.checkExpressionValueIsNotNull(score, "Integer.valueOf(SharedData.getPref(\"myscore\", \"\"))");
                Prefs.put("myscore", String.valueOf(score.intValue() + SplashScreenActivity.Settings2.reward));
            } else {
                Prefs.put("myscore", String.valueOf(SplashScreenActivity.Settings2.reward));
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

    /**
     * When a video closes, the next one starts loading so another is ready, and checkVersion runs
     * again, which also refreshes Settings2.reward, Settings2.random and the block flag from the
     * server.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Companion.showInterstitialAd();
        checkVersion();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * A failed load requests a new load at once, with no delay between attempts.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Companion.showInterstitialAd();
    }

    /**
     * Stops the slider's auto-scroll and removes every pending checkVersion retry before the
     * superclass call. onResume restarts both. A null pager throws here.
     */
    @Override
    public void onPause() {
        if (pager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        pager.pauseAutoScroll();
        retryHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Clears the view cache after the view is destroyed, so the next onResume searches the newly
     * created view instead of the destroyed one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Resumes the slider's auto-scroll, replays the slide-in animations from cached views, reloads
     * the avatar and starts a fresh version check. Each animation block swallows its own
     * exceptions, so an absent view only skips that block and never stops checkVersion.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        pager.resumeAutoScroll();
        try {
            AnimationSequence localAnimationSequence1 = new AnimationSequence();
            View sliderView = _$_findCachedViewById(ViewIds.random2);
            Intrinsics.checkExpressionValueIsNotNull(sliderView, "random2");
            localAnimationSequence1.add(new SlideAnimation((LoopingViewPager) sliderView, SlideAnimation.Direction.LEFT, 800L));
            View cardView = _$_findCachedViewById(ViewIds.cardView);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "cardView");
            localAnimationSequence1.add(new SlideAnimation((ConstraintLayout) cardView, SlideAnimation.Direction.TOP, 1200L));
            View startButton = _$_findCachedViewById(ViewIds.btnstart);
            Intrinsics.checkExpressionValueIsNotNull(startButton, "btnstart");
            localAnimationSequence1.add(new SlideAnimation((AppCompatButton) startButton, SlideAnimation.Direction.RIGHT, 800L));
            View randomButton = _$_findCachedViewById(ViewIds.random);
            Intrinsics.checkExpressionValueIsNotNull(randomButton, "random");
            localAnimationSequence1.add(new SlideAnimation((AppCompatButton) randomButton, SlideAnimation.Direction.LEFT, 800L));
            View searchButton = _$_findCachedViewById(ViewIds.search);
            Intrinsics.checkExpressionValueIsNotNull(searchButton, "search");
            localAnimationSequence1.add(new SlideAnimation((AppCompatButton) searchButton, SlideAnimation.Direction.RIGHT, 800L));
            View footer = _$_findCachedViewById(ViewIds.footer);
            Intrinsics.checkExpressionValueIsNotNull(footer, "footer");
            localAnimationSequence1.add(new SlideAnimation((RelativeLayout) footer, SlideAnimation.Direction.BOTTOM, 2000L));
            View bannerView = _$_findCachedViewById(ViewIds.adView2);
            Intrinsics.checkExpressionValueIsNotNull(bannerView, "adView2");
            localAnimationSequence1.add(new SlideAnimation((AdView) bannerView, SlideAnimation.Direction.BOTTOM, 2000L));
            localAnimationSequence1.start();
        } catch (Exception e) {
        }
        // A second, identical animation pass. The avatar reload sits inside the same try, so it
        // runs only if this pass builds and starts without throwing.
        try {
            AnimationSequence localAnimationSequence2 = new AnimationSequence();
            View sliderView = _$_findCachedViewById(ViewIds.random2);
            Intrinsics.checkExpressionValueIsNotNull(sliderView, "random2");
            localAnimationSequence2.add(new SlideAnimation((LoopingViewPager) sliderView, SlideAnimation.Direction.LEFT, 800L));
            View cardView = _$_findCachedViewById(ViewIds.cardView);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "cardView");
            localAnimationSequence2.add(new SlideAnimation((ConstraintLayout) cardView, SlideAnimation.Direction.TOP, 1200L));
            View startButton = _$_findCachedViewById(ViewIds.btnstart);
            Intrinsics.checkExpressionValueIsNotNull(startButton, "btnstart");
            localAnimationSequence2.add(new SlideAnimation((AppCompatButton) startButton, SlideAnimation.Direction.RIGHT, 800L));
            View randomButton = _$_findCachedViewById(ViewIds.random);
            Intrinsics.checkExpressionValueIsNotNull(randomButton, "random");
            localAnimationSequence2.add(new SlideAnimation((AppCompatButton) randomButton, SlideAnimation.Direction.LEFT, 800L));
            View searchButton = _$_findCachedViewById(ViewIds.search);
            Intrinsics.checkExpressionValueIsNotNull(searchButton, "search");
            localAnimationSequence2.add(new SlideAnimation((AppCompatButton) searchButton, SlideAnimation.Direction.RIGHT, 800L));
            View footer = _$_findCachedViewById(ViewIds.footer);
            Intrinsics.checkExpressionValueIsNotNull(footer, "footer");
            localAnimationSequence2.add(new SlideAnimation((RelativeLayout) footer, SlideAnimation.Direction.BOTTOM, 2000L));
            View bannerView = _$_findCachedViewById(ViewIds.adView2);
            Intrinsics.checkExpressionValueIsNotNull(bannerView, "adView2");
            localAnimationSequence2.add(new SlideAnimation((AdView) bannerView, SlideAnimation.Direction.BOTTOM, 2000L));
            localAnimationSequence2.start();
            AppHelper.loadImage(getActivity(), profileImage, Prefs.get("avatar", ""));
        } catch (Exception e) {
        }
        // Runs on every resume, including the first. Any retries it schedules stay alive until
        // onPause removes them.
        checkVersion();
    }

    /**
     * Sends the installed version code and the stored player fields to ApiService.login
     * asynchronously. A 200 reply updates Settings2 and the "avatar" and "block" preferences, then
     * picks an update path. A non-200 reply or a network failure schedules this method again after
     * RETRY_DELAY_MS. Exceptions thrown while the call is built are swallowed, and in that case no
     * retry is scheduled.
     */
    private final void checkVersion() {
        try {
            final HashMap<String, String> params = new HashMap<>();
            try {
                Activity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                PackageManager packageManager = activity.getPackageManager();
                Activity activity2 = getActivity();
                if (activity2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
                // The version code is sent under "x-appversion". If the package lookup fails, the
                // map stays empty and the request is still sent.
                params.put("x-appversion", String.valueOf(packageManager.getPackageInfo(activity2.getPackageName(), 0).versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Preferences are read again on every call, so a retry sends whatever values are
            // stored at that moment, together with the country from getCountryCode.
            ApiClient.getClient().create(ApiService.class).login(params, Prefs.get("name", ""), Prefs.get("myscore", ""), Prefs.get("rounds", ""), Prefs.get("winnings", ""), Prefs.get("uuid", ""), Prefs.get("avatar", ""), Prefs.get("player_id", ""), Companion.getCountryCode(getActivity()), Prefs.get("gmail", ""), Prefs.get("token", "")).enqueue(new Callback<user>() {
                @Override
                public void onResponse(Call<user> call, Response<user> response) {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    try {
                        // Only 200 counts as success. Any other status, 201 or 500 alike,
                        // schedules the same call again after five seconds on the main looper.
                        if (response.code() != 200) {
                            retryHandler.postDelayed(() -> {
                            StartFragment.this.checkVersion();
                            }, RETRY_DELAY_MS);
                            return;
                        }
                        user resp = response.body();
                        // An empty body fails here, with AssertionError when Kotlin assertions are
                        // enabled and otherwise through throwNpe. The outer catch swallows either,
                        // so nothing is updated and no retry is scheduled.
                        if (kotlin._Assertions.ENABLED && !(resp != null)) {
                            throw new AssertionError("Assertion failed");
                        }
                        if (resp == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Overwrites the static settings read elsewhere: slider and sliderSpeed
                        // take effect the next time onCreateView builds the adapter, random on the
                        // next random-match tap, and reward on the next onRewarded.
                        SplashScreenActivity.Settings2.strings = resp.getStrings();
                        SplashScreenActivity.Settings2.messages = resp.getMessages();
                        SplashScreenActivity.Settings2.mesReward = resp.getMes_reward();
                        SplashScreenActivity.Settings2.invite = resp.getInvite();
                        SplashScreenActivity.Settings2.round = resp.getRound();
                        SplashScreenActivity.Settings2.sliderSpeed = resp.getSlider_speed();
                        SplashScreenActivity.Settings2.reward = resp.getReward();
                        SplashScreenActivity.Settings2.exit = resp.getExit();
                        SplashScreenActivity.Settings2.random = resp.getRandom();
                        SplashScreenActivity.Settings2.slider = resp.getSlider();
                        SplashScreenActivity.Settings2.changeProfilePhoto = resp.getChange_profile_photo();
                        SplashScreenActivity.Settings2.publicChat = resp.getPublic_chat();
                        // Server values replace the local avatar and block flag on every
                        // successful check, so the random-match button sees the new flag
                        // immediately.
                        Prefs.put("avatar", resp.getAvatar());
                        Prefs.put("block", resp.getBlocked());
                        // Any block value other than "False", null included, shows the ban toast,
                        // while the random button refuses only the exact value "True".
                        if (!Intrinsics.areEqual(resp.getBlocked(), "False")) {
                            Toast.makeText(StartFragment.this.getActivity(), " لقد تم حظرك لسوء استخدامك للعبة ", Toast.LENGTH_SHORT).show();
                        }
                        int versionCode;
                        // Reads the installed versionCode again. If the package cannot be found,
                        // the server code is used instead, so the two values are equal and the
                        // first comparison below ends the check.
                        try {
                            Activity activity = StartFragment.this.getActivity();
                            if (activity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            PackageManager packageManager = activity.getPackageManager();
                            Activity activity2 = StartFragment.this.getActivity();
                            if (activity2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
                            versionCode = packageManager.getPackageInfo(activity2.getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            Integer serverCode = Integer.valueOf(resp.getCode());
                            Intrinsics.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                            versionCode = serverCode;
                            e.printStackTrace();
                        }
                        Integer serverCode = Integer.valueOf(resp.getCode());
                        Intrinsics.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        // Update decision: an installed code at or above the server code ends
                        // here. Otherwise the update field decides: "force" opens the store and
                        // finishes the activity, "ignore" returns, "optional" shows a yes/no
                        // dialog, and any other value returns. Example: installed 12 with server
                        // "15" and "optional" shows the dialog. A non-numeric server code throws
                        // NumberFormatException, which the outer catch swallows.
                        if (Intrinsics.compare(versionCode, serverCode.intValue()) >= 0) return;
                        serverCode = Integer.valueOf(resp.getCode());
                        Intrinsics.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        if (Intrinsics.compare(versionCode, serverCode.intValue()) < 0 && Intrinsics.areEqual(resp.getUpdate(), "force")) {
                            StartFragment.this.openPlayStoreAndFinish();
                            return;
                        }
                        serverCode = Integer.valueOf(resp.getCode());
                        Intrinsics.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        if (Intrinsics.compare(versionCode, serverCode.intValue()) < 0 && Intrinsics.areEqual(resp.getUpdate(), "ignore")) return;
                        serverCode = Integer.valueOf(resp.getCode());
                        Intrinsics.checkExpressionValueIsNotNull(serverCode, "Integer.valueOf(resp.code)");
                        if (Intrinsics.compare(versionCode, serverCode.intValue()) >= 0 || !Intrinsics.areEqual(resp.getUpdate(), "optional")) return;
                        try {
                            FragmentActivity dialogActivity = StartFragment.this.getActivity();
                            if (dialogActivity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                            builder.setMessage("يتوفر تحديث جديد للعبة ، هل تريد تحميل التحديث؟");
                            builder.setPositiveButton(StartFragment.this.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    StartFragment.this.openPlayStoreAndFinish();
                                }
                            });
                            // "No" only closes the dialog, through the shared dismiss listener;
                            // the check is not repeated until the next resume.
                            builder.setNegativeButton(StartFragment.this.getResources().getString(R.string.no), DismissClickListener.instance);
                            Dialog updateDialog = builder.create();
                            Intrinsics.checkExpressionValueIsNotNull(updateDialog, "builder.create()");
                            updateDialog.show();
                        } catch (Exception e) {
                            // Restart the app from its launch activity
                            Activity activity = StartFragment.this.getActivity();
                            if (activity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            PackageManager packageManager = activity.getPackageManager();
                            Activity activity2 = StartFragment.this.getActivity();
                            if (activity2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
                            Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
                            if (launchIntent == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // If building or showing the optional-update dialog throws, the app is
                            // restarted from its launch activity and the process exits.
                            Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
                            StartFragment.this.startActivity(restartIntent);
                            Runtime.getRuntime().exit(0);
                        }
                    } catch (Exception e) {
                    }
                }

                // Network or conversion failures retry after RETRY_DELAY_MS. The restart branch
                // runs only if posting the retry itself throws.
                @Override
                public void onFailure(Call<user> call, Throwable t) {
                    Intrinsics.checkParameterIsNotNull(t, "t");
                    try {
                        retryHandler.postDelayed(() -> {
                        StartFragment.this.checkVersion();
                        }, RETRY_DELAY_MS);
                    } catch (Exception e) {
                        Activity activity = StartFragment.this.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        PackageManager packageManager = activity.getPackageManager();
                        Activity activity2 = StartFragment.this.getActivity();
                        if (activity2 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(activity2.getPackageName());
                        if (launchIntent == null) {
                            Intrinsics.throwNpe();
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

    /**
     * Posts the referral id and uuid. RefSentCallback records "done" in "ref_sent" only on a
     * successful status. An exception while the call is created is swallowed, leaving the flag
     * unset so the referral is sent again next time.
     */
    private final void sendReferral(String referral, String uuid) {
        try {
            ApiClient.getClient().create(ApiService.class).referrer(referral, uuid).enqueue(new RefSentCallback());
        } catch (Exception e) {
        }
    }

    /**
     * Shared by the forced update and the "yes" button of the optional dialog. It shows a long
     * toast, opens this app's store listing over HTTPS and finishes the host activity, which
     * leaves the user on the store page.
     */
    private final void openPlayStoreAndFinish() {
        Toast.makeText(getActivity(), "يجب عليك تحديث اللعبة من Google Play ", Toast.LENGTH_LONG).show();
        Intent storeIntent = new Intent("android.intent.action.VIEW");
        storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=klma.online.ayman"));
        startActivity(storeIntent);
        Activity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Finishing happens after startActivity has been called, so the store intent is already
        // dispatched when the activity closes.
        activity.finish();
    }

    /**
     * Static helpers. showInterstitialAd depends on the rewardedAd field, and getCountryCode
     * depends only on preferences and the given context.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts loading a rewarded video with a fresh AdRequest into the shared rewardedAd. It
         * throws if no fragment has assigned that field yet.
         */
        public final void showInterstitialAd() {
            RewardedVideoAd ad = rewardedAd;
            if (ad == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ad.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }

        /**
         * Order of sources: the saved "country" preference, used even when its value is empty;
         * then on API 24 and above the first entry of getLocales(), and below that the older
         * locale field. Example: with no preference and a device locale of en_US it returns "US".
         * A null context throws inside the try and yields "SA".
         */
        public final String getCountryCode(Context context) {
            try {
                if (Prefs.contains("country")) {
                    String country = Prefs.get("country", "");
                    Intrinsics.checkExpressionValueIsNotNull(country, "SharedData.getPref(\"country\", \"\")");
                    return country;
                } else if (Build.VERSION.SDK_INT >= 24) {
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Resources resources = context.getResources();
                    Intrinsics.checkExpressionValueIsNotNull(resources, "context!!.resources");
                    Configuration configuration = resources.getConfiguration();
                    Intrinsics.checkExpressionValueIsNotNull(configuration, "context!!.resources.configuration");
                    Locale locale = configuration.getLocales().get(0);
                    Intrinsics.checkExpressionValueIsNotNull(locale, "context!!.resources.configuration.locales[0]");
                    String country = locale.getCountry();
                    Intrinsics.checkExpressionValueIsNotNull(country, "context!!.resources.conf\u2026ration.locales[0].country");
                    return country;
                } else {
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Resources resources = context.getResources();
                    Intrinsics.checkExpressionValueIsNotNull(resources, "context!!.resources");
                    Locale locale = resources.getConfiguration().locale;
                    Intrinsics.checkExpressionValueIsNotNull(locale, "context!!.resources.configuration.locale");
                    String country = locale.getCountry();
                    Intrinsics.checkExpressionValueIsNotNull(country, "context!!.resources.configuration.locale.country");
                    return country;
                }
            } catch (Exception e) {
                // Fallback for any exception, including a null context or failed preference
                // access.
                return "SA";
            }
        }
    }
}
