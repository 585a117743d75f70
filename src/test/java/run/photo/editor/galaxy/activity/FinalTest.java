/*
 * Covers FinalActivity, which shows BitmapHolder.finalBitmap and offers save, set as wallpaper and
 * share. Each test places a 120 x 90 magenta bitmap in the static holder before the activity is
 * built, so every check can recognise the image by size or colour. Save and wallpaper each go
 * through a confirmation AlertDialog. Saving writes into the app's folder under public Pictures,
 * wallpaper calls are captured by WallpaperShadow, and sharing hands out a content URI under the
 * app's provider authority.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.TestSupport;
import run.photo.editor.galaxy.WallpaperShadow;
import run.photo.editor.galaxy.utils.AppConstants;
import run.photo.editor.galaxy.utils.BitmapHolder;

/** The final screen's preview, save, wallpaper and share. */
@RunWith(RobolectricTestRunner.class)
public class FinalTest {
    /**
     * The same pair is passed to the grant call and to the permission-result callback.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.FOLDER_NAME);
    private FinalActivity screen;

    @Before
    public void setUp() {
        // WallpaperShadow.wallpaper is static. Clearing it lets the cancel test assert null even
        // after the wallpaper test has run.
        WallpaperShadow.wallpaper = null;
        BitmapHolder.finalBitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        BitmapHolder.finalBitmap.eraseColor(Color.MAGENTA);
        screen = Robolectric.buildActivity(FinalActivity.class).setup().get();
    }

    private void answer(int button, int which) {
        screen.findViewById(button).performClick();
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    @Test
    public void imageIsShownSavedSetAsWallpaperAndShared() throws Exception {
        ImageView preview = screen.findViewById(R.id.img_next);
        assertSame(BitmapHolder.finalBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());

        shadowOf(app).grantPermissions(STORAGE);
        // Confirming save must create exactly one file in an empty folder. Decoding it gives back
        // the 120 x 90 size.
        answer(R.id.btn_save, DialogInterface.BUTTON_POSITIVE);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(120, written.getWidth());
        assertEquals(90, written.getHeight());

        answer(R.id.btn_setWall, DialogInterface.BUTTON_POSITIVE);
        // The wallpaper receives the same Bitmap object, not a re-encoded copy.
        assertSame(BitmapHolder.finalBitmap, WallpaperShadow.wallpaper);

        screen.findViewById(R.id.btn_share).performClick();
        // The started Intent is a chooser. The actual send Intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstants.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("run.photo.editor.galaxy.provider", shared.getAuthority());
        // Opening the shared URI through the content resolver must decode to the magenta image;
        // (60, 45) is its centre.
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertEquals(Color.MAGENTA, BitmapFactory.decodeStream(in).getPixel(60, 45));
        }
    }

    @Test
    public void cancelOrDeniedStorageSavesNothing() {
        // Negative answers close both dialogs without saving or setting anything.
        answer(R.id.btn_save, DialogInterface.BUTTON_NEGATIVE);
        answer(R.id.btn_setWall, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Save is confirmed without granted permissions, then the result for request code 200
        // reports -1, which is PackageManager.PERMISSION_DENIED, for both. Nothing may be written.
        answer(R.id.btn_save, DialogInterface.BUTTON_POSITIVE);
        screen.onRequestPermissionsResult(200, STORAGE, new int[]{-1, -1});
        // The folder may not exist at all, hence the exists check before listing it.
        assertFalse(folder.exists() && folder.list().length > 0);
        assertNull(WallpaperShadow.wallpaper);
    }
}
