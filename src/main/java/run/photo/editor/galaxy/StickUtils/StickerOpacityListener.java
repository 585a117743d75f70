/*
 * A click only calls the sticker's setTextOpacity; all behaviour lies in that method.
 */
package run.photo.editor.galaxy.StickUtils;

import android.view.View;

/**
 * Opens the sticker's opacity control.
 */
class StickerOpacityListener implements View.OnClickListener {

    final StickerView sticker;

    StickerOpacityListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        sticker.setTextOpacity();
    }
}
