package run.photo.editor.galaxy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Loads an image file sampled down so that a large photo fits in memory.
 */
public class BitmapLoader {

    /**
     * This is the target for both sides: the sample halves the image while both sides stay at
     * least 1024.
     */
    private static final int MAX_SIZE = 1024;

    public static Bitmap load(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        options.inSampleSize = BitmapHolder.sampleSize(options, MAX_SIZE, MAX_SIZE);
        options.inJustDecodeBounds = false;
        // The bitmap is decoded mutable so callers can draw on it or change its pixels.
        options.inMutable = true;
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }
}
