package run.photo.editor.galaxy;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the wallpaper that the app sets. Robolectric 4.18.1's own WallpaperManager shadow needs
 * a class of SDK 36 and fails on SDK 35; robolectric.properties puts this one in its place.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * This holds the last bitmap set. It is static, so it carries over between tests unless reset.
     */
    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        // A nonzero id is returned, as a successful set returns; the bitmap is only kept.
        return 1;
    }
}
