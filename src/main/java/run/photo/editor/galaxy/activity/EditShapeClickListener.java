/*
 * Click handler for shape views in EditActivity that marks an image as selected and loads the
 * tapped shape's data into the activity. It finds the clicked view in BitmapHolder.shapeItems by
 * id. It then sets the selected index and copies the item's bitmap and index into sourceBitmap and
 * selectedImageIndex, which EditEffectListener reads when an effect is chosen.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

import run.photo.editor.galaxy.ShapeUtils;
import run.photo.editor.galaxy.utils.BitmapHolder;

class EditShapeClickListener implements View.OnClickListener {
    private final EditActivity activity;

    EditShapeClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageSelected = true;
        // Control highlights are cleared before the new shape is looked up.
        activity.clearControlSelections();

        // Close opacity panel if it's open
        if (activity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {
            activity.shapeOpacityLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }

        // Find the clicked shape item and set it as selected
        for (int i = 0; i < BitmapHolder.shapeItems.size(); i++) {
            // The match is by view id. With no match, imageSelected stays true, while the selected
            // index, sourceBitmap and selectedImageIndex keep their earlier values.
            if (BitmapHolder.shapeItems.get(i).getId() == v.getId()) {
                int selectedId = v.getId();
                activity.setSelectedIndex(selectedId);

                ShapeUtils.ShapeItem shapeItem = BitmapHolder.shapeItems.get(i);
                activity.sourceBitmap = shapeItem.getBitmap();
                activity.selectedImageIndex = shapeItem.getIndex();
            }
        }
    }
}
