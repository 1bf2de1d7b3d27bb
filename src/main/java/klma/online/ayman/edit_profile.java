/*
 * An Android screen for editing the player's profile. It fills its fields from cached Prefs values
 * and from a server fetch, and lets the user pick an avatar from a grid. On save it stores local
 * toast and sound settings in a Sugar table, then sends the profile to the server. A successful
 * response caches the name and country and closes both this screen and the profile activity. The
 * progress dialog field is shared by the load and save requests, and Prefs must be set up in
 * onCreate before any read.
 */
package klma.online.ayman;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hbb20.CountryCodePicker;
import com.onesignal.OneSignal;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.List;

import klma.online.ayman.activites.profile;
import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.models.db.Settings;
import klma.online.ayman.models.get_profile;
import klma.online.ayman.models.upadate_scores;
import klma.online.ayman.utils.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AvatarAdapter;
import unnamed.AvatarLoader;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.GridSpacingItemDecoration;
import unnamed.Prefs;
import com.orm.SugarRecord;

public class edit_profile extends AppCompatActivity {


    private EditText usernameInput;
    private EditText facebookInput;
    private EditText instagramInput;
    private EditText twitterInput;
    private TextView loginButton;
    private ImageView avatarImage;
    private RecyclerView avatarGrid;
    private AvatarAdapter avatarAdapter;
    private View rootView;
    SwitchCompat toastsSwitch;
    SwitchCompat soundsSwitch;
    CountryCodePicker countryPicker;
    SwitchCompat friendSwitch;
    SwitchCompat invitationsSwitch;
    /**
     * Both network calls replace this field and their callbacks dismiss whatever it holds when
     * they run, so an older callback can close a newer dialog.
     */
    private SweetAlertDialog progressDialog;


