/*
 * Reshapes the editor's selected photo layer when a row in the shape list is tapped. The tapped
 * row's adapter position serves as the shape index. The layer is found in BitmapHolder.shapeItems
 * by matching its id to the activity's selected index. The layer's masked bitmap is then rebuilt
 * at the layer's size and set as the background of the layer's view.
 */
package run.photo.editor.galaxy.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import run.photo.editor.galaxy.ShapeUtils;
import run.photo.editor.galaxy.utils.BitmapHolder;

/**
 * Tap on a shape in the shape list: cuts the selected layer to that shape again and keeps the
 * shape's index in the layer's ShapeItem.
 */
class ShapeClickListener implements View.OnClickListener {
    final EditActivity.ShapeAdapter adapter;
    final EditActivity.ShapeAdapter.ShapeViewHolder holder;

    ShapeClickListener(EditActivity.ShapeAdapter adapter, EditActivity.ShapeAdapter.ShapeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EditActivity activity = adapter.activity;
        int shapeIndex = holder.getAdapterPosition();
        for (ShapeUtils.ShapeItem shapeItem : BitmapHolder.shapeItems) {
            // Every item whose id matches is updated. When no item matches, the tap changes
            // nothing, and activity.selectedShape also stays as it was.
            if (shapeItem.getId() == activity.getSelectedIndex()) {
                activity.selectedShape = shapeIndex;
                shapeItem.setShapeIndex(shapeIndex);
                Bitmap masked = EditActivity.createScaledBitmap(activity, shapeIndex, shapeItem.getSize());
                shapeItem.setMaskedBitmap(masked);
                ImageView imageView = shapeItem.getImageView();
                // The old background's alpha is read first and applied again afterwards, because a
                // new BitmapDrawable starts fully opaque and the layer would otherwise lose its
                // transparency.
                int alpha = imageView.getBackground().getAlpha();
                imageView.setBackground(new BitmapDrawable(activity.getResources(), masked));
                imageView.getBackground().setAlpha(alpha);
            }
        }
    }
}
