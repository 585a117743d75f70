/*
 * Application subclass that acts as a process-wide networking singleton. It stores itself in
 * onCreate, lazily builds one Volley request queue and one image loader backed by a memory bitmap
 * cache, and tags queued requests so they can be cancelled together. It also initialises
 * PreferenceManager at startup. getInstance returns null until onCreate has run.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import run.photo.editor.galaxy.utils.PreferenceManager;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // Makes sure the queue exists before the image loader is built around it.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue,
                    new BitmapLruCache());
        }
        return this.imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public<T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, the same tag the one-argument overload always
        // sets.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public  <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued, the queue was never created and there is nothing to
        // cancel.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PreferenceManager.getInstance().init(instance);
    }
}
