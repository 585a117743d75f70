/*
 * Tap handler for a grid cell in CreationActivity that works in two modes. Outside selection mode
 * it opens CreationViewActivity, passing the folder path, the adapter's item count and this item's
 * position as extras. In selection mode it toggles the tapped cell's selection instead, finding
 * the cell's position from the view.
 */
package run.photo.editor.galaxy.activity;

import android.content.Intent;
import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    private final CreationActivity.GridAdapter adapter;
    private final CreationActivity.GridAdapter.GridItem item;

    GridItemClickListener(CreationActivity.GridAdapter adapter, CreationActivity.GridAdapter.GridItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!adapter.activity.selectionMode) {
                Intent intent = new Intent(adapter.activity.getApplicationContext(), CreationViewActivity.class);
                intent.putExtra("filepath", adapter.activity.filePath);
                // The size extra is the adapter's whole item count, for example 10 for a ten-item
                // grid, whichever cell was tapped.
                intent.putExtra("size", adapter.items.size());
                intent.putExtra("position", item.getPosition());
                adapter.activity.startActivity(intent);
            } else {
                int position = adapter.activity.gridAdapter.positionOf(v);
                adapter.activity.toggleSelection(position);
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so a failed tap leaves the screen as it
            // was.
            e.printStackTrace();
        }
    }
}
