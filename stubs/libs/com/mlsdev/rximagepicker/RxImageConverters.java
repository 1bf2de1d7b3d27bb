// Stand-in for RxImagePicker's RxImageConverters (library not served): decodes a picked image.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import io.reactivex.Observable;

public class RxImageConverters {

    /** Emits the image at the Uri as a Bitmap; emits nothing if it cannot be read or decoded. */
    public static Observable<Bitmap> uriToBitmap(final Context context, final Uri uri) {
        return Observable.create(emitter -> {
            Bitmap bitmap = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // unreadable image: nothing is emitted
            }
            if (bitmap != null) {
                emitter.onNext(bitmap);
            }
            emitter.onComplete();
        });
    }
}
