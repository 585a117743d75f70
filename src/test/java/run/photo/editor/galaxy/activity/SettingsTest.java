/*
 * Checks the Intents started by MainActivity's share and privacy buttons and by SettingsActivity's
 * links, social shares, promotion grid and back handling. Settings is reached as a user would
 * reach it: the home settings button starts it, and that Intent builds it. Every check reads the
 * next started Intent, so a test that expects nothing to start asserts null from the same queue.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.TestSupport;
import run.photo.editor.galaxy.utils.AppConstants;

/** Sharing the app, the privacy links and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The settings screen fills its promotion grid from the ads service, so the service must
        // be running before any test builds it.
        TestSupport.startAdsService();
    }

    private Intent next(Activity activity) {
        // Pops Robolectric's queue of started Intents. Each call returns the next one, or null
        // once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    private SettingsActivity openSettings() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_settingsCS).performClick();
        // Builds settings from the Intent the home button started, so the extras and component
        // come from the app itself.
        return Robolectric.buildActivity(SettingsActivity.class, next(home)).setup().get();
    }

    @Test
    public void shareAppSendsTheShareText() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.img_share).performClick();
        // The share button wraps a text/plain ACTION_SEND carrying SHARE_TEXT in a chooser.
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(AppConstants.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyLinksOpenThePolicy() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String privacy = home.getString(R.string.privacy_url);
        // Both privacy buttons on home open the same privacy_url.
        home.findViewById(R.id.img_pri_policy).performClick();
        assertEquals(privacy, next(home).getDataString());
        home.findViewById(R.id.privacy).performClick();
        assertEquals(privacy, next(home).getDataString());

        SettingsActivity settings = openSettings();
        // Both privacy buttons on settings open the same URL as on home.
        settings.findViewById(R.id.btn_privacyST).performClick();
        assertEquals(privacy, next(settings).getDataString());
        settings.findViewById(R.id.privacy).performClick();
        assertEquals(privacy, next(settings).getDataString());
    }

    @Test
    public void settingsLinksGridAndBackThroughInterstitial() throws Exception {
        SettingsActivity settings = openSettings();
        Toolbar toolbar = settings.findViewById(R.id.setting_toolbar);
        // The toolbar must show the title "Settings" and a navigation icon.
        assertEquals("Settings", toolbar.getTitle().toString());
        assertTrue(toolbar.getNavigationIcon() != null);

        settings.findViewById(R.id.btn_ratenowST).performClick();
        assertEquals("market://details?id=run.photo.editor.galaxy", next(settings).getDataString());
        settings.findViewById(R.id.btn_moreappsST).performClick();
        assertEquals(settings.getString(R.string.more_apps_url), next(settings).getDataString());
        // The two arrays pair by index. Each social button must send SHARE_TEXT to the matching
        // package.
        int[] social = {R.id.btn_facebookST, R.id.btn_twitterST, R.id.btn_whatsappST, R.id.btn_instagramST};
        String[] packages = {"com.facebook.katana", "com.twitter.android", "com.whatsapp", "com.instagram.android"};
        for (int i = 0; i < social.length; i++) {
            settings.findViewById(social[i]).performClick();
            Intent share = next(settings);
            assertEquals(packages[i], share.getPackage());
            assertEquals(AppConstants.SHARE_TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
        }

        GridView grid = settings.findViewById(R.id.ads_gridview);
        // Grid item 1 opens its store page with this app as referrer.
        TestSupport.idleUntil(grid::isShown);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_adsview_setting).getVisibility());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=run.example.video&&referrer=run.photo.editor.galaxy", next(settings).getDataString());

        // With a loaded interstitial, back still ends in finishing the activity.
        assertTrue(settings.interstitialAd.isLoaded());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backWithoutLoadedInterstitialFinishesAtOnce() throws Exception {
        SettingsActivity settings = openSettings();
        // A new InterstitialAd has never loaded, so the back listener must finish at once. The
        // listener is called with a null view.
        settings.interstitialAd = new com.google.android.gms.ads.InterstitialAd(settings);
        new SettingsBackClickListener(settings).onClick(null);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void offlineLinksDoNothing() throws Exception {
        SettingsActivity settings = openSettings();
        // With no active network, none of the seven link buttons may start anything, so the queue
        // is empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.btn_ratenowST, R.id.btn_moreappsST, R.id.btn_privacyST, R.id.btn_facebookST,
                R.id.btn_twitterST, R.id.btn_whatsappST, R.id.btn_instagramST}) {
            settings.findViewById(id).performClick();
        }
        assertNull(next(settings));
    }

    @Test
    public void socialShareToMissingAppSaysSo() throws Exception {
        SettingsActivity settings = openSettings();
        // checkActivities(true) makes startActivity fail for Intents that no installed activity
        // handles. The WhatsApp share must then show the not-installed toast.
        shadowOf(app).checkActivities(true);
        settings.findViewById(R.id.btn_whatsappST).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }
}
