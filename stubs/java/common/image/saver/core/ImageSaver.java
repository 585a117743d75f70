// Stand-in for the image saver library (common.image.saver.core): saves into the public
// Pictures/<folderName> folder and sets the wallpaper, each time saying so in a toast.
package common.image.saver.core;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {
    private final Activity activity;
    private final String folderName;

    public ImageSaver(Activity activity, String folderName, String shareText) {
        this.activity = activity;
        this.folderName = folderName;
    }

    /** Writes the image as a PNG named by the time and the tag. */
    public void saveImage(Bitmap bitmap, String tag) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + tag + ".png");
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot make " + folder);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(activity, "Image saved to " + folder.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /** Sets the image as the wallpaper. */
    public void a(Bitmap bitmap, String tag) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }
}
