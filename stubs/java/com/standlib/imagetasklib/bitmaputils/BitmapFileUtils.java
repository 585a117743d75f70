// Stand-in for the image task library (com.standlib.imagetasklib): deletes an image's MediaStore row.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.net.Uri;

public class BitmapFileUtils {
    public static void deleteImageUri(Context context, Uri uri) {
        if (uri != null) context.getContentResolver().delete(uri, null, null);
    }
}
