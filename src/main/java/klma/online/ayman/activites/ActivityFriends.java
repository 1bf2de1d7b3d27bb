/*
 * Shows the player's friends list and a row of friends' stories, and lets the player remove a
 * friend, send an invite that costs points, or post a photo status that costs points. On every
 * resume the screen logs in again with values kept in Prefs and copies the server's settings into
 * SplashScreenActivity.Settings2. Only after that does it load the friends, and a successful load
 * builds a new FriendsAdapter and, when stories are present, a new StoriesAdapter. Points are a
 * number kept as a string under "myscore". Invites and status posts subtract their Settings2 price
 * before the request and add it back when that request fails.
 */
package klma.online.ayman.activites;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.haipq.android.flagkit.FlagImageView;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.SplashScreenActivity;
import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.dummy.Stories;
import klma.online.ayman.models.friends;
import klma.online.ayman.models.new_photo;
import klma.online.ayman.models.ok;
import klma.online.ayman.models.user;
import klma.online.ayman.utils.AppHelper;
import klma.online.ayman.utils.ListDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AnimationUtils;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Prefs;
import unnamed.SpacingDecoration;
import unnamed.StartFragment;
import unnamed.StoriesAdapter;
import unnamed.SwipeToDeleteCallback;

/**
 * Also serves as the click listener for stories, handing itself to each StoriesAdapter that
 * loadFriends builds.
 */
public class ActivityFriends extends MainActivity implements StoriesAdapter.OnStoryClickListener {

    /**
     * Static and replaced on each successful friends load; the delete dialogs call
     * notifyDataSetChanged on whichever adapter is current when they close.
     */
    public static FriendsAdapter friendsAdapter;
    public static RecyclerView leaderRecycler;
    /**
     * Holds the story last tapped; it is set before the story screen is started.
     */
    public static friends.StoriesBean storiesBean;
    /**
     * Handed to each FriendsAdapter as its animation style: 3 by default, or 0 when power saving
     * is on at create time.
     */
    public int displayMode = 3;
    SweetAlertDialog progressDialog;
    AppCompatButton chatButton;
    /**
     * Base64 text of the last picked photo as JPEG; onImageSelected fills it and postStatus reads
     * it.
     */
    String encodedImage = null;
    /**
     * The latest friends response body; a row's send button reads the friend's uid from it by the
     * row's position.
     */
    public friends friendsData;
    /**
     * Eight random digits made once per onCreate and sent in the name argument of every invite
     * from this screen.
     */
    private String randomCode;
    private ShimmerLayout shimmerLayout;
    private RecyclerView contactRecycler;

    LinearLayout addBeneficiariesLayout;
    Bitmap selectedBitmap;

