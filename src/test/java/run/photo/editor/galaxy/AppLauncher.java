/*
 * Starts the app the way a user would. The ads service comes up through TestSupport. The launcher
 * activity is looked up from the package manager rather than named, then built through create,
 * start and resume. The test waits until the promotion grid shows a loaded icon, then saves the
 * activity's screen as a PNG.
 */
package run.photo.editor.galaxy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: the ads service stand-in up, then the manifest's launcher activity in
 * Robolectric; its screen is drawn into target/home-screen.png once the promotions have loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestSupport.startAdsService();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity. A
        // null launch intent would fail on this line already, when getComponent is called.
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        GridView grid = home.findViewById(R.id.ads_gridview);
        // The wait needs both a first grid child and its decoded icon. idleUntil stops after ten
        // seconds without failing the test, so the saved picture may then show an empty grid or
        // one without icons.
        TestSupport.idleUntil(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.appicon)).getDrawable() != null);
        View root = home.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory. FileOutputStream throws
        // FileNotFoundException if the target directory does not exist.
        try (OutputStream out = new FileOutputStream("target/home-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + home.getClass().getName() + "; its screen is in target/home-screen.png");
    }
}
