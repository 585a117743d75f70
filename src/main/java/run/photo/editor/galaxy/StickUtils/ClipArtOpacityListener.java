package run.photo.editor.galaxy.StickUtils;

import android.view.View;
import android.widget.SeekBar;

/**
 * Opens the opacity panel that the clip art was given in place of the other panels; the seek bar
 * then sets the clip art's opacity.
 */
class ClipArtOpacityListener implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    final ClipArt clipArt;

    ClipArtOpacityListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View view) {
        clipArt.controlPanel.setVisibility(View.GONE);
        clipArt.fontPanel.setVisibility(View.GONE);
        clipArt.colorPanel.setVisibility(View.GONE);
        clipArt.shapePanel.setVisibility(View.GONE);
        // textPanel is the panel made visible; the control, font, colour and shape panels are
        // hidden.
        clipArt.textPanel.setVisibility(View.VISIBLE);
        // The bar is rebound on every open, so its moves go to the clip art opened last.
        clipArt.opacityBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        clipArt.setOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
