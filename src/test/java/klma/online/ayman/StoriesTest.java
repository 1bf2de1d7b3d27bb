package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.rximagepicker.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;

import klma.online.ayman.activites.ActivityFriends;
import klma.online.ayman.dummy.Stories;
import klma.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: a story is posted from the friends screen, a friend views it and reacts, its owner sees who viewed it and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    private static final String OWNER = "stories-owner", VIEWER = "stories-viewer";

    /** Opens the friends screen as `uid` and waits for its stories row. */
    private static ActivityFriends friendsScreen(String uid, String name) {
        Hosts.signedUp(uid, name, 100, "SA");
        ActivityFriends friends = Robolectric.buildActivity(ActivityFriends.class).setup().get();
        RecyclerView row = friends.findViewById(R.id.contact_rv);
        // A filled row means the stories have loaded, so openStory can tap child 0.
        Hosts.waitFor(() -> row.getChildCount() > 0);
        return friends;
    }

    /** Taps the first story of the row and opens the story screen it starts. */
    private static Stories openStory(ActivityFriends friends) {
        RecyclerView row = friends.findViewById(R.id.contact_rv);
        // Child 0 is the owner's story, the only one in the row once it is posted.
        row.getChildAt(0).performClick();
        Intent started = shadowOf(friends).getNextStartedActivity();
        return Robolectric.buildActivity(Stories.class, started).setup().get();
    }

    private static Dialog waitForDialog(Dialog before) {
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void postedStoryIsViewedReactedToListedAndDeleted() throws Exception {
        ApiStandIn api = Hosts.api();
        // The owner starts with 100 and has "50" stored after posting.
        api.setNumber("random", 50);
        api.addUser(VIEWER, "Viewer", 100, "EG", "");
        Hosts.signedUp(OWNER, "Owner", 100, "SA");
        // The viewer must be a friend for the owner's story to show in the viewer's row.
        api.makeFriends(OWNER, VIEWER);
        ActivityFriends friends = Robolectric.buildActivity(ActivityFriends.class).setup().get();
        Hosts.waitFor(() -> friends.friendsData != null);

        // post: gallery in the picker menu, the picked image comes back to the picker's helper activity
        friends.findViewById(R.id.add_beneficiaries_ln).performClick();
        // The picker menu is a ListView inside the dialog's custom container; item 0 is the
        // gallery entry.
        ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        shadowOf(menu).performItemClick(0);
        Intent pickerIntent = shadowOf(friends).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        // The helper activity asks the gallery for content for a result, and the test answers that
        // request by hand.
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "story.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real small JPEG is written so the picked image can be decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Captured before the result is delivered, so waitForDialog ignores every dialog shown
        // earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Hosts.waitFor(() -> !api.stories(OWNER).isEmpty());
        assertEquals("50", unnamed.Prefs.get("myscore", ""));
        Dialog posted = waitForDialog(before);
        assertEquals("تم اضافة الحالة", text(posted.getWindow().getDecorView(), R.id.title_text));
        posted.findViewById(R.id.confirm_button).performClick();
        RecyclerView row = friends.findViewById(R.id.contact_rv);
        Hosts.waitFor(() -> row.getChildCount() == 1);
        assertEquals("Owner", text(row.getChildAt(0), R.id.name));

        // a friend views it and reacts with the third emoji
        Stories viewing = openStory(friendsScreen(VIEWER, "Viewer"));
        Hosts.waitFor(() -> api.stories(OWNER).get(0).seen.containsKey(VIEWER));
        ((ViewGroup) viewing.findViewById(R.id.emojis)).getChildAt(2).performClick();
        Hosts.waitFor(() -> !api.messages().isEmpty());
        // Tapping the third emoji sends reaction "2", so the index counts from 0.
        assertEquals("2", api.messages().get(api.messages().size() - 1).get("react"));
        assertEquals("احبه", ShadowToast.getTextOfLatestToast());
        // The viewers sheet stays hidden for someone who does not own the story.
        assertEquals(View.GONE, viewing.findViewById(R.id.sheet).getVisibility());

        // with an error status on the viewers request, the owner's sheet stays hidden
        int asked = api.calls("get_story_seen");
        api.setFailing("get_story_seen", true);
        try {
            Stories refused = openStory(friendsScreen(OWNER, "Owner"));
            Hosts.waitFor(() -> api.calls("get_story_seen") > asked);
            // Real time passes after the refusal, so a late answer would have shown the sheet.
            StartupTest.settle();
            assertEquals(View.GONE, refused.findViewById(R.id.sheet).getVisibility());
        } finally {
            api.setFailing("get_story_seen", false);
        }

        // its owner sees the viewer and deletes it
        Stories own = openStory(friendsScreen(OWNER, "Owner"));
        View sheet = own.findViewById(R.id.sheet);
        Hosts.waitFor(() -> sheet.getVisibility() == View.VISIBLE);
        // One viewer is counted, with the reaction the viewer chose.
        assertEquals("1", text(sheet, R.id.count));
        RecyclerView viewers = own.findViewById(R.id.rec_trans);
        Hosts.waitFor(() -> viewers.getChildCount() == 1);
        assertEquals("Viewer", text(viewers.getChildAt(0), R.id.name));
        assertEquals("احبه", text(viewers.getChildAt(0), R.id.react));
        sheet.findViewById(R.id.delete).performClick();
        // The confirm dialog is read at once, without waiting.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        Dialog done = waitForDialog(confirm);
        assertEquals("تم حذف الحالة بنجاح", text(done.getWindow().getDecorView(), R.id.title_text));
        assertTrue(api.stories(OWNER).isEmpty());
    }
}
