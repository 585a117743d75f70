/*
 * Screen that shows promoted apps in a grid. onCreate creates an AdsManager, which reports back
 * through onAdsLoaded because this activity implements AdsListener. That callback fills the grid
 * from category 7 and reveals the grid and its heading. onCreate also shows or hides a no-internet
 * banner based on connectivity at creation, and wires the back and privacy clicks.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import run.photo.editor.galaxy.MitUtils.UnderlineTextView;
import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.utils.ConnectivityReceiver;

public class TrendingAppActivity extends AppCompatActivity implements AdsManager.AdsListener {

    AdsManager adsManager;
    Activity activity;
    RelativeLayout adsTextLayout;
    UnderlineTextView privacyText;

    private GridView adsGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);
        activity = this;
        // The views below are looked up after the manager is created. This works only because
        // Volley delivers the reply asynchronously, after onCreate has returned.
        adsManager = new AdsManager(activity);

        ImageView btn_adsback = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout no_internet_layout = (RelativeLayout) findViewById(R.id.no_internet_layout);
        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        adsGridView = (GridView) findViewById(R.id.ads_gridview);

        // Connectivity is checked only once; a later change does not update the banner or start a
        // load.
        if (ConnectivityReceiver.isConnected()) {
            no_internet_layout.setVisibility(View.GONE);
        } else {
            no_internet_layout.setVisibility(View.VISIBLE);
        }

        btn_adsback.setOnClickListener(new CloseClickListener(this));

        privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(this));

    }


    @Override
    public void onAdsLoaded() {
        // This runs once per parsed placement, including placements other than 7. If category 7 is
        // empty, the grid stays hidden; if it has items, the adapter is rebuilt on each call.
        if (AdsManager.adsCategory7 .size() != 0) {
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, AdsManager.adsCategory7);
            adsGridView.setAdapter(adapter);
            adsGridView.setOnItemClickListener(new ItemClickListener(this));
        }

    }

}
