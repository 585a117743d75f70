/*
 * Pages through the same folder listing as My Creations, with one fragment per path, starting at
 * the position passed in the intent. The paths sit in a static array that the adapter reads, so
 * after every delete the array is refreshed before the adapter is notified. Delete asks through
 * the shared dialog, and back press shows a loaded interstitial or finishes.
 */
package run.photo.editor.galaxy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import run.photo.editor.galaxy.R;

/**
 * Viewer of My Creations: pages through the saved images, opened at the tapped one; delete removes
 * the shown image after asking.
 */
public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static and shared by every instance; each onCreate and each delete replaces it with a fresh
     * listing.
     */
    static String[] imagePaths = new String[0];
    String folderPath;
    ViewPager viewPager;
    TextView positionText;
    AdView adView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_view);
        // The folder comes from the launching intent under the key filepath; the position key
        // below picks the first page.
        folderPath = getIntent().getStringExtra("filepath");
        // Must run before the adapter is set, since getCount reads imagePaths.
        loadImagePaths();
        viewPager = (ViewPager) findViewById(R.id.viewpager_creation);
        positionText = (TextView) findViewById(R.id.txt_position);
        adView = (AdView) findViewById(R.id.adView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new CreationViewPageListener(this));
        // updatePreview is called directly afterwards because selecting page 0 while already on
        // page 0 is no page change.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        updatePreview();

        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new CreationViewAdListener(this));
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationViewCloseAdListener(this));
            loadInterstitialAd();
        }
    }

    private void loadImagePaths() {
        File[] files = CreationActivity.listImages(folderPath);
        imagePaths = new String[files.length];
        for (int i = 0; i < files.length; i++) imagePaths[i] = files[i].getAbsolutePath();
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows which image of how many is on screen. */
    void updatePreview() {
        // Shows the position counted from 1; the third of five images reads 3 / 5.
        positionText.setText((viewPager.getCurrentItem() + 1) + " / " + imagePaths.length);
    }

    void deleteCurrentImage() {
        int position = viewPager.getCurrentItem();
        // The file goes first, then the listing is read again from disk so the indices match the
        // remaining files.
        new File(imagePaths[position]).delete();
        loadImagePaths();
        // With nothing left there is no page to show, so the viewer closes.
        if (imagePaths.length == 0) {
            finish();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // Stays at the same index, which now holds the next image, or steps back when the last
        // image was removed; deleting index 4 of 5 leaves 4 images and shows index 3.
        viewPager.setCurrentItem(Math.min(position, imagePaths.length - 1));
        updatePreview();
    }

    /** After the interstitial has closed the viewer, the next one is loaded. */
    void finishAdFlow() {
        loadInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_delete:
                CreationActivity.askToDelete(this, new CreationViewConfirmClickListener(this), new CreationViewDismissClickListener(this));
                break;
        }
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its path through arguments, so a recreated fragment still knows what
            // to load.
            Fragment_comman fragment = new Fragment_comman();
            Bundle args = new Bundle();
            args.putString("path", imagePaths[position]);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return imagePaths.length;
        }

        /** Pages are made anew after a delete, so none shows a removed image. */
        @Override
        public int getItemPosition(Object object) {
            // Rebuilding every page costs more than tracking positions, but it keeps the pages in
            // line with the new array.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * One page: the image at its path, loaded through Glide.
     */
    public static class Fragment_comman extends Fragment {
        ImageView imageView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imageView = new ImageView(getContext());
            // FIT_CENTER scales the whole image to fit the page and keeps its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = getArguments().getString("path");
            // Glide ties the load to this fragment's lifecycle, so a page destroyed mid-load does
            // not receive the image.
            Glide.with(this).load(path).listener(new ClearImageRequestListener(this)).into(imageView);
            return imageView;
        }
    }
}
