// Stand-in for the crop library's crop screen (com.standlib.crop): it crops at once, without a
// crop window, to the largest centred area of the asked ratio, writes it into the cache dir and
// returns RESULT_OK with its Uri; an image it can't read returns 204.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try (InputStream stream = getContentResolver().openInputStream((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            Bitmap source = BitmapFactory.decodeStream(stream);
            if (source == null) throw new java.io.IOException("not an image");
            int width = source.getWidth(), height = source.getHeight();
            if (in.getBooleanExtra(CropImage.EXTRA_FIXED_RATIO, false)) {
                int rx = in.getIntExtra(CropImage.EXTRA_RATIO_X, 1), ry = in.getIntExtra(CropImage.EXTRA_RATIO_Y, 1);
                width = Math.min(width, source.getHeight() * rx / ry);
                height = width * ry / rx;
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }
}
