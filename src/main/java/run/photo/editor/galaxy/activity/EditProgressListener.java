/*
 * Stores the progress value from the library callback o.b_2 in EditActivity's effectProgress
 * field.
 */
package run.photo.editor.galaxy.activity;

import com.lyrebirdstudio.lyrebirdlibrary.o;

class EditProgressListener implements o.b_2 {
    private final EditActivity activity;

    EditProgressListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int progress) {
        activity.effectProgress = progress;
    }
}
