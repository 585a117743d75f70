/*
 * Fetches promoted-app ads from a remote service and sorts them into four static lists by
 * placement id. The constructor reads the network country code, gets the base URL from a native
 * library, resets the lists and, when online, starts loading; on first run it also posts a
 * one-time download report. Both requests go through AppController's shared Volley queue. The
 * display-ads reply reaches parseAds via AdsResponseListener, which fills the lists and calls the
 * listener once per matched placement. Because the lists are static, any screen reads the lists
 * from the most recently constructed manager.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.photo.editor.galaxy.MitUtils.LoadMakSekure;
import run.photo.editor.galaxy.utils.ConnectivityReceiver;

public class AdsManager {

    Activity activity;
    /**
     * Lists for placement ids 1, 4, 2 and 7; each new AdsManager replaces all four with empty
     * lists, and parseAds appends to them.
     */
    public static ArrayList<AdItem> adsCategory1,adsCategory4,adsCategory2,adsCategory7 ;
    /**
     * Boolean preference set to true the first time loadAds runs, so the download report is tried
     * only once until app data is cleared.
     */
    private static String installPrefKey = "install_pref";
    public AdsListener listener;
    private int requestCount = 0;
    /**
     * Raw reply of the download report, written by DownloadResponseListener, which also logs it.
     */
    String response = "";
    private String extraParam = "";
    private String baseUrl ="";
    /**
     * ISO country code of the current network, which can be empty, for example with no SIM;
     * DisplayAdsRequest sends it as the country field.
     */
    String countryCode;

    private LoadMakSekure loader;


    /**
     * Callback for the screen that shows ads; Volley delivers responses on the main thread, so it
     * is safe to touch views in onAdsLoaded.
     */
    public interface AdsListener {

        void onAdsLoaded();
    }

    public AdsManager(Activity activity) {

        this.activity = activity;

        // Network country code, sent with the display ads request
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = tm.getNetworkCountryIso();
        Log.e("TAG", "Country Code: "+countryCode);

        // The native library is loaded when LoadMakSekure is first used; the string it returns
        // becomes the prefix of every endpoint URL.
        loader = new LoadMakSekure(activity);

        // Get ads base url from native
        baseUrl = loader.MitAdsService();

        adsCategory1 = new ArrayList<>();
        adsCategory4 = new ArrayList<>();
        adsCategory2 = new ArrayList<>();
        adsCategory7 = new ArrayList<>();

        setListener(listener);
        // A hosting activity that implements AdsListener becomes the callback target
        // automatically; setListener can replace it later.
        if (activity instanceof AdsListener)
            listener = (AdsListener)activity;

        // If the device is offline at construction, no request is sent, and loadAds has to be
        // called again later to fetch.
        if (ConnectivityReceiver.isConnected())
            loadAds();
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }


    /**
     * Public entry point for loading: it posts the download report only when checkFirstInstall
     * reports a first run, then always requests display ads.
     */
    public void loadAds() {

        // checkFirstInstall returns the flag before setting it. On a fresh install it returns
        // false and the report is sent; on every later call it returns true and the report is
        // skipped.
        if (!checkFirstInstall()){
            requestDownloadApp();
        }

        // Send the request to fetch display ads
        fetchDisplayAds();
    }


    /**
     * Sends a POST to baseUrl + display_ads. DisplayAdsRequest builds the form body, success goes
     * to parseAds through AdsResponseListener, and failure is logged by AdsErrorListener.
     */
    private void fetchDisplayAds() {
        try{
            // Request a string response from the provided URL.
            String url = baseUrl + ApiConstants.DISPLAY_ADS;
            DisplayAdsRequest stringRequest = new DisplayAdsRequest(AdsManager.this
                    , Request.Method.POST
                    , url
                    , new AdsResponseListener(this)
                    , new AdsErrorListener(this));

            // Add the request to the RequestQueue.
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            // An exception while building or queueing the request is only printed, and the
            // listener is not called.
            e.printStackTrace();
        }
    }


    /**
     * Expects a JSON object with a "places" array. Each place has an "id" and an "ads" array of
     * objects with name, package_name and icon. Places whose id is not 1, 2, 4 or 7 are skipped.
     */
    void parseAds(String response){

        try {
            JSONObject newObj = new JSONObject(response);
            JSONArray category = newObj.getJSONArray("places");

            for (int i = 0; i < category.length(); i++) {

                JSONObject jsonObject = category.getJSONObject(i);
                String catid = jsonObject.getString("id");

                // Ids are compared as strings. An ad that lacks any of its three fields throws
                // JSONException, which stops the whole parse, but items already added are kept.
                if (catid.equalsIgnoreCase("1")) {

                    JSONArray array = jsonObject.getJSONArray("ads");

                    for (int j = 0; j < array.length(); j++) {

                        JSONObject objVal = array.getJSONObject(j);

                        String name = objVal.getString("name");
                        String packegename = objVal.getString("package_name");
                        String icon = objVal.getString("icon");

                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packegename);
                        item.setIcon(icon);

                        // Items are appended in reply order, and the grid later shows category 7
                        // in this same order.
                        adsCategory1.add(item);
                    }

                    // The listener fires once per matched place, after all of that place's items
                    // are added; a reply with places 2 and 7 therefore calls onAdsLoaded twice.
                    notifyCategory1();
                }

                if (catid.equalsIgnoreCase("2")) {

                    JSONArray array = jsonObject.getJSONArray("ads");

                    for (int j = 0; j < array.length(); j++) {

                        JSONObject objVal = array.getJSONObject(j);

                        String name = objVal.getString("name");
                        String packegename = objVal.getString("package_name");
                        String icon = objVal.getString("icon");

                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packegename);
                        item.setIcon(icon);

                        adsCategory2.add(item);
                    }

                    notifyCategory2();
                }

                if (catid.equalsIgnoreCase("4")) {

                    JSONArray array = jsonObject.getJSONArray("ads");

                    for (int j = 0; j < array.length(); j++) {

                        JSONObject objVal = array.getJSONObject(j);

                        String name = objVal.getString("name");
                        String packegename = objVal.getString("package_name");
                        String icon = objVal.getString("icon");

                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packegename);
                        item.setIcon(icon);

                        adsCategory4.add(item);
                    }

                    notifyCategory4();
                }

                if (catid.equalsIgnoreCase("7")) {

                    JSONArray array = jsonObject.getJSONArray("ads");

                    for (int j = 0; j < array.length(); j++) {

                        JSONObject objVal = array.getJSONObject(j);

                        String name = objVal.getString("name");
                        String packegename = objVal.getString("package_name");
                        String icon = objVal.getString("icon");

                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packegename);
                        item.setIcon(icon);

                        adsCategory7.add(item);
                    }

                    notifyCategory7();
                }

            }
        } catch (JSONException e) {
            // A malformed reply ends parsing here; places handled before the failure keep their
            // items and have already sent their notifications.
            e.printStackTrace();
        }

    }

    /**
     * Every notify method calls the same onAdsLoaded, so the listener cannot tell which placement
     * changed and has to inspect the lists itself.
     */
    private void notifyCategory1() {

        if (adsCategory1 != null)
            listener.onAdsLoaded();

    }
    private void notifyCategory4() {

        if (adsCategory4 != null)
            listener.onAdsLoaded();

    }
    private void notifyCategory2() {

        if (adsCategory2 != null)
            listener.onAdsLoaded();

    }
    private void notifyCategory7() {

        if (adsCategory7 != null)
            listener.onAdsLoaded();

    }

    /**
     * Posts the app's package name to baseUrl + download_app; DownloadResponseListener stores the
     * reply in response, and DownloadErrorListener ignores errors.
     */
    private void requestDownloadApp() {
        try{

            // Request a string response from the provided URL.
            String url = baseUrl + "download_app";
            DownloadAppRequest stringRequest = new DownloadAppRequest(AdsManager.this
                    , Request.Method.POST
                    , url
                    , new DownloadResponseListener(this)
                    , new DownloadErrorListener(this));

            // Add the request to the RequestQueue.
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the flag was already set and sets it along the way, so only the first call
     * per app data returns false. apply() writes to disk in the background, but later reads see
     * true at once.
     */
    private boolean checkFirstInstall() {
        // Prefs file is named after the package.
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean hasInstalled = preferences.getBoolean(installPrefKey, false);

        if (!hasInstalled) {
            preferences.edit().putBoolean(installPrefKey, true).apply();

        }
        return hasInstalled;
    }



}
