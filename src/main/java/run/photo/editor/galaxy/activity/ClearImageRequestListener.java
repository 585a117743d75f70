package run.photo.editor.galaxy.activity;

import c.b.a.d.d.b.b_2;
import c.b.a.g.b.m;
import c.b.a.g.f;

/**
 * Image load listener for a viewer page fragment.
 */
class ClearImageRequestListener implements f<String, b_2> {
    private final CreationViewActivity.Fragment_comman fragment;

    ClearImageRequestListener(CreationViewActivity.Fragment_comman fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(b_2 e, String model, m<b_2> target, boolean isFirstResource, boolean glide5) {
        // On a ready resource it clears the image view's bitmap; returning false lets the loader
        // carry on with its default handling.
        fragment.imageView.setImageBitmap(null);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, m<b_2> target, boolean isFirstResource) {
        // Load failures are left to the loader's own handling.
        return false;
    }
}
