/*
 * Records a tapped smiley as the selection on SmileyActivity, gives the tapped cell the selector
 * background and checks it in the grid.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;
import android.widget.AdapterView;

import run.photo.editor.galaxy.R;

class SmileyItemClickListener implements AdapterView.OnItemClickListener {

    final SmileyActivity activity;

    SmileyItemClickListener(SmileyActivity smileyActivity) {
        this.activity = smileyActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.hasSelection = true;
        // The adapter compares rows against selectedPosition when it next binds them, and confirm
        // returns this value.
        activity.selectedPosition = position;
        view.setBackgroundResource(R.drawable.smiley_selector);
        activity.smileyGridView.setItemChecked(position, true);
    }
}
