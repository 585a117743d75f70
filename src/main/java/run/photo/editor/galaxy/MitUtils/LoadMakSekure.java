/*
 * Bridge to a native library that is loaded once when the class initialises; its single native
 * method returns the base URL used by AdsManager.
 */
package run.photo.editor.galaxy.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    
    Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    static {
        System.loadLibrary("MakSekure");
    }


    public native String   MitAdsService();
    
}
