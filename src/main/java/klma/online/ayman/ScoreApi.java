/*
 * Wraps three Retrofit calls of ApiService and turns each asynchronous answer into the caller's
 * success or failure callback. registerUser sends the profile fields kept in Prefs, plus the
 * country code and an app-version header. It reports the locally stored uuid, not anything read
 * from the response body. Both leaderboard reads share answer, which passes the body on only for
 * HTTP 200 with a body.
 */
package klma.online.ayman;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.models.scores;
import klma.online.ayman.models.user;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Prefs;
import unnamed.RegisterCallback;
import unnamed.ScoresCallback;
import unnamed.StartFragment;

/**
 * Leaderboard requests of the API: syncs the player, then reads the world or one country's scores.
 */
public class ScoreApi {

    /** Sends the stored profile to /login/ and answers the player's uuid. */
    public void registerUser(Context context, final RegisterCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        try {
            // The installed package's version code goes in the x-appversion header; if the package
            // lookup fails, the header is simply left out and the request still goes out.
            headers.put("x-appversion", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApiClient.getClient().create(ApiService.class).login(headers, Prefs.get("name", ""), Prefs.get("myscore", ""), Prefs.get("rounds", ""), Prefs.get("winnings", ""), Prefs.get("uuid", ""), Prefs.get("avatar", ""), Prefs.get("player_id", ""), StartFragment.lookupCountryCode(context), Prefs.get("gmail", ""), Prefs.get("token", "")).enqueue(new Callback<user>() {
            @Override
            public void onResponse(Call<user> call, Response<user> response) {
                // Any other status, such as 201 or 404, or a 200 with an empty body, counts as
                // failure.
                if (response.code() == 200 && response.body() != null) {
                    callback.onSuccess(Prefs.get("uuid", ""));
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<user> call, Throwable t) {
                // Network errors and responses that cannot be converted land here.
                callback.onFailure();
            }
        });
    }

    /** Reads the world leaderboard from /scores/. */
    public void fetchScores(Context context, ScoresCallback callback) {
        ApiClient.getClient().create(ApiService.class).getScores().enqueue(answer(callback));
    }

    /** Reads the leaderboard of one country (ISO code) from /scores_by_country/. */
    public void fetchScoresFor(String country, Context context, ScoresCallback callback) {
        ApiClient.getClient().create(ApiService.class).getScoresByCountry(country).enqueue(answer(callback));
    }

    /**
     * Shared by both leaderboard reads so they treat status codes the same way.
     */
    private Callback<scores> answer(final ScoresCallback callback) {
        return new Callback<scores>() {
            @Override
            public void onResponse(Call<scores> call, Response<scores> response) {
                if (response.code() == 200 && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<scores> call, Throwable t) {
                callback.onFailure();
            }
        };
    }
}
