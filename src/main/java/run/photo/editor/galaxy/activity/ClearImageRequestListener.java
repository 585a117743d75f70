/*
 * Glide request listener for a fragment of CreationViewActivity that empties the fragment's image
 * view when a drawable arrives. Load failures are passed back to Glide's default handling.
 */
package run.photo.editor.galaxy.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ClearImageRequestListener implements RequestListener<String, GlideDrawable> {
    private final CreationViewActivity.Fragment_comman fragment;

    ClearImageRequestListener(CreationViewActivity.Fragment_comman fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The old bitmap is cleared first, and returning false below lets Glide's target then
        // display the new drawable.
        fragment.imageView.setImageBitmap(null);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false leaves error display to Glide's target.
        return false;
    }
}
