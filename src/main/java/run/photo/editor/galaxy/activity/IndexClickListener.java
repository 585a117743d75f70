package run.photo.editor.galaxy.activity;

import android.view.View;

/**
 * One instance is created per frame item, and each keeps its own position.
 */
class IndexClickListener implements View.OnClickListener {
    final EditActivity.FrameAdapter holder;
    final int index;

    IndexClickListener(EditActivity.FrameAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Stores the tapped position into the activity's clipIndex before passing the same value
        // to applyFrame, so applyFrame sees the updated field.
        this.holder.activity.applyFrame(this.holder.activity.clipIndex = index);
    }
}
