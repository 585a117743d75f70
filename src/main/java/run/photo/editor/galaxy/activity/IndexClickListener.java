package run.photo.editor.galaxy.activity;

import android.view.View;

/**
 * One instance is created per frame item, and each keeps its own position.
 */
class IndexClickListener implements View.OnClickListener {
    final EditActivity.FrameAdapter adapter;
    final int index;

    IndexClickListener(EditActivity.FrameAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Stores the tapped position into the activity's frameIndex before passing the same value
        // to applyFrame, so applyFrame sees the updated field.
        this.adapter.activity.applyFrame(this.adapter.activity.frameIndex = index);
    }
}
