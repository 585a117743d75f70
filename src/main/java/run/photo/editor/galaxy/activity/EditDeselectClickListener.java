/*
 * Clears the image selection in EditActivity. It resets imageSelected, swaps the open opacity
 * panel back for the navigation menu, and clears the control highlights.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

class EditDeselectClickListener implements View.OnClickListener {
    private final EditActivity activity;

    EditDeselectClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageSelected = false;
        // The menu is restored only when the opacity panel is showing. Otherwise the navigation
        // menu keeps its current visibility.
        if (activity.shapeOpacityLayout.getVisibility() == View.VISIBLE) {
            activity.shapeOpacityLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        activity.clearControlSelections();
    }
}
