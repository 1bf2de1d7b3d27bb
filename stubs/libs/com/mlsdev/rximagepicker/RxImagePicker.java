// Stand-in for RxImagePicker (library not served): starts the gallery or the camera through
// ImagePickerActivity and emits the Uri of the picked image (nothing when the user cancels).
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxImagePicker {

    /** The request waiting for ImagePickerActivity's result. */
    static ObservableEmitter<Uri> pending;

    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(final Sources source) {
        return Observable.create(emitter -> {
            pending = emitter;
            Intent intent = new Intent(context, ImagePickerActivity.class);
            intent.putExtra(ImagePickerActivity.EXTRA_SOURCE, source.name());
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }

    /** Called by ImagePickerActivity with the picked image, or null when nothing was picked. */
    static void deliver(Uri uri) {
        ObservableEmitter<Uri> emitter = pending;
        pending = null;
        if (emitter == null) {
            return;
        }
        if (uri != null) {
            emitter.onNext(uri);
        }
        emitter.onComplete();
    }
}
