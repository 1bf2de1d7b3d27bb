/*
 * Shows another player's profile and lets the viewer report that player or send them a friend
 * request. onCreate sets up fonts and binds the layout. It wires the buttons and fills in the name
 * and picture right away from the "name" and "url" intent extras. loadProfile fetches the rest by
 * the "uuid" extra and fills the view when the answer arrives. The shared progressDialog is opened
 * by loadProfile and closed by its callbacks or by onDestroy. A report goes through
 * showBlockDialog to the report endpoint; a friend request goes through a confirm dialog to
 * sendFriendRequest and the socket held by QuizFragment.
 */
package klma.online.ayman.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.HashMap;
import java.util.Map;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.SplashScreenActivity;
import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.models.ok;
import klma.online.ayman.utils.AppHelper;

import unnamed.QuizFragment;
import unnamed.ViewProfileBinding;
import unnamed.Prefs;
import com.google.gson.Gson;
import retrofit2.Response;
import io.github.inflationx.viewpump.ViewPump;
import com.bumptech.glide.BitmapTypeRequest;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import retrofit2.Call;
import retrofit2.Callback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class view_profile extends MainActivity {
    /**
     * Set in onCreate and read by every listener and network callback, so none of them may run
     * before the layout is inflated.
     */
    ViewProfileBinding binding;

    /**
     * Created anew by each loadProfile call; its callbacks and onDestroy close whichever one is
     * current.
     */
    private SweetAlertDialog progressDialog;
    /**
     * Kept in a field because the confirm button lives in the custom view, not among the dialog's
     * own buttons, so its listener needs this reference to close the dialog.
     */
    private AlertDialog alertDialog;


    /**
     * Builds the report dialog from the block_diag layout. uuid and name identify the reported
     * player, and msg goes to the server unchanged together with the note typed into the notes
     * field.
     */
    private void showBlockDialog(String uuid, String name, String msg) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.block_diag, null);

        AppCompatButton continueButton = view.findViewById(R.id.confirm_block);
        EditText e = view.findViewById(R.id.notes);


        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A note of at least two characters is required; shorter input keeps the dialog
                // open and only shows a toast.
                if (e.getText().toString().length() > 1) {
                    // The dialog closes before the request goes out, so after a failed request the
                    // user has to open the report dialog again.
                    alertDialog.dismiss();
                    // The reporter's name and uuid come from Prefs and the room from the static
                    // MainActivity.roomName, in the parameter order that ApiService.report
                    // declares.
                    ApiClient.getClient().create(ApiService.class).
                            report(Prefs.get("name", ""), name, msg, MainActivity.roomName, e.getText().toString(), uuid, Prefs.get("uuid", "")).enqueue(new Callback<ok>() {
                        @Override
                        public void onFailure(Call<ok> call, Throwable t) {

                            Toast.makeText(view_profile.this, " تحقق من الانترنت ", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(Call<ok> call, Response<ok> response) {
                            // Hiding the button keeps this screen from sending a second report;
                            // INVISIBLE keeps its space in the layout.
                            binding.reportButton.setVisibility(View.INVISIBLE);
                            Toast.makeText(view_profile.this, "تم التبليغ بنجاح", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(view_profile.this, "يجب كتابة اي ملاحظة لتاكيد البلاغ", Toast.LENGTH_LONG).show();

                }
            }
        });
        mBuilder.setView(view);
        mBuilder.setCancelable(false);
        mBuilder.setNegativeButton("اغلاق", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }

        });
        alertDialog = mBuilder.create();

        alertDialog.show();
    }


    /**
     * Blocks the screen with a progress dialog and asks the server for the profile of uuid as seen
     * by the caller whose uuid is stored in Prefs. The view is filled later, in onResponse, which
     * runs on the main thread through the callback executor ApiClient sets.
     */
    private void loadProfile(ViewProfileBinding binding, Context context, String uuid) {
        try {
            progressDialog = new SweetAlertDialog(context, 5);
            progressDialog.setContentText("الرجاء الانتظار!");
            progressDialog.setTitleText("جاري التحميل ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApiClient.getClient().create(ApiService.class).
                    viewProfile(Prefs.get("uuid", ""), uuid).enqueue(new Callback<klma.online.ayman.models.view_profile>() {
                @Override
                public void onFailure(Call<klma.online.ayman.models.view_profile> call, Throwable t) {
                    // On a network failure only the dialog closes; the profile layout stays
                    // hidden, and the name and picture from the intent remain.
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<klma.online.ayman.models.view_profile> call, Response<klma.online.ayman.models.view_profile> response) {
                    klma.online.ayman.models.view_profile profile = response.body();
                    // an error status has no body: the dialog closes and nothing is shown
                    if (profile == null) {
                        progressDialog.dismiss();
                        return;
                    }
                    binding.profileLayout.setVisibility(View.VISIBLE);
                    binding.nameText.setText(profile.getName());
                    binding.scoreText.setText(profile.getScore());
                    binding.winningsText.setText(profile.getWinnings());
                    binding.roundsText.setText(profile.getRounds());

                    // Score rounded up to the next thousand; its first digit gives the star count
                    double x = (double) profile.getNormal_score() / 1000;
                    x = Math.ceil(x) * 1000;
                    String s = String.valueOf(x);

                    int first = Integer.parseInt(s.substring(0, 1));
                    binding.ratingBar.setRating(first);
                    binding.ratingBar.setNumStars(first);
                    binding.ratingBar.setStepSize(1);
                    // setNumStars and setStepSize rescale the bar, so the rating is set again on the new scale
                    binding.ratingBar.setRating(first);
                    binding.scoreProgress.setMax((int) x);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.scoreProgress.setProgress(profile.getNormal_score(), true);
                    } else {

                        binding.scoreProgress.setProgress(profile.getNormal_score());
                    }
                    // The server decides whether the friend button appears; otherwise it keeps the
                    // visibility the layout gives it.
                    if (profile.isShow_friend())
                        binding.addFriendButton.setVisibility(View.VISIBLE);
                    // Values of three characters or fewer count as absent. A value containing
                    // "http" is opened as a full address; anything else is taken as a user name
                    // and appended to the site's profile address. The Instagram and Twitter blocks
                    // below follow the same rule.
                    if (profile.getFacebook().length() > 3) {
                        binding.socialLinks.facebookButton.setVisibility(View.VISIBLE);
                        binding.socialLinks.facebookButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (profile.getFacebook().contains("http")) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(profile.getFacebook())));
                                } else {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://m.facebook.com/" + profile.getFacebook())));

                                }
                            }
                        });
                    }
                    if (profile.getInstagram().length() > 3) {
                        binding.socialLinks.instagramButton.setVisibility(View.VISIBLE);
                        binding.socialLinks.instagramButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (profile.getInstagram().contains("http")) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(profile.getInstagram())));
                                } else {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://www.instagram.com/" + profile.getInstagram())));

                                }
                            }
                        });
                    }
                    if (profile.getTwitter().length() > 3) {
                        binding.socialLinks.twitterButton.setVisibility(View.VISIBLE);
                        binding.socialLinks.twitterButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (profile.getTwitter().contains("http")) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(profile.getTwitter())));
                                } else {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://twitter.com/" + profile.getTwitter())));

                                }
                            }
                        });
                    }
                    binding.countryFlag.setVisibility(View.VISIBLE);
                    binding.countryFlag.setCountryCode(profile.getCountry());
                    // Closed after all the fields are set, so the half-filled view stays covered
                    // meanwhile.
                    progressDialog.dismiss();

                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends the request over the socket rather than through ApiService. The claims map holds the
     * sender's name and uuid from Prefs, the receiver uuid and the type "request"; Gson turns it
     * into a JSON string that is emitted under the event "request".
     */
    private void sendFriendRequest(String receiver) {
        try {

            Map claims = new HashMap<>();
            claims.put("name", Prefs.get("name", ""));
            claims.put("sender", Prefs.get("uuid", ""));
            claims.put("receiver", receiver);
            claims.put("type", "request");
            // A null socket id is taken as no connection. The success toast and the hiding of the
            // button happen before emit, so they do not wait for any answer.
            if (QuizFragment.socket.id() != null) {

                Toast.makeText(this, " تم ارسال طلب الصداقة بنجاح ", Toast.LENGTH_SHORT).show();
                binding.addFriendButton.setVisibility(View.INVISIBLE);

                String jsonobj = new Gson().toJson(claims);
                QuizFragment.socket.emit("request", jsonobj);
            } else {
                Toast.makeText(this, " تاكد من اتصالك بالانترنت ", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            // Any exception here, such as an unset socket, ends in the generic error toast.
            Toast.makeText(this, " هنالك خطأ !! ", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Wraps the context so the ViewPump interceptors set up in onCreate apply to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // From API 21 the activity closes with finishAfterTransition, so an activity transition
        // can play in reverse; older versions just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ViewPump is initialised before super.onCreate and before the layout is set. That way the
        // Calligraphy interceptor and its default font are in place when the views are inflated.
        ViewPump.Builder fontManagerBuilder = ViewPump.builder();
        fontManagerBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("Lalezar.ttf")
                .setFontAttrId(R.attr.fontPath).build()));
        ViewPump.init(fontManagerBuilder.build());
        super.onCreate(savedInstanceState);

        try {
            binding = (ViewProfileBinding) DataBindingUtil.setContentView(this, R.layout.view_profile);


        } catch (Exception e) {
            finish();
        }


        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported name is read from nameText at click time. It is the server's name
                // once loadProfile has filled it, and the intent's name before that.
                showBlockDialog(getIntent().getStringExtra("uuid"), binding.nameText.getText().toString(), getIntent().getStringExtra("msg"));
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Show an ad every "round" clicks
                    if ((++SplashScreenActivity.Settings2.spare3) % SplashScreenActivity.Settings2.round == 0) {
                        AppHelper.showAppOpenAd(view_profile.this);

                    }

                } catch (Exception ignore) {
                }

                // Both buttons dismiss with animation; only confirm goes on to sendFriendRequest
                // with the "uuid" extra.
                SweetAlertDialog s = new SweetAlertDialog(view_profile.this, 3);

                s.setTitleText("اضافة " + getIntent().getStringExtra("name") + " كصديق!");
                s.setContentText("هل انت متأكد؟؟");
                s.setConfirmText("نعم...");
                s.setCancelText("لا");
                s.showCancelButton(true);
                s.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog s) {
                        s.dismissWithAnimation();
                    }
                });
                s.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog s) {
                        s.dismissWithAnimation();
                        sendFriendRequest(getIntent().getStringExtra("uuid"));

                    }
                });
                s.show();
            }
        });

        // The request starts first and the intent's name is set right after. The answer arrives
        // later on the main thread, so the server's name replaces this one when it comes.
        loadProfile(binding, this, getIntent().getStringExtra("uuid"));
        binding.nameText.setText(getIntent().getStringExtra("name"));
        try {
            // A missing "url" extra makes contains throw, and the catch below then shows the logo2
            // image instead.
            if (getIntent().getStringExtra("url").contains("http")) {
                // Large picture, with the original small one as thumbnail
                BitmapTypeRequest<String> request = Glide.with(this)
                        .load(getIntent().getStringExtra("url").replace("100x100.jpg", "400x400.jpg"))
                        .asBitmap();
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.thumbnail(Glide.with(this).load(getIntent().getStringExtra("url")).asBitmap());
                request.into(new BitmapImageViewTarget(binding.profileImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        binding.profileImage.setImageDrawable(circularBitmapDrawable);

                    }
                });
            } else {
                AppHelper.loadImage(this, binding.profileImage, getIntent().getStringExtra("url"));
            }
        } catch (Exception ex) {
            binding.profileImage.setImageResource(R.drawable.logo2);
        }
    }

    @Override
    public void onDestroy() {

        // a profile still loading leaves no dialog behind
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

}
