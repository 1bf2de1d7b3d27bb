/*
 * Shows the player's own profile from Prefs and offers a rewarded video and an editor. onCreate
 * binds the views and buttons. onResume reloads the avatar, name and score each time the screen
 * comes back, so values saved in edit_profile appear on return. The activity and two of its views
 * are also kept in static fields, where other code can reach them.
 */
package klma.online.ayman.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.edit_profile;
import klma.online.ayman.utils.AppHelper;

import unnamed.Prefs;

/**
 * The player's own profile: stored avatar, name and points, a rewarded ad for points, and edit.
 */
public class profile extends MainActivity {
    public static Activity activity;
    public static ImageView avatarView;
    public static TextView nameView;
    private TextView scoreView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        activity = this;
        avatarView = findViewById(R.id.profile_avatar);
        nameView = findViewById(R.id.profile_name);
        scoreView = findViewById(R.id.profile_score);

        findViewById(R.id.profile_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The reward itself is credited to "myscore" by the home screen's ad listener.
        findViewById(R.id.profile_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRewardedVideoAdInstance returns the SDK's shared rewarded-ad instance, so an
                // ad loaded elsewhere can be shown here; when none is loaded, a toast is shown
                // instead.
                RewardedVideoAd rewardedAd = MobileAds.getRewardedVideoAdInstance(profile.this);
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                } else {
                    Toast.makeText(profile.this, "لا يوجد اعلان حالياً ، حاول لاحقاً", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.profile_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(profile.this, edit_profile.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored avatar is passed on as is; how that is drawn is up to
        // AppHelper.loadImage.
        AppHelper.loadImage(this, avatarView, Prefs.get("avatar", ""));
        nameView.setText(Prefs.get("name", ""));
        // Shows "0" when no score has been stored yet.
        scoreView.setText(Prefs.get("myscore", "0"));
    }
}
