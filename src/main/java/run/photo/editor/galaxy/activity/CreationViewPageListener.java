/*
 * Pager listener that refreshes CreationViewActivity's preview each time a page is selected, but
 * only while the shared static imagePaths array is non-empty. Scroll callbacks are ignored.
 */
package run.photo.editor.galaxy.activity;

import android.support.v4.view.ViewPager;

class CreationViewPageListener implements ViewPager.OnPageChangeListener {
    private final CreationViewActivity activity;

    CreationViewPageListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception from the length check or the refresh, including a null imagePaths array,
        // is printed and not rethrown.
        try {
            if (CreationViewActivity.imagePaths.length > 0) {
                activity.updatePreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
