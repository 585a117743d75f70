/*
 * Launches the activity the manifest marks as launcher, checks that its eight home controls are
 * shown, and checks that the check_version_code request it sends carries the app's package name
 * and version code 5.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeAndPostsVersionCheck() throws Exception {
        // Started before the home screen is built, so requests it sends while starting can be
        // recorded.
        TestSupport.startAdsService();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before they are checked.
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        for (int id : new int[]{R.id.btn_cameraCS, R.id.btn_galleryCS, R.id.btn_mycreationCS, R.id.btn_settingsCS,
                R.id.img_pri_policy, R.id.img_hotApp, R.id.img_share, R.id.img_exit}) {
            assertTrue(home.findViewById(id).isShown());
        }
        Map<String, String> check = TestSupport.awaitRequest("check_version_code");
        assertEquals("run.photo.editor.galaxy", check.get("package_name"));
        assertEquals("5", check.get("version_code"));
    }
}
