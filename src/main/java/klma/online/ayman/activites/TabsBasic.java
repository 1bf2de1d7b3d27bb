/*
 * Lets the player start or join a group room. Create makes an 8-digit id with
 * AppHelper.randomDigits. Join takes the typed id after trimming and accepts it only when it is
 * exactly 8 characters long. openRoom stores the id in the static MainActivity.roomName, where the
 * room's chat page reads it, then opens MainIntro.
 */
package klma.online.ayman.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.utils.AppHelper;

/** The group game screen: creates a room (8 random digits) or joins one by its id, then opens it in MainIntro. */
public class TabsBasic extends MainActivity {
    private EditText roomField;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs_basic);
        roomField = findViewById(R.id.room_id);
        findViewById(R.id.create_room).setOnClickListener(v -> openRoom(AppHelper.randomDigits(8)));
        findViewById(R.id.join_room).setOnClickListener(v -> {
            String id = roomField.getText().toString().trim();
            if (id.length() != 8) {
                roomField.setError("رقم الغرفة يتكون من 8 ارقام");
                return;
            }
            openRoom(id);
        });
    }

    private void openRoom(String id) {
        MainActivity.roomName = id;
        startActivity(new Intent(this, MainIntro.class));
        // Finishing removes this screen from the back stack, so going back from the room does not
        // return here.
        finish();
    }
}
