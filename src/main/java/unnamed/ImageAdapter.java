/*
 * Feeds a list of status images into a RecyclerView grid, loads each row's thumbnail with Glide
 * and passes taps to an ItemClickListener. onCreateViewHolder and onBindViewHolder hand off to
 * inflateRow and bindItem. The adapter keeps the caller's list rather than a copy of it.
 * selectAll, clearSelection and removeItem change that list and then redraw every row.
 * getSelectedItems reads the selection flags back out.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import imf.stsaver.R;

import java.util.ArrayList;

@SuppressWarnings({"unused", "unchecked"})
public class ImageAdapter extends RecyclerView.Adapter {

    ItemClickListener listener;
    // 0 while every item is selected, 4 otherwise
    int mode = 4;
    public boolean loading = false;
    public ArrayList<StatusImage> items;
    public Context context;

    public ImageAdapter(Context context, ArrayList<StatusImage> items) {
        this.items = items;
        this.context = context;
    }

    // Removes by equals, which StatusImage does not override, so the caller must pass the exact
    // instance held in items, as getSelectedItems returns it.
    public void removeItem(StatusImage image) {
        items.remove(image);
        notifyDataSetChanged();
    }

    public ImageViewHolder inflateRow(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row_recy, parent, false);
        return new ImageViewHolder(v);


    }

    // A row whose path is null gets no image and no click handler. The click listener captures the
    // position at bind time. removeItem redraws every row, so the listeners are bound again with
    // current positions.
    public void bindItem(final ImageViewHolder holder, final int position) {
        final String url = items.get(position).getPath();
        if (url != null) {
            loading = true;
            Glide.with(context).load(url).centerCrop().crossFade().into(holder.image);

            loading = false;


            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While the select-all mode is on, a tap is swallowed and the listener is not
                    // called. After clearSelection, a tap reaches the listener again.
                    if (mode == 0) {

                        loading = true;

                        loading = false;
                    } else {

                        if (listener != null) {
                            listener.onImageClick(position);

                        }

                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((ImageViewHolder) holder, position);
    }

    /*
    *
    * handles row inflation for the adapter by delegating to inflateRow
    * */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateRow(parent, viewType);
    }

    public void selectAll() {
        mode = 0;
        for (int i = 0; i < items.size(); i++) {
            StatusImage item = items.get(i);
            item.setSelected(true);
            items.set(i, item);
        }
        notifyDataSetChanged();
    }

    // Returns a new list in the same order as items, so a caller can walk it while removeItem
    // shrinks items.
    public ArrayList<StatusImage> getSelectedItems() {
        ArrayList<StatusImage> selectedImages = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            StatusImage item = items.get(i);
            if (item.getSelected()) {
                selectedImages.add(item);
            }
        }
        return selectedImages;

    }

    // Also resets mode, so taps reach the listener again.
    public void clearSelection() {
        mode = 4;
        for (int i = 0; i < items.size(); i++) {
            StatusImage item = items.get(i);
            item.setSelected(false);
            items.set(i, item);
        }
        notifyDataSetChanged();
    }


}
