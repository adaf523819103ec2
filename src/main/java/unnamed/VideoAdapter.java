/*
 * Binds a list of StatusVideo to grid cells and tracks a select-all mode. The constructor keeps
 * the caller's list reference, so removeItem and the selection methods change that same list.
 * Every change calls notifyDataSetChanged, which rebinds all cells. Taps reach the listener only
 * outside select-all mode.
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

/**
 * Grid of videos in ImageAdapter's shape: each cell shows the video's first frame, and a tap
 * reaches the listener's onVideoClick unless every item is selected.
 */
public class VideoAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    /**
     * Null until setListener runs; taps before then are dropped by the null check in
     * onBindViewHolder.
     */
    ItemClickListener listener;
    // 0 while every item is selected, 4 otherwise
    int mode = 4;
    public ArrayList<StatusVideo> items;
    public Context context;

    public VideoAdapter(Context context, ArrayList<StatusVideo> items) {
        this.items = items;
        this.context = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes by equals; if the item is absent, the list stays the same but the grid is still
     * redrawn.
     */
    public void removeItem(StatusVideo video) {
        items.remove(video);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The path is captured at bind time, so the click reports the file this cell showed when
        // it was bound.
        final String path = items.get(position).getPath();
        Glide.with(context).load(path).centerCrop().crossFade().into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 0 && listener != null) {
                    // position is also captured at bind time; because every list change calls
                    // notifyDataSetChanged, the cells are rebound and the value stays current.
                    listener.onVideoClick(path, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Marks every item selected and blocks taps; clearSelection undoes both.
     */
    public void selectAll() {
        mode = 0;
        setSelected(true);
    }

    public void clearSelection() {
        mode = 4;
        setSelected(false);
    }

    /**
     * Sets the flag on every item first and redraws once at the end, not once per item.
     */
    private void setSelected(boolean selected) {
        for (StatusVideo item : items) {
            item.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    // a new list in adapter order, empty when nothing is selected
    public ArrayList<StatusVideo> getSelectedItems() {
        ArrayList<StatusVideo> selected = new ArrayList<>();
        for (StatusVideo item : items) {
            if (item.getSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }
}
