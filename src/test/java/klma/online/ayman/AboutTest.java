/*
 * Drives the about screen only through clicks and reads the outcome from the clipboard, the
 * started intents and the finishing state. The share step must put the same text in both the
 * clipboard and the chooser.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Prefs;

/** About shares the store link with the player's uuid as referrer, opens the page link and goes back. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void shareCarriesReferrerPageLinkOpensBackCloses() {
        // The uuid stored here is what must appear as the referrer parameter at the end of the
        // copied link.
        Prefs.put("uuid", "about-31f8");
        about screen = Robolectric.buildActivity(about.class).setup().get();

        screen.findViewById(R.id.share_game).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.endsWith("details?id=klma.online.ayman&referrer=about-31f8"));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT, and that intent's text must
        // equal the copied link exactly.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.game_facebook).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());

        screen.findViewById(R.id.back_random).performClick();
        assertTrue(screen.isFinishing());
    }
}
