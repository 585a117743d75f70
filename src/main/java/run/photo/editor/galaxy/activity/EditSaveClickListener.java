/*
 * Save button of EditActivity's dialog. It clears the shape, sticker and clip-art selection, then
 * captures the edit and sticker layers into BitmapHolder.finalBitmap. After that it shows the
 * interstitial if one is loaded, or else opens FinalActivity straight away.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import run.photo.editor.galaxy.utils.BitmapHolder;

class EditSaveClickListener implements DialogInterface.OnClickListener {
    private final EditActivity activity;

    EditSaveClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deselect all shapes, hide sticker controls, and deselect clip arts
        activity.deselectShapes();
        activity.hideStickerControls();
        activity.deselectClipArts();

        // Capture the edited layers as a bitmap
        BitmapHolder.finalBitmap = BitmapHolder.captureLayers(activity.editLayer, activity.stickerLayer);

        // If no ad is loaded, FinalActivity opens at once. In either case the dialog is dismissed
        // last.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            Intent intent = new Intent(activity, FinalActivity.class);
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
