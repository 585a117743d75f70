/*
 * Settings screen. It binds the rate, more-apps, social and privacy buttons, loads a full-screen
 * interstitial ad when the isAdVisible resource is true, and fills a grid of promoted apps in
 * onAdsLoaded, its AdsManager.AdsListener callback. Leaving by back or by the toolbar arrow shows
 * the interstitial if one is loaded, and SettingsAdListener finishes the activity when the ad
 * closes; otherwise the activity finishes directly. Each link handled in onClick first checks
 * ConnectivityReceiver.isConnected and does nothing offline.
 */
package run.photo.editor.galaxy.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AdsManager;
import run.photo.editor.galaxy.MitUtils.AppLinkUtils;
import run.photo.editor.galaxy.MitUtils.UnderlineTextView;
import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.utils.ConnectivityReceiver;
import run.photo.editor.galaxy.utils.SocialShareUtils;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsManager.AdsListener {
    /**
     * Set to this in onCreate and passed to the link helpers, AdsManager and the grid adapter as
     * their context.
     */
    Activity activity;
    AdsManager adsGridService;
    LinearLayout adsViewLayout;
    TextView rateNowButton;
    LinearLayout moreAppsButton;
    ImageView facebookButton;
    TextView privacyButton;
    UnderlineTextView privacyText;
    ImageView twitterButton;
    ImageView whatsappButton;
    ImageView instagramButton;
    GridView adsGridView;
    Toolbar toolbar;
    InterstitialAd interstitialAd;

    /**
     * Must run after setContentView, because every lookup reads the inflated activity_settings
     * layout. The privacy button gets its own listener, and the other six buttons go to onClick.
     */
    private void bindViews() {
        this.toolbar = (Toolbar) this.findViewById(R.id.setting_toolbar);
        this.rateNowButton = (TextView) this.findViewById(R.id.btn_ratenowST);
        this.moreAppsButton = (LinearLayout) this.findViewById(R.id.btn_moreappsST);
        this.privacyButton = (TextView) this.findViewById(R.id.btn_privacyST);
        this.facebookButton = (ImageView) this.findViewById(R.id.btn_facebookST);
        this.twitterButton = (ImageView) this.findViewById(R.id.btn_twitterST);
        this.whatsappButton = (ImageView) this.findViewById(R.id.btn_whatsappST);
        this.instagramButton = (ImageView) this.findViewById(R.id.btn_instagramST);
        this.adsViewLayout = (LinearLayout) this.findViewById(R.id.layout_adsview_setting);
        this.adsGridView = (GridView) this.findViewById(R.id.ads_gridview);
        this.rateNowButton.setOnClickListener(this);
        this.moreAppsButton.setOnClickListener(this);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton.setOnClickListener(this);
        this.whatsappButton.setOnClickListener(this);
        this.instagramButton.setOnClickListener(this);
        this.privacyButton.setOnClickListener(new PrivacyUrlClickListener(this));
    }

    /**
     * Also called by SettingsAdListener after an ad closes. It relies on the ad unit id set in
     * onCreate.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public void onBackPressed() {
        // When ads are off, no ad unit is set and nothing loads, so isLoaded stays false and back
        // simply finishes. When an ad is shown, finishing waits for SettingsAdListener.onAdClosed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    public void onClick(View v) {
        // Each id matches a button wired in bindViews. The privacy button is not handled here
        // because it has its own listener.
        switch (v.getId()) {
            case R.id.btn_facebookST:
                if (ConnectivityReceiver.isConnected()) SocialShareUtils.openFacebook(activity);
                break;
            case R.id.btn_instagramST:
                if (ConnectivityReceiver.isConnected()) SocialShareUtils.openInstagram(activity);
                break;
            case R.id.btn_moreappsST:
                if (ConnectivityReceiver.isConnected()) AppLinkUtils.openMoreApps(activity);
                break;
            case R.id.btn_ratenowST:
                if (ConnectivityReceiver.isConnected()) AppLinkUtils.openRateApp(activity);
                break;
            case R.id.btn_twitterST:
                if (ConnectivityReceiver.isConnected()) SocialShareUtils.openTwitter(activity);
                break;
            case R.id.btn_whatsappST:
                if (ConnectivityReceiver.isConnected()) SocialShareUtils.openWhatsapp(activity);
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        this.bindViews();
        this.activity = this;
        // The InterstitialAd is created even with ads disabled, which lets onBackPressed and
        // SettingsBackClickListener call isLoaded without a null check.
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new SettingsAdListener(this));
            loadInterstitialAd();
        }
        setSupportActionBar(toolbar);
        activity = this;

        // Created after activity is assigned, so AdsManager receives this activity. The
        // promoted-app list is consumed in onAdsLoaded.
        adsGridService = new AdsManager(activity);

        // getSupportActionBar is non-null only after setSupportActionBar above. The navigation
        // arrow goes through SettingsBackClickListener, which repeats onBackPressed's
        // show-ad-or-finish logic.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
        }
        // A second privacy control, separate from btn_privacyST. It opens the policy through
        // AppLinkUtils and does no connectivity check.
        privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        privacyText.setOnClickListener(new SettingsPrivacyClickListener(this));
    }

    public void onAdsLoaded() {
        // With an empty list, the layout and the grid keep their layout-defined visibility.
        // Otherwise both are shown and bound to adsCategory4, the same list that item taps index
        // into.
        if (AdsManager.adsCategory4.size() != 0) {
            adsViewLayout.setVisibility(View.VISIBLE);

            adsGridView.setVisibility(View.VISIBLE);
            AdsGridAdapter adsGridAdapter = new AdsGridAdapter(activity, R.layout.ads_griditem, AdsManager.adsCategory4);
            adsGridView.setAdapter(adsGridAdapter);
            adsGridView.setOnItemClickListener(new AdsGridItemClickListener(this));
        }
    }
}
