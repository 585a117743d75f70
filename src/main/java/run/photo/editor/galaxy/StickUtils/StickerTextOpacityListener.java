/*
 * Maps seek bar progress to the text view's alpha, which takes a float from 0 to 1.
 */
package run.photo.editor.galaxy.StickUtils;

import android.widget.SeekBar;

/**
 * The opacity seek bar (0 to 255) sets the alpha of the sticker's text.
 */
class StickerTextOpacityListener implements SeekBar.OnSeekBarChangeListener {

    final StickerTextView sticker;

    StickerTextOpacityListener(StickerTextView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by 255f keeps float division: progress 128 gives about 0.50, where integer
        // division would give 0.
        sticker.textView.setAlpha(progress / 255f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
