// Stand-in helper of RxImagePicker (library not served): an invisible activity that starts the
// gallery (ACTION_GET_CONTENT image/*) or the camera (ACTION_IMAGE_CAPTURE) for a result and hands
// the picked image's Uri to RxImagePicker; a camera thumbnail is saved to the cache dir first.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerActivity extends Activity {

    static final String EXTRA_SOURCE = "source";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (Sources.CAMERA.name().equals(getIntent().getStringExtra(EXTRA_SOURCE))) {
            // Unlike the library, which passes EXTRA_OUTPUT for a full-size photo, no output is
            // given here, so only the camera's small thumbnail comes back in the "data" extra.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            RxImagePicker.deliver(null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            uri = data.getData();
            Bitmap thumbnail = data.getParcelableExtra("data");
            if (uri == null && thumbnail != null) {
                uri = saveThumbnail(thumbnail);
            }
        }
        RxImagePicker.deliver(uri);
        finish();
    }

    private Uri saveThumbnail(Bitmap bitmap) {
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
