/*
 * Exercises the My Creations screen against three PNG files written into the public Pictures
 * folder before each test. Each test builds CreationActivity through Robolectric, so the grid
 * lists whatever the folder holds at that moment. Tests then drive taps, long presses and the
 * delete confirmation dialog, and check both the files on disk and the adapter count. The viewer
 * test passes the grid's started Intent straight into CreationViewActivity, so the position and
 * size extras are what links the two screens.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.TestSupport;
import run.photo.editor.galaxy.utils.AppConstants;

/** My Creations' grid, viewer, selection and deletes. */
@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.FOLDER_NAME);
    /**
     * Kept in write order. The viewer test shows the app lists these in reverse: page 0 is
     * saved[2] and index 1 is saved[1].
     */
    private final File[] saved = new File[3];

    @Before
    public void saveImages() throws Exception {
        folder.mkdirs();
        for (int i = 0; i < 3; i++) {
            // Gives IMG_1000_1.png to IMG_1002_1.png. A file left from an earlier run is truncated
            // and rewritten, so every test starts with exactly three images.
            saved[i] = new File(folder, "IMG_" + (1000 + i) + "_1.png");
            try (FileOutputStream out = new FileOutputStream(saved[i])) {
                out.write(CaptureTest.photo(30, 30));
            }
        }
    }

    private CreationActivity openGrid() {
        // setup() runs the activity through create, start, resume and visible, so the grid's
        // children exist before getChildAt is called.
        return Robolectric.buildActivity(CreationActivity.class).setup().get();
    }

    private static void answer(View deleteButton, int which) {
        // The delete button must open an AlertDialog. A null or a ClassCastException on the next
        // line means no dialog was shown.
        deleteButton.performClick();
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    @Test
    public void tapOpensViewerAtThatImageWhichPagesAndDeletesTheShownOne() {
        CreationActivity creations = openGrid();
        GridView grid = creations.findViewById(R.id.grid_creation);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(1).performClick();
        // The tap on child 1 must start the viewer with position 1 and size 3. This same Intent
        // then builds the viewer, as the system would.
        Intent open = shadowOf(creations).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("position", -1));
        assertEquals(3, open.getIntExtra("size", -1));

        CreationViewActivity viewer = Robolectric.buildActivity(CreationViewActivity.class, open).setup().get();
        TextView position = viewer.findViewById(R.id.txt_position);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // imagePaths is static on CreationViewActivity, so the test reads it directly rather than
        // through a viewer instance.
        assertEquals(saved[1].getPath(), CreationViewActivity.imagePaths[1]);
        viewer.viewPager.setCurrentItem(0);
        // The label is one-based: page 0 of 3 reads "1 / 3".
        assertEquals("1 / 3", position.getText().toString());

        // Deleting while page 0 is shown must remove saved[2], because page 0 holds the
        // last-written file.
        answer(viewer.findViewById(R.id.btn_delete), DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved[2].exists());
        assertEquals(2, CreationViewActivity.imagePaths.length);
        // After the delete the list shrinks to two. The pager's current item now maps to saved[1],
        // and the label reads "1 / 2".
        assertEquals(saved[1].getPath(), CreationViewActivity.imagePaths[viewer.viewPager.getCurrentItem()]);
        assertEquals("1 / 2", position.getText().toString());
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheSelected() {
        CreationActivity creations = openGrid();
        GridView grid = creations.findViewById(R.id.grid_creation);
        // A long press enters selection mode and also selects child 0.
        grid.getChildAt(0).performLongClick();
        assertTrue(creations.selectionMode);
        assertEquals(View.VISIBLE, creations.findViewById(R.id.layout_selection_action).getVisibility());
        // Child 2 is selected, and child 1 is clicked twice, so it is toggled on and off again.
        // Children 0 and 2 stay selected, and confirming deletes exactly those two files.
        grid.getChildAt(2).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(1).performClick();

        answer(creations.findViewById(R.id.btn_delete), DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved[2].exists());
        assertFalse(saved[0].exists());
        assertTrue(saved[1].exists());
        assertEquals(1, creations.gridAdapter.getCount());
        // Selection mode ends once the delete completes.
        assertFalse(creations.selectionMode);
    }

    @Test
    public void noKeepsTheSelectedFiles() {
        CreationActivity creations = openGrid();
        ((GridView) creations.findViewById(R.id.grid_creation)).getChildAt(0).performLongClick();
        // Choosing negative must keep all three files and leave the adapter count at three.
        answer(creations.findViewById(R.id.btn_delete), DialogInterface.BUTTON_NEGATIVE);
        for (File file : saved) assertTrue(file.exists());
        assertEquals(3, creations.gridAdapter.getCount());
    }

    @Test
    public void missingFolderOpensAnEmptyGrid() {
        // The files go first because File.delete removes a directory only when it is empty. The
        // activity must then open with no folder at all and list zero items.
        for (File file : saved) file.delete();
        folder.delete();
        assertEquals(0, openGrid().gridAdapter.getCount());
    }
}
