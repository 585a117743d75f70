/*
 * Applies a chosen effect to the shape selected in EditActivity and rebuilds that shape's
 * background preview. It reads the selected id, sourceBitmap and effectBitmap on the activity,
 * along with the shared BitmapHolder.shapeItems list. EditShapeClickListener fills these fields on
 * tap. Three checks run in order, and each returns early: a toast when editLayer has a single
 * child, a toast when no image is selected, and a silent return when the selected id is -1.
 */
package run.photo.editor.galaxy.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.lyrebirdstudio.lyrebirdlibrary.o;

import run.photo.editor.galaxy.ShapeUtils;
import run.photo.editor.galaxy.utils.BitmapHolder;

class EditEffectListener implements o.a_2 {
    private final EditActivity activity;

    EditEffectListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int effectIndex) {
        int selectedId = activity.getSelectedIndex();
        int childCount = activity.editLayer.getChildCount();

        // Guard 1: Not enough shapes
        if (childCount == 1) {
            Toast.makeText(activity.getApplicationContext(), "Please Add More Shape",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Guard 2: No image selected
        if (!activity.imageSelected) {
            Toast.makeText(activity.getApplicationContext(), "Please Tap to Select Image",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Guard 3: No shape selected
        if (selectedId == -1) {
            return;
        }

        // Find the selected shape and apply the effect
        for (int i = 0; i < BitmapHolder.shapeItems.size(); i++) {
            // Shapes are matched by view id, not by list position. Every item that carries that id
            // goes through the steps below.
            if (BitmapHolder.shapeItems.get(i).getId() == selectedId) {
                ShapeUtils.ShapeItem shapeItem = BitmapHolder.shapeItems.get(i);

                // Each copy starts from sourceBitmap, so a new effect replaces the previous one
                // instead of stacking on top of it.
                if (activity.effectBitmap != null) {
                    // Reset effect bitmap from source
                    activity.effectBitmap = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                // Indices 0 to 33 are run through EffectFragment.a on the bitmap. A larger index,
                // such as 34, skips that call, and the bitmap reaches applyEffect unchanged.
                if (effectIndex <= 33) {
                    EffectFragment.a(effectIndex, activity.effectBitmap);
                }

                // Apply the effect to the shape item
                BitmapHolder.shapeItems.get(i).applyEffect(activity.effectBitmap);

                // Update preview
                activity.previewBitmap = EditActivity.createScaledBitmap(activity,
                        shapeItem.getIndex(), shapeItem.getSize());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(),
                        activity.previewBitmap);
                ImageView imageView = shapeItem.getImageView();
                // The old background is removed before the new drawable is set.
                imageView.setBackground(null);
                imageView.setBackground(bitmapDrawable);
                // The drawable's alpha takes the opacity seek bar's current progress, and
                // Drawable.setAlpha reads it on a 0 to 255 scale.
                imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                imageView.invalidate();

                // The view's drawable now holds the preview, so the activity drops its references
                // to the preview, masked and mask bitmaps.
                if (activity.previewBitmap != null) {
                    activity.previewBitmap = null;
                    activity.maskedBitmap = null;
                    activity.shapeMaskBitmap = null;
                }
            }
        }
    }
}
