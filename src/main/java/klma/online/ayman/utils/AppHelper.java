/*
 * Static helpers shared by the app's screens: two methods show an ad held by another screen unless
 * ads are turned off in the preferences, one loads an image from a resource id or a web address,
 * and two play a sound or show a toast only when the first stored Settings record allows it. The
 * ad, image, sound and toast methods wrap their work in try blocks. When a preference or settings
 * read fails, they show the ad, sound or toast anyway. One static MediaPlayer field is shared by
 * every playSound call.
 */
package klma.online.ayman.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.security.SecureRandom;

import klma.online.ayman.models.db.Settings;

import unnamed.Prefs;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import unnamed.QuizFragment;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.orm.SugarRecord;
import unnamed.StartFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AppHelper {
    public static void showInterstitialAd(Activity context) {
        try {
            // Ads are suppressed only when the preference equals the exact string "True"; any
            // other value, including "true", lets a loaded ad show.
            if (!Prefs.get("remove_ads", "").equals("True")) {
                if (StartFragment.rewardedAd.isLoaded()) {
                    StartFragment.rewardedAd.show();
                }
            }
        } catch (Exception ex) {
            // Reached when the preference read or the ad check throws; the ad is still shown if
            // loaded, and an exception thrown here reaches the caller.
            if (StartFragment.rewardedAd.isLoaded()) {
                StartFragment.rewardedAd.show();
            }
        }
    }


    public static void loadImage(Context context,ImageView imageView, String imagePath) {
        try {
            // A numeric path is treated as a drawable resource id; any other string, or null,
            // makes Integer.valueOf throw, and the empty catch lets the web branch below run.
            int resourceId = Integer.valueOf(imagePath);
            DrawableTypeRequest<Integer> request = Glide.with(context).load(resourceId);
            request.dontAnimate();
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(imageView);
        } catch (Exception e) {
        }
        try {
            // Only paths containing "http" are fetched, as a center-cropped bitmap with the logo
            // as placeholder; a numeric id never contains it, so at most one branch loads, and a
            // null path fails both tries and leaves the view unchanged.
            if (imagePath.contains("http")) {
                BitmapTypeRequest<String> load = Glide.with(context).load(imagePath).asBitmap();
                load.placeholder(klma.online.ayman.R.drawable.logo2);
                load.centerCrop();

                load.into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The downloaded bitmap is wrapped in a circular drawable rather than set
                        // directly, so web images show round while resource images keep their
                        // shape.
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedDrawable.setCircular(true);
                        imageView.setImageDrawable(roundedDrawable);
                    }
                });


            }
        } catch (Exception e) {
        }

    }

    public static int dpToPx(Context context, int dp) {
        // Scales by the screen density and rounds: at density 2.0, 16 dp gives 32 px; at 1.5, 15
        // dp gives 22.5, which Math.round turns into 23.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    private static MediaPlayer player;

    public static void playSound(Activity activity, int resource) {
        try {
            Settings settings = SugarRecord.first(Settings.class);
            // If the settings read, or creating or starting the player, throws, the catch below
            // tries once more to play without checking the setting and discards a second failure.
            if (settings.isEnableSound()) {
                // Each call replaces the static player without releasing the previous one.
                // Each player releases itself once its sound has played.
                player = MediaPlayer.create(activity, resource);
                player.start();
                player.setOnCompletionListener(MediaPlayer::release);
            }
        } catch (Exception ex) {
            try {
                player = MediaPlayer.create(activity, resource);
                player.start();
                player.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {

            }
        }

    }

    public static void showToast(Activity activity, String msg) {
        try {
            Settings settings = SugarRecord.first(Settings.class);
            if (settings.isEnableToasts()) {
                Toast myToast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                // The toast sits at the top of the screen, 100 px down; as in playSound, a failed
                // settings read still shows it.
                myToast.setGravity(Gravity.TOP, 0, 100);
                myToast.show();
            }
        } catch (Exception ex) {
            Toast myToast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            myToast.setGravity(Gravity.TOP, 0, 100);
            myToast.show();
        }

    }

    public static String randomDigits(int len) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(len);
        // Each character is '0' plus a value from 0 to 9, so len 4 gives four digits such as
        // "0391" with leading zeros kept; len 0 gives "" and a negative len makes the
        // StringBuilder constructor throw.
        for (int i = 0; i < len; ++i)
            sb.append((char) ('0' + random.nextInt(10)));

        return sb.toString();
    }


    public static void showAppOpenAd(Activity context) {
        try {
            // Same preference gate and fallback as showInterstitialAd, but acting on the ad held
            // by QuizFragment.
            if (!Prefs.get("remove_ads", "").equals("True")) {
                if (QuizFragment.interstitialAd.isLoaded()) {
                    QuizFragment.interstitialAd.show();
                }
            }
        } catch (Exception ex) {
            if (QuizFragment.interstitialAd.isLoaded()) {
                QuizFragment.interstitialAd.show();
            }
        }
    }


}
