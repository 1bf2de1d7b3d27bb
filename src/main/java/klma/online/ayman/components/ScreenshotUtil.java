package klma.online.ayman.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Takes a screenshot of a view by drawing it into a bitmap of its size. */
public class ScreenshotUtil {
    public static Bitmap captureScreen(View view) {
        // The view must already be laid out. A width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
