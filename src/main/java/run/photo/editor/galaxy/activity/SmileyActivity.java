/*
 * Picker screen for a smiley sticker. Eight category buttons each swap the grid to a different
 * array of drawable ids from AppConstants, a tap on a cell records its position, and the confirm
 * button returns the category id and position as the activity result. SmileyItemClickListener
 * writes hasSelection and selectedPosition; the adapter reads selectedPosition to highlight the
 * chosen cell, and onClick reads both to build the result. A banner ad loads only when a network
 * is available.
 */
package run.photo.editor.galaxy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.standlib.imagetasklib.bitmaputils.ToastUtils;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.utils.AppConstants;
import run.photo.editor.galaxy.utils.BitmapHolder;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    AdView adView;
    ImageView backButton;
    ImageView cakeButton;
    /**
     * Category code "1" to "8" sent back to the caller, in the order cake, cartoon, comic, emoji,
     * face, flower, glass, love. onCreate starts at "1" with the cake set.
     */
    String categoryId = "";
    ImageView cartoonButton;
    ImageView comicButton;
    ImageView confirmButton;
    ImageView emojiButton;
    ImageView faceButton;
    ImageView flowerButton;
    ImageView glassButton;
    /**
     * Set to true only by a grid tap and cleared on every category switch, so confirm refuses
     * until a cell in the current category is picked.
     */
    boolean hasSelection = false;
    ImageView loveButton;
    GridView smileyGridView;
    SmileyGridAdapter smileyAdapter;
    /**
     * Index into the current category's array, or -1 for none. Since -1 never equals a real
     * position, no cell is highlighted after a switch.
     */
    int selectedPosition = -1;

    /**
     * Needs the activity_smiley layout inflated first. All ten buttons go to this activity's
     * onClick.
     */
    private void bindViews() {
        this.adView = (AdView) this.findViewById(R.id.adView);
        this.backButton = (ImageView) this.findViewById(R.id.btn_back);
        this.confirmButton = (ImageView) this.findViewById(R.id.btn_confirm);
        this.smileyGridView = (GridView) this.findViewById(R.id.gridview_smiley);
        this.cakeButton = (ImageView) this.findViewById(R.id.btn_cakeSMILEY);
        this.cartoonButton = (ImageView) this.findViewById(R.id.btn_cartoonSMILEY);
        this.comicButton = (ImageView) this.findViewById(R.id.btn_comicSMILEY);
        this.emojiButton = (ImageView) this.findViewById(R.id.btn_emojiSMILEY);
        this.faceButton = (ImageView) this.findViewById(R.id.btn_faceSMILEY);
        this.flowerButton = (ImageView) this.findViewById(R.id.btn_flowerSMILEY);
        this.glassButton = (ImageView) this.findViewById(R.id.btn_glassSMILEY);
        this.loveButton = (ImageView) this.findViewById(R.id.btn_loveSMILEY);
        this.backButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.cakeButton.setOnClickListener(this);
        this.cartoonButton.setOnClickListener(this);
        this.comicButton.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.faceButton.setOnClickListener(this);
        this.flowerButton.setOnClickListener(this);
        this.glassButton.setOnClickListener(this);
        this.loveButton.setOnClickListener(this);
    }

    /**
     * Returns true while the active network is connected or connecting. With no active network it
     * returns false and the banner is not requested.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            // Each category case sets its code, clears the selection and installs a new adapter.
            // Tapping flower, for example, gives categoryId "6", selectedPosition -1 and the
            // flowerSmileys grid. The old selection is dropped because its position would point
            // into a different array.
            case R.id.btn_cakeSMILEY:
                this.categoryId = "1";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.cakeSmileys));
                break;
            case R.id.btn_cartoonSMILEY:
                this.categoryId = "2";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.cartoonSmileys));
                break;
            case R.id.btn_comicSMILEY:
                this.categoryId = "3";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.comicSmileys));
                break;
            // The caller reads CATAGORY_NAME and SELECT_SMILEY_POSITION.
            case R.id.btn_confirm:
                // After a tap on the third emoji cell, for example, the result carries
                // CATAGORY_NAME "4" and SELECT_SMILEY_POSITION 2 with RESULT_OK.
                if (this.hasSelection) {
                    Intent intent = new Intent();
                    intent.putExtra("CATAGORY_NAME", this.categoryId);
                    intent.putExtra("SELECT_SMILEY_POSITION", this.selectedPosition);
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                } else {
                    // Without a selection the screen stays open and only a toast is shown.
                    ToastUtils.showToast(this.getApplicationContext(), "Select Atleast 1 Smiley");
                }
                break;
            case R.id.btn_emojiSMILEY:
                this.categoryId = "4";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.emojiSmileys));
                break;
            case R.id.btn_faceSMILEY:
                this.categoryId = "5";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.faceSmileys));
                break;
            case R.id.btn_flowerSMILEY:
                this.categoryId = "6";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.flowerSmileys));
                break;
            case R.id.btn_glassSMILEY:
                this.categoryId = "7";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.glassSmileys));
                break;
            case R.id.btn_loveSMILEY:
                this.categoryId = "8";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGridView.setAdapter(new SmileyGridAdapter(this.getApplicationContext(), AppConstants.loveSmileys));
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag is set before the content view is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_smiley);
        this.bindViews();
        this.activity = this;
        // The banner is requested only when online. The listener below is attached either way and
        // only logs.
        if (this.isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        }

        this.adView.setAdListener(new SmileyAdListener(this));
        this.categoryId = "1";
        // smileyAdapter holds only this first cake adapter; category switches set new adapters on
        // the grid directly.
        this.smileyAdapter = new SmileyGridAdapter(this.getApplicationContext(), AppConstants.cakeSmileys);
        this.smileyGridView.setAdapter(this.smileyAdapter);
        // The item listener is set once on the grid and stays in place across later setAdapter
        // calls.
        this.smileyGridView.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    /**
     * Inner adapter that reads SmileyActivity.this.selectedPosition to draw the highlight. Rows
     * are identified only by position: getItem returns null and getItemId returns 0.
     */
    public class SmileyGridAdapter extends BaseAdapter {
        private Context context;
        ImageView imageView;
        private LayoutInflater inflater;
        /**
         * Drawable resource ids, one per cell. The array length is the cell count.
         */
        Integer[] smileys;


        SmileyGridAdapter(Context context, Integer[] smileys) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.smileys = smileys;
        }

        public int getCount() {
            return this.smileys.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // The constructor already sets inflater through LayoutInflater.from, so this branch
            // only rebuilds it from the system service if it is null.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            View newView;
            // Rows are recycled, so the background and selected state are reset for every
            // position, not only set for the chosen one.
            if (convertView == null) {
                newView = this.inflater.inflate(R.layout.grid_smiley_row, null);
            } else {
                newView = convertView;
            }

            // Without the transparent branch, a recycled view that once showed the selected cell
            // would keep its selector background.
            if (SmileyActivity.this.selectedPosition != position) {
                newView.setBackgroundColor(Color.TRANSPARENT);
                newView.setSelected(false);
            } else {
                newView.setBackgroundResource(R.drawable.smiley_selector);
                newView.setSelected(true);
            }

            this.imageView = (ImageView) newView.findViewById(R.id.img_gridsmiley);
            // Each bind decodes the resource again through BitmapHolder.decodeSampledBitmap with a
            // 160 by 160 request. Nothing here caches the bitmap.
            Bitmap bitmap = BitmapHolder.decodeSampledBitmap(SmileyActivity.this.getResources(), this.smileys[position], 160, 160);
            this.imageView.setImageBitmap(bitmap);
            return newView;
        }
    }
}