    /**
     * Asks first, then removes the friend on the server, passing the player's uuid as Token and
     * the friend's uid. On success the list reloads under the shimmer and a success dialog shows.
     * Any exception while building the dialog is swallowed, so no dialog appears.
     */
    private void deleteFriend(String Token, String uid, String name, int position) {
        try {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityFriends.this, 3);
            sweetAlertDialog.setTitleText("ازالة " + name + " من قائمة اصدقائك! ");
            sweetAlertDialog.setContentText("هل انت متاكد؟؟");
            sweetAlertDialog.setConfirmText("نعم...");
            sweetAlertDialog.setCancelText("لا");
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setCancelClickListener(
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Redrawing the rows restores a row that a swipe has moved aside, the
                            // same as on failure below.
                            friendsAdapter.notifyDataSetChanged();
                        }
                    });
            sweetAlertDialog.setConfirmClickListener(
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.dismissWithAnimation();
                            // The server call starts only after the confirm tap; dismissing first
                            // keeps the question from staying on screen during the request.
                            ApiService apiService = ApiClient.getClient().create(ApiService.class);

                            apiService.deleteDevice(Token, uid).enqueue(new Callback<ok>() {
                                @Override
                                public void onFailure(Call<ok> call, Throwable error) {
                                    // the friend stays: the swiped row comes back
                                    friendsAdapter.notifyDataSetChanged();
                                    Toast.makeText(ActivityFriends.this, "حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(Call<ok> call, Response<ok> response) {
                                    // a refused removal (an error status) is a failure too
                                    if (!response.isSuccessful()) {
                                        onFailure(call, null);
                                        return;
                                    }
                                    // The shimmer covers the list until loadFriends' response
                                    // hides it again.
                                    shimmerLayout.startShimmerAnimation();
                                    shimmerLayout.setVisibility(View.VISIBLE);
                                    loadFriends();
                                    SweetAlertDialog sweetAlertDialog0 = new SweetAlertDialog(ActivityFriends.this, 2);
                                    sweetAlertDialog0.setTitleText("تم حذف اللاعب بنجاح");
                                    sweetAlertDialog0.setConfirmText("حسناً");
                                    sweetAlertDialog0.show();

                                }
                            });
                        }
                    });
            // Not cancelable, so back or an outside tap cannot close it; one of the two button
            // handlers always runs.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();


        } catch (Exception e) {

        }
    }


    /**
     * Sends a join invite. The caller has already taken the invite price from myscore, so success
     * only shows a dialog and failure adds the price back. For example, myscore "40" with invite
     * 10 becomes "30" on tap and returns to "40" if the request fails.
     */
    private void sendInvite(String Token, final String mobile, final String name, String join) {

        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.invite(Token, mobile, name, join).enqueue(new Callback<ok>() {
                @Override
                public void onFailure(Call<ok> call, Throwable error) {
                    // the invite did not go out: its points are given back
                    Prefs.put("myscore", String.valueOf(Integer.valueOf(Prefs.get("myscore", "")) + SplashScreenActivity.Settings2.invite));
                    Toast.makeText(ActivityFriends.this, "حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ok> call, Response<ok> response) {

                    try {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityFriends.this, 2);
                        sweetAlertDialog.setTitleText("تم ارسال الدعوة بنجاح");
                        sweetAlertDialog.setConfirmText("حسناً");
                        sweetAlertDialog.show();

                    } catch (Exception e) {

                    }


                }
            });
        } catch (Exception e) {

        }

    }

    private void loadUserData() {
        try {
            // loadFriends and the delete flow rely on this field, so loadUserData must run before
            // them; onResume makes sure it does.
            shimmerLayout = findViewById(R.id.shimmer_view_container);
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        try {
            HashMap<String, String> headers = new HashMap<>();

            try {
                // Sends the installed version code as a header; if the package lookup fails, the
                // error is only logged and the header is left out.
                headers.put("x-appversion", String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Every login argument comes from Prefs, defaulting to an empty string, except the
            // country code, which StartFragment works out from this screen's context.
            apiService.login(
                    headers,
                    Prefs.get("name", ""), Prefs.get("myscore", ""),
                    Prefs.get("rounds", ""), Prefs.get("winnings", ""),
                    Prefs.get("uuid", ""), Prefs.get("avatar", ""),
                    Prefs.get("player_id", ""), StartFragment.lookupCountryCode(ActivityFriends.this),
                    Prefs.get("gmail", ""), Prefs.get("token", "")).enqueue(new Callback<user>() {
                @Override
                public void onFailure(Call<user> call, Throwable error) {
                    try {
                        Toast.makeText(ActivityFriends.this, " تحقق من الانترنت ", Toast.LENGTH_LONG).show();
                        // Retry dialog. Its dismiss listener below drives the retry, so the yes
                        // handler can stay empty.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityFriends.this);
                        builder.setMessage("فشل الاتصال بالنظام ، اعادة المحاولة؟");
                        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Finishing first makes the dismiss listener see isFinishing and
                                // skip the retry.
                                finish();
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // "yes" dismisses the dialog and retries here once; "no" has closed the screen
                                if (isFinishing()) return;
                                loadUserData();
                            }
                        });
                        builder.create().show();
                    } catch (Exception e) {
                        // If even the dialog cannot be built, the screen falls back to the
                        // empty-list state.
                        shimmerLayout.stopShimmerAnimation();
                        shimmerLayout.setVisibility(View.GONE);
                        leaderRecycler.setVisibility(View.GONE);
                        findViewById(R.id.no_friends).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResponse(Call<user> call, Response<user> responseUser) {
                    try {
                        // Only status 200 counts as logged in; any other code goes to onFailure
                        // with a null error and so shows the same retry dialog.
                        if (responseUser.code() == 200) {

                            user ExampleResponse = responseUser.body();

                            // These statics set the prices used here: invite for the send button
                            // and random for posting a status.
                            SplashScreenActivity.Settings2.strings = ExampleResponse.getStrings();
                            SplashScreenActivity.Settings2.messages = ExampleResponse.getMessages();
                            SplashScreenActivity.Settings2.invite = ExampleResponse.getInvite();
                            SplashScreenActivity.Settings2.round = ExampleResponse.getRound();
                            SplashScreenActivity.Settings2.reward = ExampleResponse.getReward();
                            SplashScreenActivity.Settings2.random = ExampleResponse.getRandom();

                            // The server's blocked value is stored under "block" for other screens
                            // to read.
                            Prefs.put("block", ExampleResponse.getBlocked());


                            // Friends load only after the settings are copied, so the rows always
                            // offer invites at the current price.
                            loadFriends();
                        } else {
                            onFailure(call, null);
                        }
                    } catch (Exception e) {

                        // Any exception while applying a login response restarts the app's launch
                        // activity in a new task and then ends the process.
                        Intent i = Intent.makeRestartActivityTask(getPackageManager()
                                .getLaunchIntentForPackage(getPackageName()).getComponent());
                        startActivity(i);
                        Runtime.getRuntime().exit(0);
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Tells the player they lack the given amount of points. The positive button opens the profile
     * screen and closes the dialog. The negative button clears pendingTitle, opens TabsBasic and
     * finishes this screen.
     */
    private void showNotEnoughPointsDialog(int amount) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityFriends.this);
        builder.setMessage("لا توجد لديك نقاط كافية لارسال دعوات منافسة.");
        builder.setTitle("رصيدك اقل من " + String.valueOf(amount) + " نقطة! ");
        builder.setPositiveButton(getResources().getString(R.string.reward), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {

                    // A missing profile activity is ignored and the dialog still closes.
                    Intent intent = new Intent(ActivityFriends.this, profile.class);
                    startActivity(intent);


                } catch (ActivityNotFoundException e) {
                }
                dialog.dismiss();


            }
        });
        builder.setNegativeButton(getResources().getString(R.string.group), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pendingTitle = "";
                Intent intent = new Intent(ActivityFriends.this, TabsBasic.class);
                startActivity(intent);
                dialog.dismiss();
                // Finishing means back from TabsBasic does not return to this list.
                finish();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {


            }
        });
        builder.create().show();
    }

    /**
     * Fetches the friends of the player's uuid. On 200 it sets the chat button, builds a new
     * adapter with swipe handling, and shows either the list or the no_friends view; it also sets
     * up stories when they are present. A non-200 code or a failed call shows no_friends, and a
     * failure also shows a toast. An exception inside onResponse is swallowed and leaves the
     * shimmer running.
     */
    public void loadFriends() {
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.getMyFriends(Prefs.get("uuid", "")).enqueue(new Callback<friends>() {
                @Override
                public void onResponse(Call<friends> call, Response<friends> response) {
                    try {
                        // The field is overwritten before the status code is checked.
                        friendsData = response.body();
                        if (response.code() == 200) {
                            // The server decides per load whether the chat button is shown.
                            if (friendsData.isChat()) {
                                chatButton.setVisibility(View.VISIBLE);
                            } else {
                                chatButton.setVisibility(View.GONE);
                            }
                            friendsAdapter = new FriendsAdapter(friendsData.getFriends(), ActivityFriends.this, displayMode);
                            // The swipe callback gets the new adapter; confirmRemove on that
                            // adapter leads to the delete confirmation.
                            new ItemTouchHelper(new SwipeToDeleteCallback(friendsAdapter, ActivityFriends.this))
                                    .attachToRecyclerView(leaderRecycler);
                            // When there are no friends, the new adapter is built but never set on
                            // the list.
                            if (friendsData.getFriends().isEmpty()) {
                                shimmerLayout.stopShimmerAnimation();
                                shimmerLayout.setVisibility(View.GONE);
                                leaderRecycler.setVisibility(View.GONE);
                                findViewById(R.id.no_friends).setVisibility(View.VISIBLE);
                            } else {
                                leaderRecycler.setAdapter(friendsAdapter);
                                leaderRecycler.setHasFixedSize(true);
                                friendsAdapter.notifyDataSetChanged();
                                shimmerLayout.stopShimmerAnimation();
                                shimmerLayout.setVisibility(View.GONE);
                                leaderRecycler.setVisibility(View.VISIBLE);
                            }
                            // When stories are null, the stories row keeps whatever adapter it
                            // already had.
                            if (friendsData.getStories() != null) {
                                contactRecycler.setAdapter(new StoriesAdapter(ActivityFriends.this,
                                        friendsData.getStories(), ActivityFriends.this));
                            }
                        } else {
                            shimmerLayout.stopShimmerAnimation();
                            shimmerLayout.setVisibility(View.GONE);
                            leaderRecycler.setVisibility(View.GONE);
                            findViewById(R.id.no_friends).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<friends> call, Throwable error) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(View.GONE);
                    leaderRecycler.setVisibility(View.GONE);
                    findViewById(R.id.no_friends).setVisibility(View.VISIBLE);
                    Toast.makeText(ActivityFriends.this, " تحقق من الانترنت ", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onStoryClick(friends.StoriesBean story, final ImageView view) {
        storiesBean = story;
        Intent intent = new Intent(ActivityFriends.this, Stories.class);
        intent.putExtra("url", story.getAvatar());
        intent.putExtra("name", story.getName());
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "profile").toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // ViewPump is set up before setContentView so the Changa font applies to the views
        // inflated from this layout.
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("changa.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()));
        ViewPump.init(builder.build());
        setContentView(R.layout.friends_layout);


        // Tapping this layout opens the image picker, which starts the pick, encode and post path
        // for a status.
        addBeneficiariesLayout = findViewById(R.id.add_beneficiaries_ln);


        contactRecycler = findViewById(R.id.contact_rv);
        contactRecycler.setHasFixedSize(true);
        // Horizontal with reverse layout, so the first story sits at the far end of the row.
        RecyclerView.LayoutManager mLayoutManagerRecent = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, true);
        contactRecycler.setLayoutManager(mLayoutManagerRecent);
        addBeneficiariesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showImagePicker();
            }
        });
        // Opens the rooms screen; loadFriends shows or hides the button.
        chatButton = (AppCompatButton) findViewById(R.id.fabButton);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityFriends.this, ActivityRooms.class);
                startActivity(intent);

            }
        });

        PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        // isPowerSaveMode exists from API 21; older devices keep the default style.
        if (Build.VERSION.SDK_INT >= 21 && pm.isPowerSaveMode()) {
            // no list animations in power save mode
            displayMode = 0;
        }

        randomCode = AppHelper.randomDigits(8);

        // The friends list is vertical with spacing between rows; its adapter arrives later from
        // loadFriends.
        leaderRecycler = (RecyclerView) findViewById(R.id.leader_recycler);
        leaderRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        leaderRecycler.setLayoutManager(mLayoutManager);
        leaderRecycler.addItemDecoration(new SpacingDecoration(this, LinearLayoutManager.VERTICAL, 5));
        leaderRecycler.setNestedScrollingEnabled(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the settings and the friends list are refreshed
        // each time.
        loadUserData();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets ViewPump's font interceptor run on this screen's
        // inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("CheckResult")
    private void pickImage(Sources source) {
        ActivityFriends activity = this;
        RxImagePicker.with(this)
                .requestImage(source)
                .flatMap(uri -> RxImageConverters.uriToBitmap(this, uri))
                .subscribe(result -> activity.onImageSelected(result));
    }

    /**
     * Offers gallery at index 0 and camera at index 1; each choice closes the list, and any other
     * position does nothing.
     */
    private void showImagePicker() {

        List<String> menuList = new ArrayList<>();
        menuList.add(" الاستوديو ");
        menuList.add(" الكاميرا ");

        final ListDialog listDialog = new ListDialog(this);
        listDialog.setItems(menuList);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("CheckResult")
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                if (position == 0) {

                    pickImage(Sources.GALLERY);
                    listDialog.dismiss();

                } else if ((position == 1)) {

                    pickImage(Sources.CAMERA);
                    listDialog.dismiss();
                }
            }
        });
        // Adds a cancel entry with no listener before the list is shown.
        listDialog.showMessage(getResources().getString(R.string.cancel), null);
        listDialog.setTextColor(Color.BLACK);
        listDialog.show2();
    }

    /**
     * Results that are not a Bitmap are ignored. A Bitmap is compressed, Base64-encoded into
     * encodedImage and posted right away.
     */
    private void onImageSelected(Object imageResult) {
        if (imageResult instanceof Bitmap) {
            selectedBitmap = (Bitmap) imageResult;

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG quality 30 out of 100 trades image detail for a smaller upload.
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();

            // Base64.DEFAULT inserts line breaks into the encoded text, and the server receives it
            // in that form.
            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            postStatus();
        }
    }

    /**
     * Charges the status price (Settings2.random) and uploads encodedImage. With myscore "50" and
     * random 20, "30" is stored before the upload and "50" is restored if the upload fails or the
     * image text is too short. With "15", or with no score stored, only the not-enough-points
     * dialog shows and nothing is charged.
     */
    private void postStatus() {

        if (((String) Prefs.get("myscore", "")).length() > 0) {

            if (Integer.valueOf(Prefs.get("myscore", "")) >= SplashScreenActivity.Settings2.random) {

                Prefs.put("myscore", String.valueOf(Integer.valueOf(Prefs.get("myscore", "")) - SplashScreenActivity.Settings2.random));


                // Ten characters or fewer counts as no image picked, and the charge is given back
                // below.
                if (encodedImage.length() > 10) {

                    // The progress dialog cannot be cancelled, so it stays up until either
                    // callback closes it.
                    progressDialog = new SweetAlertDialog(this, 5);

                    progressDialog.setContentText("الرجاء الانتظار!");
                    progressDialog.setTitleText("يتم ارسال الصورة ...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    ApiService apiService = ApiClient.getClient().create(ApiService.class);
                    new_photo new_photo = new new_photo();
                    new_photo.setPhoto(encodedImage);
                    new_photo.setUuid(Prefs.get("uuid", ""));

                    apiService.saveStory(new_photo).enqueue(new Callback<ok>() {
                        @Override
                        public void onFailure(Call<ok> call, Throwable error) {
                            progressDialog.dismissWithAnimation();
                            Toast.makeText(ActivityFriends.this, "حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                            // the status was not posted: its points are given back
                            Prefs.put("myscore", String.valueOf(Integer.valueOf(Prefs.get("myscore", "")) + SplashScreenActivity.Settings2.random));

                        }

                        @Override
                        public void onResponse(Call<ok> call, Response<ok> response) {
                            // Any response closes the progress dialog and leads to the success
                            // dialog.
                            progressDialog.dismissWithAnimation();


                            SweetAlertDialog sweetAlertDialog0 = new SweetAlertDialog(ActivityFriends.this, 2);
                            sweetAlertDialog0.setCancelable(false);
                            sweetAlertDialog0.setTitleText("تم اضافة الحالة");
                            sweetAlertDialog0.setContentText("يمكن لأصدقائك الآن مشاهدة حالتك");
                            sweetAlertDialog0.setConfirmText("حسناً");
                            sweetAlertDialog0.setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            // Reloading after the confirm tap fetches the friends
                                            // and stories again, so the new status can appear in
                                            // the row.
                                            loadUserData();
                                        }
                                    });
                            sweetAlertDialog0.show();


                        }
                    });


                } else {
                    Toast.makeText(this, "يجب اختيار صورة اولاً", Toast.LENGTH_SHORT).show();
                    Prefs.put("myscore", String.valueOf(Integer.valueOf(Prefs.get("myscore", "")) + SplashScreenActivity.Settings2.random));

                }


            } else {
                showNotEnoughPointsDialog(SplashScreenActivity.Settings2.random);
            }

        } else {
            showNotEnoughPointsDialog(SplashScreenActivity.Settings2.random);
        }

    }


    /**
     * Binds friends to rows. Each row can open the friend's profile or send an invite, and rows
     * animate in once per adapter.
     */
    public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {
        public List<friends.FriendsBean> friends;
        /**
         * The display mode handed in by the screen, passed to AnimationUtils for each row.
         */
        private int animationStyle = 0;
        /**
         * The highest position animated so far; -1 means none yet.
         */
        private int lastAnimatedPosition = -1;
        /**
         * Cleared on the first scroll state change; later rows animate with id -1 in place of
         * their position.
         */
        private boolean animateItems = true;

        public FriendsAdapter(List<friends.FriendsBean> mPosts, Context mContext, int displayMode) {
            super();
            animationStyle = displayMode;
            friends = mPosts;
        }

        public int getItemCount() {
            return friends.size();
        }

        /**
         * Only positions past the last animated one animate. For example, on first show positions
         * 0 to 4 animate with ids 0 to 4. After a scroll, position 5 animates with id -1, and
         * scrolling back to 2 does not animate it again.
         */
        private void animateItem(View view, int position) {
            if (position > lastAnimatedPosition) {
                int animationId = animateItems ? position : -1;
                AnimationUtils.animate(view, animationId, animationStyle);
                lastAnimatedPosition = position;
            }
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // the listener of the adapter this one replaces goes
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int stateChanged) {
                    animateItems = false;
                    super.onScrollStateChanged(recyclerView, stateChanged);
                }
            });

            super.onAttachedToRecyclerView(recyclerView);
        }
        /**
         * Looks up the friend at the given position and opens the delete confirmation with the
         * player's uuid and that friend's uid and name.
         */
        public void confirmRemove(final int position) {
            final friends.FriendsBean modelPost = friends.get(position);

            deleteFriend(Prefs.get("uuid", ""), friends.get(position).getUid(), friends.get(position).getName(), position);

        }
        @Override
        public void onBindViewHolder(final FriendViewHolder holder, final int position) {

            final friends.FriendsBean friend = friends.get(position);

            // With recycling off, a holder is never reused for another position, so a disabled
            // send button and its listeners stay with their own friend.
            holder.setIsRecyclable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(ActivityFriends.this, view_profile.class);
                        intent.putExtra("url", friend.getAvatar());
                        intent.putExtra("name", friend.getName());
                        intent.putExtra("uuid", friend.getUid());
                        intent.putExtra("msg", "from friends");
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(ActivityFriends.this, holder.photoView, "profile");
                        startActivity(intent, options.toBundle());
                    } catch (Exception e) {
                    }
                }
            });
            holder.nameText.setText((friend.getName()));
            // Turns the server's English relative time into Arabic. Plural words are replaced
            // before their singular forms so "hours" is not half-replaced as "hour". For example,
            // "2 days ago" becomes "2 ايام " after "ago" is dropped and "days" is replaced.
            holder.timeText.setText("اخر ظهور قبل : " + friend.getDate().replace("hours", "ساعات").replace("hour", "ساعة").replace("minutes", "دقائق").replace("minute", "دقيقة").replace("ago", "").replace("weeks", "اسابيع").replace("week", "اسبوع").replace("months", "شهور").replace("month", "شهر").replace("days", "ايام").replace("day", "يوم"));
            // A friend who is playing shows the play text in place of the last-seen time.
            if (friend.isIs_play())
                holder.timeText.setText(friend.getPlay());
            try {
                // Shows a 1-based rank, so position 0 displays "1".
                holder.positionText.setText(String.valueOf(position + 1));
            } catch (Exception e) {
                holder.positionText.setText("");
            }
            try {
                AppHelper.loadImage(ActivityFriends.this, holder.photoView, friend.getAvatar());
            } catch (Exception e) {
                // A default avatar is shown if loading the image throws.
                holder.photoView.setImageResource(R.drawable.avatar);
            }
            try {
                holder.flagView.setCountryCode(friend.getCountry());
            } catch (Exception e) {
                // The flag is hidden when the country code cannot be set.
                holder.flagView.setVisibility(View.GONE);
            }


            holder.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Needs a stored score that is at least the invite price. An empty score or a
                    // lower one shows the dialog with that price instead.
                    if (((String) Prefs.get("myscore", "")).length() > 0) {

                        if (Integer.valueOf(Prefs.get("myscore", "")) >= SplashScreenActivity.Settings2.invite) {

                            // The friend's uid goes in the mobile argument and randomCode in the
                            // name argument, along with "join".
                            sendInvite(Prefs.get("uuid", ""), friendsData.getFriends().get(position).getUid(), randomCode, "join");
                            holder.sendButton.setText("تم الارسال");
                            holder.sendButton.setEnabled(false);
                            // The price is taken right away; sendInvite's failure handler adds it
                            // back.
                            Prefs.put("myscore", String.valueOf(Integer.valueOf(Prefs.get("myscore", "")) - SplashScreenActivity.Settings2.invite));

                        } else {
                            showNotEnoughPointsDialog(SplashScreenActivity.Settings2.invite);
                        }

                    } else {
                        showNotEnoughPointsDialog(SplashScreenActivity.Settings2.invite);
                    }
                }
            })
            ;

            // Animation runs after the row's content is set, so the row appears filled in.
            animateItem(holder.itemView, position);


        }

        @Override
        public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item, parent, false);
            // Rows are inflated without being attached, since RecyclerView attaches them itself.
            return new FriendViewHolder(itemView);


        }

        /**
         * Holds the views of one friend_item row, looked up once when the holder is created.
         */
        public class FriendViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText, positionText, timeText;
            public ImageView photoView;
            private AppCompatButton sendButton;
            public FlagImageView flagView;

            public FriendViewHolder(View itemView) {
                super(itemView);


                nameText = (TextView) itemView.findViewById(R.id.name);
                positionText = (TextView) itemView.findViewById(R.id.pos);
                flagView = (FlagImageView) itemView.findViewById(R.id.flagView);
                timeText = (TextView) itemView.findViewById(R.id.time);
                photoView = (ImageView) itemView.findViewById(R.id.photo);
                sendButton = (AppCompatButton) itemView.findViewById(R.id.send);


            }
        }
    }

}
