/*
 * Shows the splash animation, records the install referrer once, registers the push id and tags,
 * then after a four-second delay logs the user in with stored profile values. The login response
 * fills the static Settings2 values and stores the avatar and block flag. It then compares the
 * installed version code with the server's to choose between the store page, an optional-update
 * dialog and the next screen. Failed or non-200 logins lead to a retry dialog that calls
 * loadUserData again. Several unexpected errors relaunch the app's launch activity in a new task
 * and exit the process.
 */
package klma.online.ayman;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.models.user;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AnimationSequence;
import unnamed.Prefs;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.installreferrer.api.InstallReferrerStateListener;
import unnamed.SlideAnimation;

public class SplashScreenActivity extends MainActivity {

    /**
     * Kept as a field so the connection callback can read the referrer from the same client it
     * started, and then end that connection.
     */
    InstallReferrerClient manager;

    /**
     * Runs on the main thread after the delay posted in onCreate. Without network the splash just
     * closes. The login only starts when the running package name is the expected one; otherwise
     * the splash stays open with nothing further scheduled.
     */
    class StartupCheck implements Runnable {
        StartupCheck() {
        }

        public void run() {
            if (MainActivity.isNetworkAvailable(SplashScreenActivity.this.getApplication())) {
                if (SplashScreenActivity.this.getApplicationContext().getPackageName().equals("klma.online.ayman")) {
                    SplashScreenActivity.this.loadUserData();
                }
                return;
            }
            try {
                SplashScreenActivity.this.finish();
            } catch (Exception e2) {
                // If finishing throws, the app is restarted from its launcher activity in a fresh
                // task and the current process is ended.
                SplashScreenActivity.this.startActivity(Intent.makeRestartActivityTask(SplashScreenActivity.this.getPackageManager().getLaunchIntentForPackage(SplashScreenActivity.this.getPackageName()).getComponent()));
                Runtime.getRuntime().exit(0);
            }
        }
    }

    /**
     * Public static settings; these field values hold until a successful login overwrites them,
     * and nothing here writes them to Prefs, so a new process starts again from these defaults.
     */
    public static class Settings2 {
        public static int changeProfilePhoto = 5000;
        public static int exit = 1;
        public static int invite = 50;
        public static int mesReward = 500;
        public static int messages = 10;
        public static int ping = 5000;
        public static int publicChat = 5000;
        public static int random = 50;
        public static int reward = 20;
        public static int round = 3;
        public static List<user.SliderBean> slider = new ArrayList();
        public static int sliderSpeed = 5000;
        public static int spare1;
        public static int spare2;
        public static int spare3;
        public static int strings = 100;
    }

