/*
 * A long press on a grid cell switches CreationActivity into selection mode. It swaps the default
 * action layout for the selection one and toggles the pressed cell.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

class GridItemLongClickListener implements View.OnLongClickListener {
    private final CreationActivity.GridAdapter adapter;

    GridItemLongClickListener(CreationActivity.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        CreationActivity activity = adapter.activity;
        activity.selectionMode = true;
        activity.defaultActionLayout.setVisibility(View.GONE);
        activity.selectionActionLayout.setVisibility(View.VISIBLE);
        int position = activity.gridAdapter.positionOf(v);
        activity.toggleSelection(position);
        // Returning true consumes the long press, so the view's normal click listener does not
        // also fire for it.
        return true;
    }
}
