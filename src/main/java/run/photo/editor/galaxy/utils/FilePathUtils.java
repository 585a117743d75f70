package run.photo.editor.galaxy.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns an image path into a file path: a file path stays as it is, a MediaStore path is looked up.
 */
public class FilePathUtils {

    public static String getRealPath(Context context, String path) {
        if (new File(path).exists()) return path;
        Uri uri = Uri.parse("content://" + MediaStore.AUTHORITY + path);
        // try-with-resources closes the cursor; a null cursor falls through.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        // With no file and no matching row, the input path is returned unchanged.
        return path;
    }
}