    private void checkInstallReferrer() {
        try {
            // "ref" is set to done before connecting, so the check in onCreate skips this on later
            // launches even when the callback never arrives or fails. Only response code 0
            // upgrades it to done_found and saves the referrer string under refid.
            Prefs.put("ref", "done");
            this.manager = InstallReferrerClient.newBuilder(this).build();
            this.manager.startConnection(new InstallReferrerStateListener() {
                public void onInstallReferrerServiceDisconnected() {
                }

                public void onInstallReferrerSetupFinished(int responseCode) {
                    if (responseCode == 0) {
                        try {
                            ReferrerDetails response = SplashScreenActivity.this.manager.getInstallReferrer();
                            Prefs.put("ref", "done_found");
                            Prefs.put("refid", response.getInstallReferrer());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else if (responseCode == 1) {
                        Prefs.put("ref", "done");
                    } else if (responseCode == 2) {
                        Prefs.put("ref", "done");
                    }
                    // the referrer is read once: the service connection is not kept
                    SplashScreenActivity.this.manager.endConnection();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns the country of the first configured locale (locale list from API 24, the single
     * locale before that), or "SA" if the lookup throws; the value can be an empty string when the
     * locale has no country.
     */
    public static String getCountryCode(Activity activity) {
        String contryo = "SA";
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                contryo = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                contryo = activity.getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
        }
        return contryo;
    }

    private void openNextScreen() {
        Intent intent;
        // A stored "logged" value of two or more characters counts as logged in; a missing key
        // reads as "" and leads to the intro wizard.
        if (((String) Prefs.get("logged", "")).length() > 1) {
            // With an inherited roomId of exactly 8 characters the splash only closes and starts
            // no new screen; any other length starts the next activity with the task cleared.
            if (roomId.length() == 8) {
                finish();
            } else {
                intent = new Intent(this, Ayman.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.setFlags(268468224);
                startActivity(intent);
            }
        } else {
            intent = new Intent(this, StepperWizardLight.class);
            intent.setFlags(268468224);
            startActivity(intent);
        }
    }

    /**
     * Shows a toast asking for the update, opens the store page for this package and closes the
     * splash.
     */
    private void redirectToStore() {
        Toast.makeText(getApplicationContext(), "يجب عليك تحديث اللعبة من Google Play ", 1).show();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=klma.online.ayman"));
        startActivity(intent);
        finish();
    }

    private void loadUserData() {
        ApiService service = ApiClient.getClient().create(ApiService.class);
        HashMap<String, String> headers = new HashMap<>();
        try {
            // The header carries the installed version code; if the lookup fails the header is
            // simply left out.
            headers.put("x-appversion", String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A non-200 response is answered as a failed request: the retry dialog asks before any
        // further request goes out.
        service.login(headers, Prefs.get("name", ""), Prefs.get("myscore", ""), Prefs.get("rounds", ""), Prefs.get("winnings", ""), Prefs.get("uuid", ""), Prefs.get("avatar", ""), Prefs.get("player_id", ""), String.valueOf(getCountryCode(this)), Prefs.get("gmail", ""), Prefs.get("token", "")).enqueue(new Callback<user>() {
            public void onResponse(Call<user> call, Response<user> response) {
                Intent intent;
                try {
                    if (response.code() == 200) {
                        int appversion;
                        user obj = (user) response.body();
                        // On 200 the body's values replace the Settings2 defaults; a null body
                        // throws here and is handled by the outer catch, which restarts the app.
                        Settings2.strings = obj.getStrings();
                        Prefs.put("avatar", obj.getAvatar());
                        Settings2.messages = obj.getMessages();
                        Settings2.mesReward = obj.getMes_reward();
                        Settings2.invite = obj.getInvite();
                        Settings2.round = obj.getRound();
                        Settings2.sliderSpeed = obj.getSlider_speed();
                        Settings2.reward = obj.getReward();
                        Settings2.random = obj.getRandom();
                        Settings2.exit = obj.getExit();
                        Settings2.slider = obj.getSlider();
                        Settings2.ping = obj.getPing();
                        Settings2.changeProfilePhoto = obj.getChange_profile_photo();
                        Settings2.publicChat = obj.getPublic_chat();
                        Prefs.put("block", obj.getBlocked());
                        if (obj.getBlocked().equals("False")) {
                        }
                        try {
                            // If the app's own package info can't be read, the server's code is
                            // used as the installed version, which makes the first comparison true
                            // and opens the next screen.
                            appversion = SplashScreenActivity.this.getPackageManager().getPackageInfo(SplashScreenActivity.this.getPackageName(), 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            appversion = Integer.valueOf(obj.getCode()).intValue();
                            e.printStackTrace();
                        }
                        // compare the installed version with the server's required version and update policy
                        if (appversion >= Integer.valueOf(obj.getCode()).intValue()) {
                            SplashScreenActivity.this.openNextScreen();
                        } else if ((appversion < Integer.valueOf(obj.getCode()).intValue()) & obj.getUpdate().equals("force")) {
                            SplashScreenActivity.this.redirectToStore();
                        } else if ((appversion < Integer.valueOf(obj.getCode()).intValue()) & obj.getUpdate().equals("ignore")) {
                            SplashScreenActivity.this.openNextScreen();
                        } else {
                            boolean notlast;
                            // The earlier branches already handled appversion at or above the
                            // code, so notlast is true whenever this point is reached.
                            if (appversion >= Integer.valueOf(obj.getCode()).intValue()) {
                                notlast = false;
                            } else {
                                notlast = true;
                            }
                            if (obj.getUpdate().equals("optional") & notlast) {
                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
                                    builder.setMessage("يتوفر تحديث جديد للعبة ، هل تريد تحميل التحديث؟");
                                    // "Yes" goes to the store page and "no" continues to the next
                                    // screen.
                                    builder.setPositiveButton(SplashScreenActivity.this.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            SplashScreenActivity.this.redirectToStore();
                                        }
                                    });
                                    builder.setNegativeButton(SplashScreenActivity.this.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            SplashScreenActivity.this.openNextScreen();
                                        }
                                    });
                                    builder.create().show();
                                } catch (Exception e2) {
                                    // If the dialog cannot be built or shown, the app restarts
                                    // through its launch intent and the process exits.
                                    intent = Intent.makeRestartActivityTask(SplashScreenActivity.this.getPackageManager().getLaunchIntentForPackage(SplashScreenActivity.this.getPackageName()).getComponent());
                                    SplashScreenActivity.this.startActivity(intent);
                                    Runtime.getRuntime().exit(0);
                                }
                            }
                        }
                    } else {
                        onFailure(call, null);
                    }
                } catch (Exception e3) {
                    // Any other exception while handling the response, such as a null body, an
                    // unparsable code or a null field, relaunches the app in a new task and ends
                    // the process.
                    intent = Intent.makeRestartActivityTask(SplashScreenActivity.this.getPackageManager().getLaunchIntentForPackage(SplashScreenActivity.this.getPackageName()).getComponent());
                    SplashScreenActivity.this.startActivity(intent);
                    Runtime.getRuntime().exit(0);
                }
            }

            // The retry dialog retries once when it is dismissed ("yes" dismisses it), unless "no" closed the screen.
            public void onFailure(Call<user> call, Throwable t) {
                try {
                    // A connectivity toast comes first, then a yes/no dialog. Any exception while
                    // building or showing them is ignored, which leaves no dialog and no retry.
                    Toast.makeText(SplashScreenActivity.this, " تحقق من الانترنت ", 1).show();
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
                    builder.setMessage("فشل الاتصال بالنظام ، اعادة المحاولة؟");
                    builder.setPositiveButton(SplashScreenActivity.this.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setNegativeButton(SplashScreenActivity.this.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SplashScreenActivity.this.finish();
                        }
                    });
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            if (!SplashScreenActivity.this.isFinishing()) SplashScreenActivity.this.loadUserData();
                        }
                    });
                    builder.create().show();
                } catch (Exception e) {
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Prefs is built from the application before the static Prefs reads and writes below.
        new Prefs(getApplication());
        AnimationSequence animation = new AnimationSequence();
        // The logo slides in from the top, then the loader slides in from the left.
        animation.add(new SlideAnimation(findViewById(R.id.logo), SlideAnimation.Direction.TOP, 560));
        animation.then(new SlideAnimation(findViewById(R.id.loader), SlideAnimation.Direction.LEFT, 560));
        animation.start();
        try {
            // Any "ref" value containing "done" (done or done_found) skips the referrer lookup; if
            // reading the value or starting the lookup throws, the app restarts and exits.
            if (!((String) Prefs.get("ref", "")).contains("done")) {
                checkInstallReferrer();
            }
        } catch (Exception e) {
            startActivity(Intent.makeRestartActivityTask(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent()));
            Runtime.getRuntime().exit(0);
        }
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            // Stores the push user id under player_id, which loadUserData sends with the login; a
            // null id is stored as the string "null".
            public void idsAvailable(String userId, String registrationId) {
                Log.d("debug", "User:" + userId);
                if (userId != null) {
                    Prefs.put("player_id", userId);
                } else {
                    Prefs.put("player_id", "null");
                }
            }
        });
        JSONObject tags = new JSONObject();
        try {
            // Tags are filled only once a "logged" key exists; otherwise an empty object is sent.
            if (Prefs.contains("logged")) {
                tags.put("name", Prefs.get("name", ""));
                tags.put("score", Prefs.get("myscore", ""));
                tags.put("rounds", Prefs.get("rounds", ""));
                tags.put("winnings", Prefs.get("winnings", ""));
            }
        } catch (JSONException e2) {
        }
        OneSignal.sendTags(tags);
        // StartupCheck runs 4000 ms later on this thread's looper, after the animation has been
        // started.
        new Handler().postDelayed(new StartupCheck(), 4000);
    }
}
