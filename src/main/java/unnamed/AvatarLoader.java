/*
 * Turns the fixed array of eight avatar drawables into a new List<Integer> on each call, in array
 * order, so callers may change the list without touching the array.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import klma.online.ayman.R;

/**
 * The avatar pictures a player can choose from, as drawable resource ids.
 */
public class AvatarLoader {
    private static final int[] AVATARS = {
            R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4,
            R.drawable.avatar_5, R.drawable.avatar_6, R.drawable.avatar_7, R.drawable.avatar_8
    };

    public static List<Integer> loadAvatars(Context context) {
        List<Integer> avatars = new ArrayList<>();
        for (int id : AVATARS) {
            avatars.add(id);
        }
        return avatars;
    }
}
