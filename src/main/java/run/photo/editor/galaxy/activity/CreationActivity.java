/*
 * Lists the image files of the app's public Pictures subfolder in a grid and handles deleting
 * them. onResume rebuilds the adapter each time, so files removed elsewhere, such as in the
 * viewer, are gone when the screen returns. Selection lives in each GridItem's flag and in
 * selectionMode, and clearSelectionState resets both and swaps the action bars back. Delete goes
 * through a shared YES/NO dialog whose listeners call back into this activity. When no selection
 * is active, back press shows a loaded interstitial before anything else.
 */
package run.photo.editor.galaxy.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.utils.AppConstants;

/**
 * My Creations: a grid of the images saved into the app's Pictures folder. A tap opens the viewer
 * at that image; a long press starts selection, in which taps toggle and delete removes the
 * selected files after asking.
 */
public class CreationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Absolute folder path, built once in onCreate and read again on each loadGrid.
     */
    String filePath;
    /**
     * This file only ever clears it; while it is true, back press ends selection instead of
     * leaving.
     */
    boolean selectionMode = false;
    LinearLayout defaultActionLayout;
    LinearLayout selectionActionLayout;
    GridView gridView;
    GridAdapter gridAdapter;
    AdView adView;
    InterstitialAd interstitialAd;

    /** The images in the folder, newest first; none when the folder does not exist. */
    static File[] listImages(String folderPath) {
        // The filter keeps only plain files and skips subfolders; listFiles returns null when the
        // path is missing or is not a folder.
        File[] files = new File(folderPath).listFiles(file -> file.isFile());
        if (files == null) return new File[0];
        // Names compare as strings in reverse, so IMG_9.jpg comes before IMG_10.jpg, since '9'
        // sorts above '1'.
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return files;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppConstants.FOLDER_NAME).getAbsolutePath();
        defaultActionLayout = (LinearLayout) findViewById(R.id.layout_default_action);
        selectionActionLayout = (LinearLayout) findViewById(R.id.layout_selection_action);
        gridView = (GridView) findViewById(R.id.grid_creation);
        adView = (AdView) findViewById(R.id.adView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);

        // The banner loads whatever the isAdVisible flag says; only the interstitial is gated by
        // it.
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new CreationAdListener(this));
        // The interstitial is created even with ads off, so onBackPressed can call isLoaded
        // without a null check; never loaded, it falls through to finish.
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationCloseAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up deletions made in the viewer.
        loadGrid();
    }

    /** Fills the grid anew from the folder, with nothing selected. */
    private void loadGrid() {
        // Runs before the new adapter is set, so it clears the old items; on the first call
        // gridAdapter is still null.
        clearSelectionState();
        gridAdapter = new GridAdapter(this, listImages(filePath));
        gridView.setAdapter(gridAdapter);
    }

    void toggleSelection(int position) {
        // The position indexes items directly, matching the tag that getView sets.
        GridAdapter.GridItem item = gridAdapter.items.get(position);
        item.selected = !item.selected;
        // Redraw so the cell's border follows the new flag.
        gridAdapter.notifyDataSetChanged();
    }

    void deleteSelectedItems() {
        for (GridAdapter.GridItem item : gridAdapter.items) {
            // The grid is rebuilt from the folder afterwards, so it shows what is really left,
            // whatever each delete returned.
            if (item.selected) item.file.delete();
        }
        loadGrid();
    }

    void clearSelectionState() {
        selectionMode = false;
        defaultActionLayout.setVisibility(View.VISIBLE);
        selectionActionLayout.setVisibility(View.GONE);
        if (gridAdapter != null) {
            for (GridAdapter.GridItem item : gridAdapter.items) item.selected = false;
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving selection takes priority over leaving the screen.
        if (selectionMode) {
            clearSelectionState();
        } else if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                clearSelectionState();
                break;
            case R.id.btn_delete:
                // The dialog cannot be cancelled, so the user must answer through one of the two
                // listeners.
                askToDelete(this, new CreationConfirmClickListener(this), new CreationDismissClickListener(this));
                break;
        }
    }

    /** The delete question of My Creations and its viewer. */
    static void askToDelete(AppCompatActivity activity, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        new AlertDialog.Builder(activity, R.style.AlertNativeStyle)
                .setTitle(R.string.native_confirmationtitle)
                .setMessage(R.string.native_deletemessage)
                .setCancelable(false)
                .setPositiveButton("YES", yes)
                .setNegativeButton("NO", no)
                .show();
    }

    /**
     * One cell per image, its view tagged with its position; selected cells show a border.
     */
    public static class GridAdapter extends BaseAdapter {
        final CreationActivity activity;
        final ArrayList<GridItem> items = new ArrayList<>();

        GridAdapter(CreationActivity activity, File[] files) {
            this.activity = activity;
            // Each item keeps its index in the file array, which equals its list position.
            for (int i = 0; i < files.length; i++) items.add(new GridItem(files[i], i));
        }

        int positionOf(View view) {
            // Works only on views from getView, which tags each one with its position as an
            // Integer.
            return (Integer) view.getTag();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; the tag and both listeners are replaced on each bind so
            // they point at the current item.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_grid_item, parent, false);
            GridItem item = items.get(position);
            view.setTag(position);
            ((ImageView) view.findViewById(R.id.img_creation)).setImageBitmap(decodeThumbnail(item.file));
            view.findViewById(R.id.img_selected).setVisibility(item.selected ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new GridItemClickListener(this, item));
            view.setOnLongClickListener(new GridItemLongClickListener(this));
            return view;
        }

        private static Bitmap decodeThumbnail(File file) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 keeps every fourth pixel per side, so a 2000 by 1600 image
            // decodes to 500 by 400, a sixteenth of the memory.
            options.inSampleSize = 4;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }

        public static class GridItem {
            final File file;
            final int position;
            boolean selected;

            GridItem(File file, int position) {
                this.file = file;
                this.position = position;
            }

            int getPosition() {
                return position;
            }
        }
    }
}
