/*
 * Shows an about screen whose buttons close it, open a social profile page and share a store link.
 * The share link carries the stored uuid as its referrer value. The same text is put on the
 * clipboard and offered through a share chooser.
 */
package klma.online.ayman;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.github.inflationx.viewpump.ViewPump;
import unnamed.Prefs;

public class about extends AppCompatActivity {
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Back simply closes the screen, like the back_random button.
     */
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        // ViewPump is set up here before super.onCreate and setContentView, so the layout is
        // inflated with changa.ttf as the default font.
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("changa.ttf").setFontAttrId(R.attr.fontPath).build()));
        ViewPump.init(builder.build());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        findViewById(R.id.back_random).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                about.this.finish();
            }
        });
        findViewById(R.id.game_facebook).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                about.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/profile.php?id=123456789012345")));
            }
        });
        findViewById(R.id.share_game).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ClipboardManager) about.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("simple text", "العب معنا انسان حيوان جماد بلاد اونلاين الان يمكنك تحميل اللعبة من هنا :  https://play.google.com/store/apps/details?id=klma.online.ayman&referrer=" + ((String) Prefs.get("uuid", ""))));
                Toast.makeText(about.this, " تم نسخ رابط التحميل ايضاً ", 1).show();
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.TEXT", "العب معنا انسان حيوان جماد بلاد اونلاين الان يمكنك تحميل اللعبة من هنا :  https://play.google.com/store/apps/details?id=klma.online.ayman&referrer=" + ((String) Prefs.get("uuid", "")));
                i.putExtra("android.intent.extra.SUBJECT", " لعبة ممتعة جداً ... ");
                about.this.startActivity(Intent.createChooser(i, "Share"));
            }
        });
    }

    /**
     * Adds nothing beyond the default teardown.
     */
    public void onDestroy() {
        super.onDestroy();
    }
}
