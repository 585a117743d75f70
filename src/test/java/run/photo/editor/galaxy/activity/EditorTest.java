/*
 * Drives EditActivity end to end. Each test starts it from a cached 200 x 200 photo passed as the
 * FINAL_URI extra, then adds photos through the real gallery-pick and crop round trip, taps items
 * in the frame, shape and effect lists, sets layer opacity and confirms the save. Layers are read
 * back through the static BitmapHolder.shapeItems list, which is why setUp clears it before each
 * start. The saved image is read through BitmapHolder.finalBitmap, which FinalActivity then
 * displays. Recycler items are tapped only after the list is measured and laid out by hand, so
 * that view holders exist for the requested positions.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.InterstitialAd;
import com.standlib.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.ShapeUtils;
import run.photo.editor.galaxy.TestSupport;
import run.photo.editor.galaxy.utils.AppConstants;
import run.photo.editor.galaxy.utils.BitmapHolder;

/** The editor's layers, frames, shapes, effects, opacity and save. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditActivity editor;

    @Before
    public void setUp() throws Exception {
        // shapeItems is static. Without clearing it, layers from an earlier test would sit at
        // index 0 and shift every index the asserts use.
        BitmapHolder.shapeItems.clear();
        // Granted before the activity is built, so any storage check made during setup already
        // sees both permissions.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first layer comes from this URI string extra.
        Intent start = new Intent(app, EditActivity.class).putExtra("FINAL_URI", photoFile("first").toString());
        editor = Robolectric.buildActivity(EditActivity.class, start).setup().get();
    }

    /** A 200 x 200 photo file, red, green and blue thirds, as the crop screen leaves it. */
    private Uri photoFile(String name) throws Exception {
        // Written to the app's cache directory under name + ".png", so the first photo and the
        // added photo are separate files.
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CaptureTest.photo(200, 200));
        }
        return Uri.fromFile(file);
    }

    /** The add button, the gallery pick and the crop, as the system would run them. */
    private void addPhoto() throws Exception {
        editor.findViewById(R.id.btn_addNAVMENU).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The add button must start the gallery pick with request code 1.
        assertEquals(1, pick.requestCode);
        // Returning RESULT_OK with the photo URI as data must make the editor start the crop
        // screen next.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoFile("added")));
        ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
        // The real CropImageActivity runs on the editor's request, and its own result code and
        // Intent are fed back. The editor therefore receives whatever the crop screen produced,
        // not a hand-built result.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static Bitmap shown(ShapeUtils.ShapeItem item) {
        // Layers draw their bitmap as the ImageView background, not its image, so the background
        // drawable is read.
        return ((BitmapDrawable) item.getImageView().getBackground()).getBitmap();
    }

    private void tapItem(int menuButton, RecyclerView list, int position) {
        editor.findViewById(menuButton).performClick();
        // Runs work posted by the menu click before the list is sized.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 2000 x 200 size makes the RecyclerView bind holders.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the performClick on the next line would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void confirmSave() {
        editor.findViewById(R.id.btn_confirmNAVMENU).performClick();
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void layersAreCutFramedReshapedEffectedFadedAndSaved() throws Exception {
        ShapeUtils.ShapeItem first = BitmapHolder.shapeItems.get(0);
        Bitmap firstShown = shown(first);
        // The first layer is already masked: corner pixel (2, 2) is transparent, while the centre
        // keeps the photo's green middle third.
        assertEquals(0, Color.alpha(firstShown.getPixel(2, 2)));
        assertEquals(Color.GREEN, firstShown.getPixel(100, 100));
        assertEquals(0, first.getIndex());
        ImageView frame = editor.findViewById(R.id.imageFrame);
        // The frame starts at frameResources[0]. The resource id is read back through the
        // drawable's shadow.
        assertEquals(AppConstants.frameResources[0].intValue(), shadowOf(frame.getDrawable()).getCreatedFromResId());

        // Tapping frame item 2 must swap the frame drawable to frameResources[2].
        tapItem(R.id.btn_frameNAVMENU, editor.frameRecycler, 2);
        assertEquals(AppConstants.frameResources[2].intValue(), shadowOf(frame.getDrawable()).getCreatedFromResId());
        editor.findViewById(R.id.btn_back_frame).performClick();

        addPhoto();
        // Two children: the first layer and the added photo.
        assertEquals(2, editor.editLayer.getChildCount());
        SeekBar opacity = editor.findViewById(R.id.seekbar_opacity_shape);
        // Layer views are found by ids 1 and 2, while shapeItems is zero-based, so view id 2 pairs
        // with shapeItems.get(1).
        ShapeUtils.ShapeView firstView = (ShapeUtils.ShapeView) editor.editLayer.findViewById(1);
        // Selecting the first layer and clicking its child 1 opens the opacity controls, so
        // setProgress(128) applies to this layer. The later check that it still has alpha 128
        // shows the value stays with the layer after another layer is selected.
        firstView.performClick();
        firstView.getChildAt(1).performClick();
        opacity.setProgress(128);
        ShapeUtils.ShapeView second = (ShapeUtils.ShapeView) editor.editLayer.findViewById(2);
        second.performClick();
        ShapeUtils.ShapeItem item = BitmapHolder.shapeItems.get(1);
        // Before reshaping, pixel (30, 150) of the second layer is red, from the photo's left
        // third.
        assertEquals(Color.RED, shown(item).getPixel(30, 150));

        // Shape item 2 sets the layer's index to 2. It masks (30, 150) to transparent, while the
        // centre stays green.
        tapItem(R.id.btn_shapeNAVMENU, editor.shapeRecycler, 2);
        assertEquals(2, item.getIndex());
        assertEquals(0, Color.alpha(shown(item).getPixel(30, 150)));
        assertEquals(Color.GREEN, shown(item).getPixel(100, 100));
        editor.findViewById(R.id.btn_back_shape).performClick();

        // Effect item 0 turns the centre grey: red, green and blue become equal and no longer pure
        // green. The transparent pixel from the shape mask survives.
        tapItem(R.id.btn_effectNAVMENU, editor.effectRecycler, 0);
        int grey = shown(item).getPixel(100, 100);
        assertNotEquals(Color.GREEN, grey);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertEquals(0, Color.alpha(shown(item).getPixel(30, 150)));
        // The effect does not reset any layer's background alpha: 255 on the second layer and 128
        // on the first.
        assertEquals(255, item.getImageView().getBackground().getAlpha());
        assertEquals(128, first.getImageView().getBackground().getAlpha());

        // Child 1 of a layer view opens the opacity panel and hides the navigation menu while it
        // is open.
        second.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_opacity_shape).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_navigation_menu).getVisibility());
        // Seek bar progress maps directly to background alpha: progress 100 gives alpha 100.
        opacity.setProgress(100);
        assertEquals(100, item.getImageView().getBackground().getAlpha());

        confirmSave();
        Intent finalScreen = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), finalScreen.getComponent().getClassName());
        // The saved bitmap takes the edit layer's width.
        assertEquals(editor.editLayer.getWidth(), BitmapHolder.finalBitmap.getWidth());
        // The frame bitmap's top-left colour must appear at the saved image's bottom-right corner,
        // showing that the frame is drawn into the saved image.
        int frameColour = ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0);
        Bitmap saved = BitmapHolder.finalBitmap;
        assertEquals(frameColour, saved.getPixel(saved.getWidth() - 1, saved.getHeight() - 1));
        FinalActivity done = Robolectric.buildActivity(FinalActivity.class, finalScreen).setup().get();
        ImageView preview = done.findViewById(R.id.img_next);
        // FinalActivity shows the same Bitmap object held in BitmapHolder, not a copy.
        assertSame(BitmapHolder.finalBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    @Test
    public void menusRefuseWithOneLayerOrNoneSelectedAndAFourthPhoto() throws Exception {
        // With only one layer, both the shape menu and the effect menu refuse with the same toast.
        editor.findViewById(R.id.btn_shapeNAVMENU).performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.btn_effectNAVMENU).performClick();
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());

        addPhoto();
        // Tapping the edit background clears the selection. The effect menu then refuses with a
        // different toast, and its panel stays hidden.
        editor.findViewById(R.id.relative_edit).performClick();
        editor.findViewById(R.id.btn_effectNAVMENU).performClick();
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_effect).getVisibility());
        Bitmap before = shown(BitmapHolder.shapeItems.get(1));
        // Invoked directly while nothing is selected, the listener must still leave the same toast
        // and the very same Bitmap object on the second layer.
        new EditEffectListener(editor).a(0);
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertSame(before, shown(BitmapHolder.shapeItems.get(1)));

        // A third photo is allowed. The add button then refuses a fourth with a toast, starts no
        // pick activity and leaves three layers.
        addPhoto();
        editor.findViewById(R.id.btn_addNAVMENU).performClick();
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertEquals(3, editor.editLayer.getChildCount());
    }

    @Test
    public void saveWithoutLoadedInterstitialOpensFinalScreenAtOnce() {
        // A freshly constructed InterstitialAd has never loaded, so confirming the save must start
        // FinalActivity directly.
        editor.interstitialAd = new InterstitialAd(editor);
        confirmSave();
        Intent finalScreen = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), finalScreen.getComponent().getClassName());
        // Checks the saved bitmap's height against the edit layer, as the main test checks width.
        assertEquals(editor.editLayer.getHeight(), BitmapHolder.finalBitmap.getHeight());
    }
}
