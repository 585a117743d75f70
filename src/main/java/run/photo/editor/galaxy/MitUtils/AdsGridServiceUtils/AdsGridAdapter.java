/*
 * Grid adapter that binds each AdItem to an inflated cell showing its remote icon and its name.
 * Cells are recycled through a ViewHolder stored as the view's tag, and icons load through the
 * shared Volley ImageLoader from AppController, which keeps bitmaps in a memory cache.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import run.photo.editor.galaxy.R;

public class AdsGridAdapter extends ArrayAdapter<AdItem>{

    private int layoutResId;
    Context context;
    ArrayList<AdItem> ads = new ArrayList<AdItem>();

    public AdsGridAdapter(Context context, int layoutResId, ArrayList<AdItem> objects)
    {
        super(context, layoutResId, objects);
        this.layoutResId = layoutResId;
        this.context = context;
        this.ads = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final AdItem item;

        if(convertView == null)
        {
            // The context is cast to Activity here, so the adapter must be built with an Activity
            // context or this line throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.icon = (NetworkImageView) convertView.findViewById(R.id.appicon);
            holder.name = (TextView) convertView.findViewById(R.id.txt_grid_appname);
            // Marking the name selected lets a marquee ellipsize, if the layout sets one, scroll
            // long names.
            holder.name.setSelected(true);
            convertView.setTag(holder);

        }
        else {
             // Recycled cell: reuse the holder saved when it was created instead of repeating the
             // findViewById lookups.
             holder = (ViewHolder) convertView.getTag();
        }

        item =  ads.get(position);

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        // On a recycled view, NetworkImageView drops the previous load and requests this item's
        // URL through the cache.
        holder.icon.setImageUrl(item.getIcon(),imageLoader);

         holder.name.setText(item.getName());

        return convertView;
    }

    private class ViewHolder
    {
        NetworkImageView icon;
        TextView name;
    }

}