    /**
     * Shows a blocking progress dialog, then asynchronously fetches the profile for the cached
     * uuid and copies its flags, names, social handles and country into the views. The callback
     * relies on the inputs, switches and picker already being assigned by onCreate.
     */
    private void loadProfile() {
        try {

            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.setContentText("الرجاء الانتظار!");

            progressDialog.setTitleText("جاري التحميل ...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // With no cached uuid the request is sent with an empty string; the callbacks are
            // delivered later on the main thread.
            ApiClient.getClient().create(ApiService.class).getProfile(Prefs.getString("uuid", "")).enqueue(new Callback<get_profile>() {
                @Override
                public void onFailure(Call<get_profile> call, Throwable t) {
                    // On failure the fields keep the values onCreate already filled in from Prefs.
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<get_profile> call, Response<get_profile> response) {
                    get_profile profile = response.body();

                    // A null body (an error status) only closes the dialog: read below, it would throw inside
                    // the callback, outside the surrounding try, and the dialog stays shown.
                    if (profile == null) {
                        progressDialog.dismiss();
                        return;
                    }
                    if (profile.getFriend()) {
                        friendSwitch.setChecked(true);
                    } else {
                        friendSwitch.setChecked(false);
                    }
                    if (profile.getRequests()) {
                        invitationsSwitch.setChecked(true);
                    } else {
                        invitationsSwitch.setChecked(false);
                    }


                    // This response arrives after onCreate has put the cached name into the field,
                    // so the server's name replaces it.
                    usernameInput.setText(profile.getName());
                    facebookInput.setText(profile.getFacebook());
                    instagramInput.setText(profile.getInstagram());
                    twitterInput.setText(profile.getTwitter());
                    // The server's country code replaces the cached one that onCreate may have
                    // selected.
                    countryPicker.setCountryForNameCode(profile.getCountry());
                    progressDialog.dismiss();


                }
            });
        }catch (Exception e){

        }
    }


    /**
     * Builds a 4-column avatar grid with 2dp spacing from the drawables AvatarLoader returns. A
     * tap stores the chosen resource id and swaps the grid for the selected-avatar view.
     */
    private void setupAvatarGrid() {
        // Setup RecyclerView with GridLayoutManager
        avatarGrid = findViewById(R.id.grid2);
        avatarGrid.setLayoutManager(new GridLayoutManager(this, 4));

        // Add decoration for spacing between grid items
        avatarGrid.addItemDecoration(new GridSpacingItemDecoration(4,
                AppHelper.dpToPx(this, 2), true));

        // Item changes don't change the grid's size
        avatarGrid.setHasFixedSize(true);

        // Get all avatar drawables
        List<Integer> avatarResources = AvatarLoader.loadAvatars(this);

        avatarAdapter = new AvatarAdapter(this, avatarResources);
        avatarGrid.setAdapter(avatarAdapter);

        // Set click listener to show selected avatar
        avatarAdapter.setOnItemClickListener(new AvatarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer resourceId, int position) {
                // Remember the chosen avatar and show it in the main avatar ImageView
                Prefs.putString("avatar", String.valueOf(resourceId));

                // The edit button's handler in onCreate reverses these three visibility changes.
                avatarGrid.setVisibility(View.GONE);

                findViewById(R.id.selected_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.edit).setVisibility(View.VISIBLE);
                String avatar = Prefs.getString("avatar", "");

                // The image is loaded from the resource id as a string, the same form the login
                // button later passes for the profile avatar.
                AppHelper.loadImage(edit_profile.this, avatarImage, String.valueOf(resourceId));

            }
        });
    }



    /**
     * Rewrites local settings first, so sound and toast choices are kept even when the server
     * update fails. The rest of the profile is then sent, and only a successful response caches
     * name and country and closes the screens.
     */
    private void saveProfile(final String name, final String facebook, final String instagram, final String twitter,final String country) {
        // Clearing the table before saving keeps exactly one Settings row, which onCreate reads
        // back with first().
        SugarRecord.deleteAll(Settings.class);

        Settings settings = new Settings();

        settings.setEnableToasts(toastsSwitch.isChecked());
        settings.setEnableSound(soundsSwitch.isChecked());
        settings.save();


        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setContentText("الرجاء الانتظار!");

        progressDialog.setTitleText("جاري التحميل ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {

            // Both switch states are sent as the strings "true" or "false". The argument order is
            // name, uuid, avatar, country, instagram, facebook, twitter, invitations, friend.
            ApiClient.getClient().create(ApiService.class).updateProfile(name, Prefs.getString("uuid", ""), Prefs.getString("avatar", ""), country, instagram, facebook, twitter, String.valueOf(invitationsSwitch.isChecked()), String.valueOf(friendSwitch.isChecked()))
                    .enqueue(new Callback<upadate_scores>() {
                        @Override
                        public void onFailure(Call<upadate_scores> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(edit_profile.this, "حاول مرة اخرى", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onResponse(Call<upadate_scores> call, Response<upadate_scores> response) {
                            // Name and country are cached only after a server response; on failure
                            // only the name written earlier by the save button remains.
                            // A refused update (an error status) is not saved: it is told as a failure.
                            if (!response.isSuccessful()) {
                                // Reusing the failure handler with a null throwable dismisses the
                                // dialog and shows the retry toast.
                                onFailure(call, null);
                                return;
                            }
                            Prefs.putString("country", country);
                            Prefs.putString("name", name);


                            progressDialog.dismiss();
                            // Closes this screen and also the profile activity through its static
                            // reference.
                            finish();
                            profile.activity.finish();

                        }
                    });
        }catch (Exception e){

        }


    }
    // for fonts
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptors set up in onCreate apply the
        // font to inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override

    // this what happen when the app shows up
    protected void onCreate(Bundle savedInstanceState) {
        // to change the font
        ViewPump.Builder builder = ViewPump.builder();
        // ViewPump is configured before setContentView so the layout's views are inflated with the
        // default font.
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Lalezar.ttf").setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        ViewPump.init(builder.build());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile);
        rootView = findViewById(android.R.id.content);
        // Prefs must be constructed here, before any of the reads below.
        new Prefs(this);





        usernameInput = findViewById(R.id.username);
        facebookInput = findViewById(R.id.facebook);
        twitterInput = findViewById(R.id.twitter);
        instagramInput = findViewById(R.id.instagram);
        loginButton = findViewById(R.id.login);
        avatarImage = findViewById(R.id.avatar);
        toastsSwitch = findViewById(R.id.toasts);
        soundsSwitch = findViewById(R.id.sounds);
        friendSwitch = findViewById(R.id.friend);
        invitationsSwitch = findViewById(R.id.invitations);

        facebookInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // the hint is for the field that gains the focus
                if (!b) return;

                Toast.makeText(edit_profile.this, "ادخل الرمز التعريفي المختصر", Toast.LENGTH_SHORT).show();
            }
        });
        twitterInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // the hint is for the field that gains the focus
                if (!b) return;

                Toast.makeText(edit_profile.this, "ادخل الرمز التعريفي المختصر بدون @", Toast.LENGTH_SHORT).show();
            }
        });
        instagramInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // the hint is for the field that gains the focus
                if (!b) return;

                Toast.makeText(edit_profile.this, "ادخل الرمز التعريفي المختصر", Toast.LENGTH_SHORT).show();
            }
        });

        try {
            // If no Settings row can be read, the catch turns both switches on.
            soundsSwitch.setChecked(SugarRecord.first(Settings.class).isEnableSound());
            toastsSwitch.setChecked(SugarRecord.first(Settings.class).isEnableToasts());

        }catch (Exception e){
            soundsSwitch.setChecked(true);
            toastsSwitch.setChecked(true);


        }

       countryPicker = findViewById(R.id.ccp);

        // Without a cached country the picker keeps its own default.
        if (Prefs.contains("country")){
            countryPicker.setCountryForNameCode(Prefs.getString("country", ""));
        }



        setupAvatarGrid();
        // Called after every view it writes is assigned, because its callback sets the switches,
        // inputs and picker.
        loadProfile();

        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.selected_layout).setVisibility(View.GONE);
                findViewById(R.id.edit).setVisibility(View.GONE);

                avatarGrid.setVisibility(View.VISIBLE);
            }
        });



        // Runs before the asynchronous profile response arrives, so this cached name shows only
        // until the server's name replaces it.
        usernameInput.setText(Prefs.getString("name", ""));


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces and newlines are removed only for the length check; the stored name keeps
                // them. For example, "a b" becomes "ab" (length 2) and is rejected, while "Ali "
                // becomes "Ali" (length 3) and is accepted.
                String username = usernameInput.getText().toString().replace(" ", "").replace("\n","");

                if (username.length() >2 ){
                    Prefs.putString("name",usernameInput.getText().toString());


                    // The name is sent as a OneSignal tag; if building the JSON fails, the error
                    // is printed and the tags are still sent.
                    JSONObject extras = new JSONObject();
                    try {
                        extras.put("name", Prefs.getString("name", ""));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OneSignal.sendTags(extras);

                    // The profile activity's static avatar and name views are updated right away,
                    // before the server confirms the save.
                    AppHelper.loadImage(edit_profile.this, profile.avatarView, Prefs.getString("avatar", ""));

                    profile.nameView.setText(usernameInput.getText().toString());


                    // The country is passed as the picker's selected name code, the same form
                    // loadProfile reads back with setCountryForNameCode.
                    saveProfile(usernameInput.getText().toString(), facebookInput.getText().toString(),instagramInput.getText().toString(), twitterInput.getText().toString(), countryPicker.getSelectedCountryNameCode());









                }else {
                    // Shown when the name has fewer than three characters once spaces and newlines
                    // are removed.
                    Toast.makeText(getApplicationContext(), " الرجاء كتابة الاسم اولاً", Toast.LENGTH_LONG).show();
                }
             }
        });





    }
}
