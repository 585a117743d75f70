/*
 * Drives the editor's text and smiley stickers through their screens: each test opens EditActivity
 * on a freshly written 200x200 photo, clicks a menu button, builds the screen it asked for, works
 * that screen and hands its result back to the editor. The new sticker, the last child of
 * stickerLayer, is then dragged, resized, faded with the editor's shared opacity seek bar and
 * deleted, using one-step synthetic drags.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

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
import java.time.Duration;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.StickUtils.ClipArt;
import run.photo.editor.galaxy.StickUtils.StickerTextView;
import run.photo.editor.galaxy.TestSupport;
import run.photo.editor.galaxy.utils.AppConstants;
import run.photo.editor.galaxy.utils.BitmapHolder;

/** Text and smiley stickers from the editor. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditActivity editor;

    @Before
    public void setUp() throws Exception {
        // shapeItems is static and outlives the activity, so it is emptied before each new editor
        // is built.
        BitmapHolder.shapeItems.clear();
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CaptureTest.photo(200, 200));
        }
        Intent start = new Intent(app, EditActivity.class).putExtra("FINAL_URI", Uri.fromFile(file).toString());
        editor = Robolectric.buildActivity(EditActivity.class, start).setup().get();
    }

    /**
     * Clicks the menu button, takes the intent the editor started for a result, checks its request
     * code and builds that screen from the same intent, so it sees the editor's extras.
     */
    private <T extends Activity> T open(int button, Class<T> screen, int requestCode) {
        editor.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * Passing the child's own starting intent lets Robolectric match it to the request the editor
     * made and call onActivityResult with the child's result code and intent.
     */
    private void returnTo(Activity screen) {
        shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Coordinates are in the view's own frame, since the event goes straight to the view rather
     * than through its parent.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * One move carries the whole offset, so a drag from (150, 100) to (190, 130) moves by 40
     * across and 30 down in one step.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * Types into the add-text dialog and presses the positive button; the dialog is returned so
     * its field's error can be read after another dialog replaces it.
     */
    private AlertDialog typeText(AddtextActivity addText, String text) {
        addText.findViewById(R.id.btn_addnewtext).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_addtext)).setText(text);
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    /**
     * Assumes the scroll view's single child is a ViewGroup holding the choices in order, index 0
     * first.
     */
    private static View child(AddtextActivity addText, int scrollView, int index) {
        return ((ViewGroup) ((HorizontalScrollView) addText.findViewById(scrollView)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void textIsStyledAddedDraggedResizedFadedAndDeleted() {
        AddtextActivity addText = open(R.id.btn_textNAVMENU, AddtextActivity.class, 2);
        typeText(addText, "Hi there");
        TextView preview = addText.findViewById(R.id.txt_previewtext);
        assertEquals("Hi there", preview.getText().toString());
        child(addText, R.id.hscrollview_style, 1).performClick();
        addText.findViewById(R.id.btn_setcolortext).performClick();
        // Colour choice 2 is opaque red, 0xFFFF0000, on the preview and later on the sticker.
        child(addText, R.id.hscrollview_color, 2).performClick();
        assertEquals(0xFFFF0000, preview.getCurrentTextColor());
        addText.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, shadowOf(addText).getResultIntent().getIntExtra("TEXT_TYPEFACE_POS", -1));
        returnTo(addText);

        // The sticker just added from the result is the last child of the layer.
        StickerTextView sticker = (StickerTextView) editor.stickerLayer.getChildAt(editor.stickerLayer.getChildCount() - 1);
        TextView text = (TextView) sticker.getMainView();
        assertEquals("Hi there", sticker.getText());
        assertEquals(0xFFFF0000, text.getCurrentTextColor());
        assertNotSame(Typeface.DEFAULT, text.getTypeface());

        // Runs what the editor posted to the main looper within the next 100 ms before the start
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float startX = sticker.getX();
        drag(sticker, 150, 100, 190, 130);
        assertEquals(startX + 40, sticker.getX(), 0.5f);
        int width = sticker.getLayoutParams().width;
        View scale = sticker.findViewWithTag("iv_scale");
        // The scale handle is found by tag and dragged out by 120 and 70, which must widen the
        // layout width.
        drag(scale, 400, 400, 520, 470);
        assertTrue(sticker.getLayoutParams().width > width);

        sticker.findViewWithTag("iv_opacity").performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_opacity_shape).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekbar_opacity_shape)).setProgress(51);
        // Progress is read out of 255 for text: 51 / 255 = 0.2 alpha.
        assertEquals(0.2f, text.getAlpha(), 0.01f);
        sticker.findViewWithTag("iv_delete").performClick();
        assertEquals(-1, editor.stickerLayer.indexOfChild(sticker));
    }

    @Test
    public void emptyTextIsRefusedAndAskedAgain() {
        AddtextActivity addText = open(R.id.btn_textNAVMENU, AddtextActivity.class, 2);
        AlertDialog first = typeText(addText, "");
        assertEquals("* Text Required", ((EditText) first.findViewById(R.id.edt_addtext)).getError().toString());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog, not the same one shown again, asks for the text once more.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        // The preview keeps its starting text, "hello", since nothing was accepted.
        assertEquals("hello", ((TextView) addText.findViewById(R.id.txt_previewtext)).getText().toString());
    }

    @Test
    public void gradientAfterPatternWinsOnPreviewAndSticker() {
        AddtextActivity addText = open(R.id.btn_textNAVMENU, AddtextActivity.class, 2);
        addText.findViewById(R.id.btn_setpatterntext).performClick();
        child(addText, R.id.hscrollview_pattern, 5).performClick();
        TextView preview = addText.findViewById(R.id.txt_previewtext);
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        addText.findViewById(R.id.btn_setcolortext).performClick();
        addText.findViewById(R.id.btn_multicolorcolorselectADDTEXT).performClick();
        addText.findViewById(R.id.btn_tealpinkcolorADDTEXT).performClick();
        // Choosing the teal-pink gradient afterwards replaces the pattern's bitmap shader on the
        // preview.
        assertTrue(preview.getPaint().getShader() instanceof LinearGradient);
        addText.findViewById(R.id.btn_confirm).performClick();

        Intent result = shadowOf(addText).getResultIntent();
        // Both the pattern and the shader are reported enabled, pattern 5 and shader 10, yet the
        // sticker built from them must still end with the gradient.
        assertEquals(5, result.getIntExtra("TEXT_PATTERN_POS", -1));
        assertTrue(result.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertEquals(10, result.getIntExtra("TEXT_SHADER_POS", -1));
        assertTrue(result.getBooleanExtra("TEXT_SHADER_ENABLED", false));
        returnTo(addText);
        StickerTextView sticker = (StickerTextView) editor.stickerLayer.getChildAt(editor.stickerLayer.getChildCount() - 1);
        assertTrue(((TextView) sticker.getMainView()).getPaint().getShader() instanceof LinearGradient);
    }

    @Test
    public void smileyIsChosenAddedMovedTurnedScaledFadedAndDeleted() {
        SmileyActivity smileys = open(R.id.btn_stickerNAVMENU, SmileyActivity.class, 3);
        GridView grid = smileys.findViewById(R.id.gridview_smiley);
        assertEquals(AppConstants.cakeSmileys.length, grid.getAdapter().getCount());
        smileys.findViewById(R.id.btn_loveSMILEY).performClick();
        // Identity, not equality: after the love button the adapter holds the loveSmileys array
        // itself.
        assertTrue(((SmileyActivity.SmileyGridAdapter) grid.getAdapter()).smileys == AppConstants.loveSmileys);
        smileys.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no smiley picked only shows this toast; the screen is confirmed again
        // below after a pick.
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        TestSupport.click(grid);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        smileys.findViewById(R.id.btn_confirm).performClick();
        assertEquals("8", shadowOf(smileys).getResultIntent().getStringExtra("CATAGORY_NAME"));
        returnTo(smileys);

        ClipArt clipArt = (ClipArt) editor.stickerLayer.getChildAt(editor.stickerLayer.getChildCount() - 1);
        ImageView image = clipArt.getImageView();
        assertEquals(AppConstants.loveSmileys[1].intValue(), shadowOf(image.getBackground()).getCreatedFromResId());
        int left = ((ViewGroup.MarginLayoutParams) clipArt.getLayoutParams()).leftMargin;
        drag(clipArt, 175, 175, 205, 185);
        // Clip art moves through its left margin rather than its x, so a 30-pixel drag adds 30 to
        // leftMargin.
        assertEquals(left + 30, ((ViewGroup.MarginLayoutParams) clipArt.getLayoutParams()).leftMargin);
        drag(clipArt.findViewById(R.id.rotate), 10, 10, 10, 300);
        assertTrue(clipArt.getRotation() != 0);
        drag(clipArt.findViewById(R.id.sacle), 340, 340, 440, 440);
        // Dragging the scale handle out by 100 both ways must leave the width at exactly 450.
        assertEquals(450, clipArt.getLayoutParams().width);

        clipArt.findViewById(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_opacity_shape).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekbar_opacity_shape)).setProgress(80);
        // Unlike text, clip art takes progress as the drawable's own 0-255 alpha, so 80 stays 80.
        assertEquals(80, image.getBackground().getAlpha());
        clipArt.findViewById(R.id.del).performClick();
        assertEquals(-1, editor.stickerLayer.indexOfChild(clipArt));
    }

    @Test
    public void unknownCategoryAddsNoSticker() {
        // A result for request 3 naming category "9" must add nothing; onActivityResult is called
        // directly with a hand-made intent instead of going through the smiley screen.
        int before = editor.stickerLayer.getChildCount();
        Intent result = new Intent().putExtra("CATAGORY_NAME", "9").putExtra("SELECT_SMILEY_POSITION", 0);
        editor.onActivityResult(3, Activity.RESULT_OK, result);
        assertEquals(before, editor.stickerLayer.getChildCount());
    }
}
