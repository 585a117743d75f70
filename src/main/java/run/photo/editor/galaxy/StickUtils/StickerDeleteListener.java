/*
 * A click removes the sticker view from its parent group, whatever state the sticker is in.
 */
package run.photo.editor.galaxy.StickUtils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the sticker from its layer.
 */
class StickerDeleteListener implements View.OnClickListener {

    final StickerView sticker;

    StickerDeleteListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) sticker.getParent()).removeView(sticker);
    }
}
