/*
 * Shows a notification popup whose title, body and image come from the launching intent, with
 * MainActivity's static title and body set first and then overwritten by the extras. The close
 * button takes the "action" extra and opens a URL, shares an invite text, opens friends, scores,
 * search or profile, starts an in-app review, or composes an email to the "action_url" extra. It
 * then closes the popup, except for the review action, which closes it from its own callbacks.
 */
package klma.online.ayman.activites;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Prefs;
import io.github.inflationx.viewpump.ViewPump;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class Notification_Popup extends MainActivity {
	TextView titleView;
	TextView bodyView;
	ImageView photoView;
	String action2;
	String actionText2;
	/**
	 * Holds the URL for the "url" action and the email address for the "email" action.
	 */
	String actionUrl2 = "";
    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_popup);

		ViewPump.Builder builder = ViewPump.builder();
		builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("Lalezar.ttf")
						.setFontAttrId(R.attr.fontPath)
						.build()));
		ViewPump.init(builder.build());
		titleView = (TextView) findViewById(R.id.titlee);
		bodyView = (TextView) findViewById(R.id.bodyy);
		photoView = (ImageView) findViewById(R.id.photo);

		// These static values stay only if the extras below throw; otherwise the extras replace
		// them.
		titleView.setText(MainActivity.title);
		bodyView.setText(MainActivity.body);

		
		try {
			String title1 = getIntent().getStringExtra("title");
			titleView.setText(title1);
			String body1 = getIntent().getStringExtra("content");
			bodyView.setText(body1);
			String photo1 = getIntent().getStringExtra("photo");
			action2 = getIntent().getStringExtra("action");
			actionText2 = getIntent().getStringExtra("action_text");
			actionUrl2 = getIntent().getStringExtra("action_url");
			((AppCompatButton) findViewById(R.id.close)).setText(actionText2);
			// Glide shows logo2 while the photo from the "photo" extra loads.
			DrawableTypeRequest<String> request = Glide.with(this).load(photo1);
			request.placeholder(R.drawable.logo2);
			request.into(photoView);
		} catch (Exception e) {
		}
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

              try {

                  // With no "action" extra, action2 is null, the first equals throws, and the
                  // empty catch skips to the finish check below.
                  if (action2.equals("url"))
                  {
                      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl2));
                      startActivity(i);
                  }
				  if (action2.equals("share"))
				  {
					  // The invite text, which carries the stored "uuid" as referrer, is copied to
					  // the clipboard and also offered through the share chooser.
					  ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

					  ClipData clip = ClipData.newPlainText("simple text", "العب معنا انسان حيوان جماد بلاد اونلاين الان يمكنك تحميل اللعبة من هنا :  https://play.google.com/store/apps/details?id=klma.online.ayman&referrer=" + (String) Prefs.get("uuid", ""));
					  clipboard.setPrimaryClip(clip);
					  Toast.makeText(Notification_Popup.this, " تم نسخ رابط التحميل ايضاً ", Toast.LENGTH_LONG).show();
					  Intent sendIntent = new Intent();
					  sendIntent.setAction(Intent.ACTION_SEND);
					  sendIntent.setType("text/plain");
					  sendIntent.putExtra(Intent.EXTRA_TEXT, "العب معنا انسان حيوان جماد بلاد اونلاين الان يمكنك تحميل اللعبة من هنا : :  https://play.google.com/store/apps/details?id=klma.online.ayman&referrer=" + (String) Prefs.get("uuid", ""));
					  sendIntent.putExtra(Intent.EXTRA_SUBJECT, " لعبة ممتعة جداً ... ");
					  startActivity(Intent.createChooser(sendIntent, "Share"));

				  }
				  if (action2.equals("friends"))
				  {
					  Intent intent = new Intent(Notification_Popup.this, ActivityFriends.class);
					  startActivity(intent);
				  }
				  if (action2.equals("scores"))
				  {
					  Intent intent = new Intent(Notification_Popup.this, ActivityScores.class);
					  startActivity(intent);
				  }if (action2.equals("rate"))
				  {
					  // In-app review; falls back to the store page when the review flow is unavailable
					  final ReviewManager manager = ReviewManagerFactory.create(Notification_Popup.this);
					  // finish runs only once the review flow completes or the store fallback has
					  // been started, which is why the check below skips finish for "rate".
					  manager.requestReviewFlow().addOnCompleteListener(task -> {
						  if (task.isSuccessful()) {
							  ReviewInfo reviewInfo = task.getResult();
							  manager.launchReviewFlow(Notification_Popup.this, reviewInfo).addOnCompleteListener(task2 -> {
								  finish();
							  });

						  } else {
							  // Fallback when no review info can be obtained: open the app's store
							  // page.
							  Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									  Uri.parse("market://details?id="+getPackageName()));
							  startActivity(goToMarket);
							  finish();
						  }
					  });
				  }
				  if (action2.equals("search"))
				  {
					  Intent intent = new Intent(Notification_Popup.this, ActivitySearch.class);
					  startActivity(intent);
				  }
				  if (action2.equals("profile"))
				  {
					  Intent intent = new Intent(Notification_Popup.this, profile.class);
					  startActivity(intent);
				  }
				  if (action2.equals("email"))
				  {
					  Intent gmail = new Intent(Intent.ACTION_SENDTO);
					  // The "action_url" extra becomes the mailto address.
					  gmail.setData(Uri.parse("mailto:" + actionUrl2));
					  startActivity(Intent.createChooser(gmail, "لعبة انسان حيون جماد اونلاين"));

				  }
              } catch (Exception e) {}
				// Written with the constant first, so a null action still closes the popup.
				if (!"rate".equals(action2))
				finish();

			}

		});

	}

}
