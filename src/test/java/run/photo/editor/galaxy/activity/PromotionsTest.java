/*
 * Runs the home screen, exit dialog and hot apps screen against a local ads service started in
 * setUp. The service's reply data comes from the file named by the ads.data system property unless
 * a test points it at another file. Requests the app makes are awaited or counted through
 * TestSupport, and UI that appears only after a reply is waited for with idleUntil. Parsed
 * promotions land in static AdsManager lists and the update-dialog state in PreferenceManager, so
 * tests read both directly.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import adsservice.AdsServiceStandIn;
import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AdsManager;
import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.TestSupport;
import run.photo.editor.galaxy.utils.PreferenceManager;

/**
 * The update check, promotion grids, hot apps and install referral against the ads service
 * stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startAdsService();
        // firstLaunchTime is static on MainActivity. Resetting it to 0 stops a value from an
        // earlier test carrying over.
        MainActivity.firstLaunchTime = 0;
    }

    @After
    public void restoreData() {
        // Restores the default data file after tests that swapped it, so later tests see the usual
        // promotions.
        AdsServiceStandIn.useData(System.getProperty("ads.data"));
    }

    private MainActivity startHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View grid = home.findViewById(R.id.ads_gridview);
        // The promotion grid is shown only after the service reply is applied, so returning
        // earlier would leave it empty.
        TestSupport.idleUntil(grid::isShown);
        return home;
    }

    private String nextStartedUri(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void updateDialogOpensStorePageOrWaitsSevenDays() throws Exception {
        MainActivity home = startHome();
        // The update dialog appears only after a reply, so the test idles until one exists.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        TestSupport.click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        // Positive opens this package's store page and leaves the remind-me-later flag false.
        assertEquals("market://details?id=run.photo.editor.galaxy", nextStartedUri(home));
        assertFalse(PreferenceManager.getInstance().getBoolean("is_remind_me_later"));

        // Showing the dialog again and choosing negative sets the flag and stores a launch time,
        // which starts the seven-day wait.
        MainActivity.showUpdateDialog(home);
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(PreferenceManager.getInstance().getBoolean("is_remind_me_later"));
        assertTrue(PreferenceManager.getInstance().getLong("date_first_launch", 0) > 0);
    }

    @Test
    public void remindedDialogReturnsOnlyAfterSevenDaysAndNeverWithoutFlag() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The startup dialog is awaited, then cleared with ShadowDialog.reset, so later asserts
        // see only dialogs the listener creates.
        TestSupport.awaitRequest("check_version_code");
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.reset();
        PreferenceManager.getInstance().putBoolean("is_remind_me_later", true);
        // One hour short of a week: 7 × 86,400,000 − 3,600,000 = 601,200,000 ms.
        long almostWeek = DateUtils.DAY_IN_MILLIS * 7 - DateUtils.HOUR_IN_MILLIS;

        PreferenceManager.getInstance().putLong("date_first_launch", System.currentTimeMillis() - almostWeek);
        // With the flag set and under seven days, even a flag:true reply shows no dialog.
        new FlagResponseListener(home).onResponse("{\"flag\":true}");
        assertNull(ShadowDialog.getLatestDialog());

        PreferenceManager.getInstance().putLong("date_first_launch", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 7);
        // At a full seven days, a flag:false reply still shows nothing; only flag:true brings the
        // dialog back.
        new FlagResponseListener(home).onResponse("{\"flag\":false}");
        assertNull(ShadowDialog.getLatestDialog());
        new FlagResponseListener(home).onResponse("{\"flag\":true}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeGridOpensStoreWithReferrerAndDownloadIsSentOnce() throws Exception {
        MainActivity home = startHome();
        GridView grid = home.findViewById(R.id.ads_gridview);
        // The home grid holds three ads. Item 1 opens its store page with this app's package
        // appended as referrer after a double ampersand.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Collage Maker", AdsManager.adsCategory1.get(0).getName());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=run.example.blur&&referrer=run.photo.editor.galaxy", nextStartedUri(home));

        // A second home start requests display_ads again, for two in total, while download_app
        // stays at one across both starts.
        startHome();
        assertEquals(2, TestSupport.count("display_ads"));
        assertEquals(1, TestSupport.count("download_app"));
    }

    @Test
    public void exitDialogShowsPlaceTwoAndFinishesOnYes() throws Exception {
        MainActivity home = startHome();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        GridView grid = exit.findViewById(R.id.ads_gridview);
        // The exit dialog's grid holds two ads.
        assertEquals(2, grid.getAdapter().getCount());
        exit.findViewById(R.id.privacy).performClick();
        assertEquals(home.getString(R.string.privacy_url), nextStartedUri(home));
        // No closes the dialog without finishing the activity.
        exit.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // The exit image opens the same dialog, and Yes finishes the activity.
        home.findViewById(R.id.img_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void hotAppsShowPlaceSevenOrOfflineNotice() throws Exception {
        MainActivity home = startHome();
        home.findViewById(R.id.img_hotApp).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        TrendingAppActivity hot = Robolectric.buildActivity(TrendingAppActivity.class, started).setup().get();
        GridView grid = hot.findViewById(R.id.ads_gridview);
        TestSupport.idleUntil(grid::isShown);
        // With a network, the offline notice stays hidden, and item 0 opens its store page with
        // the referrer.
        assertEquals(View.GONE, hot.findViewById(R.id.no_internet_layout).getVisibility());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("market://details?id=run.example.filters&&referrer=run.photo.editor.galaxy", nextStartedUri(hot));
        hot.findViewById(R.id.privacy).performClick();
        assertEquals(hot.getString(R.string.privacy_url), nextStartedUri(hot));
        hot.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(hot.isFinishing());

        // With no active network, a freshly built TrendingAppActivity shows the notice and hides
        // the grid. It is built without an Intent.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TrendingAppActivity offline = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ads_gridview).getVisibility());
    }

    @Test
    public void installReferrerIsPostedToTheService() throws Exception {
        // The broadcast is limited to this package. The receiver must post the referrer as
        // from_package_name and this app's package as to_package_name.
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "run.example.collage");
        app.sendBroadcast(referral);
        Map<String, String> posted = TestSupport.awaitRequest("install_referrer");
        assertNotNull(posted);
        assertEquals("run.example.collage", posted.get("from_package_name"));
        assertEquals("run.photo.editor.galaxy", posted.get("to_package_name"));
    }

    @Test
    public void incompleteReplyKeepsWhatWasParsed() throws Exception {
        File data = File.createTempFile("ads", ".json");
        // Place 4 has one complete ad and one with only a name; place 7 has an empty ads list.
        Files.writeString(data.toPath(), "{\"places\":[{\"id\":\"4\",\"ads\":[{\"name\":\"Kept\",\"package_name\":\"run.example.kept\","
                + "\"icon\":\"icons/app1.png\"},{\"name\":\"No package\"}]},{\"id\":\"7\",\"ads\":[]}]}");
        AdsServiceStandIn.useData(data.getPath());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> AdsManager.adsCategory4.size() == 1);
        // Idles for the given limit of 300 with a condition that never holds, so any later work
        // runs before the checks. The nameless ad is dropped, the complete one is kept, place 7
        // stays empty and the activity keeps running.
        TestSupport.idleUntil(() -> false, 300);
        assertEquals("Kept", AdsManager.adsCategory4.get(0).getName());
        assertEquals(0, AdsManager.adsCategory7.size());
        assertFalse(home.isFinishing());
    }

    @Test
    public void serverErrorLeavesGridsHidden() throws Exception {
        // A data file that does not exist makes the service reply fail. After display_ads is
        // requested and some idling, the grid and its heading stay gone and no dialog appears.
        AdsServiceStandIn.useData("/nonexistent/ads.json");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.awaitRequest("display_ads");
        TestSupport.idleUntil(() -> false, 500);
        assertEquals(View.GONE, home.findViewById(R.id.ads_gridview).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_adstext).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
