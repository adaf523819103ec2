/*
 * Loads the status images each time its view is created, shows them in a three-column ImageAdapter
 * grid, and handles the taps itself. A tap hands only the position to the viewer, not the path, so
 * the viewer must pick the image by that index.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import imf.stsaver.ImageSliderActivity;
import imf.stsaver.R;

/**
 * Grid of the recent status images. A tap opens them in ImageSliderActivity, which offers download.
 */
public class OnlineImageFragment extends Fragment implements ItemClickListener {

    /**
     * The position argument is ignored; every call returns a fresh fragment with no arguments.
     */
    public static OnlineImageFragment newInstance(int position) {
        return new OnlineImageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_image, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The list is read again on every view creation, so coming back to the tab picks up new
        // files.
        ImageAdapter adapter = new ImageAdapter(getActivity(), MediaLoader.loadStatusImages());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(getActivity(), ImageSliderActivity.class);
        intent.putExtra("Position", position);
        intent.putExtra("from", "OnlineImageFragment");
        startActivity(intent);
    }

    /**
     * Left empty: this grid acts on image taps only.
     */
    @Override
    public void onVideoClick(String path, int position) {
    }
}
