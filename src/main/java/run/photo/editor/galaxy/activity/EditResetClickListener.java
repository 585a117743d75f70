/*
 * Resets the image selection in EditActivity. It clears imageSelected, swaps the open opacity
 * panel back for the navigation menu, and clears the control highlights.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

class EditResetClickListener implements View.OnClickListener {
    private final EditActivity activity;

    EditResetClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageSelected = false;
        // The navigation menu is shown again only if the opacity panel was visible. Otherwise both
        // views keep their current state.
        if (activity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {
            activity.shapeOpacityLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        activity.clearControlSelections();
    }
}
