/*
 * Looks up the image view once, in the constructor, so binding a cell never repeats findViewById;
 * the inflated layout must contain an R.id.image view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import imf.stsaver.R;

/**
 * One grid cell of image_row_recy, for both adapters.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
    }
}
