// Stand-in for the effects library (com.lyrebirdstudio.lyrebirdlibrary): the effect list, one item
// a effect; a tap marks the item and tells the listener its index.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

public class o extends RecyclerView.Adapter<o.Holder> {
    /** Hears the tapped effect's index. */
    public interface a_2 {
        void a(int index);
    }

    /** Hears the effect strength. */
    public interface b_2 {
        void a(int progress);
    }

    private final String[] names;
    private final a_2 listener;
    private final int textColorRes;
    private final int selectedTextColorRes;
    private b_2 progressListener;
    private int selected = -1;

    public o(String[] names, a_2 listener, int textColorRes, int selectedTextColorRes, int maxProgress, boolean showProgress) {
        this.names = names;
        this.listener = listener;
        this.textColorRes = textColorRes;
        this.selectedTextColorRes = selectedTextColorRes;
    }

    public void a(b_2 progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        boolean isSelected = position == selected;
        view.setText(names[position]);
        view.setBackgroundColor(isSelected ? Color.rgb(0xEF, 0x6C, 0x00) : Color.rgb(0x45, 0x5A, 0x64));
        view.setTextColor(ContextCompat.getColor(view.getContext(), isSelected ? selectedTextColorRes : textColorRes));
        view.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.a(selected);
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
