/*
 * Loads the status videos each time its view is created, shows them in a three-column VideoAdapter
 * grid, and opens the player on a tap with the file path, an opener tag and the position. It calls
 * startActivity, not startActivityForResult, so nothing the player returns reaches this fragment.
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

import imf.stsaver.R;
import imf.stsaver.VideoPlayerActivity;

/**
 * Grid of the recent status videos. A tap plays one in VideoPlayerActivity, which offers download.
 */
public class OnlineVideoFragment extends Fragment implements ItemClickListener {

    /**
     * The position argument is ignored; every call returns a fresh fragment with no arguments.
     */
    public static OnlineVideoFragment newInstance(int position) {
        return new OnlineVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_video2, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Reading the folder again on each view creation keeps the grid current after new statuses
        // arrive.
        VideoAdapter adapter = new VideoAdapter(getActivity(), MediaLoader.loadStatusVideos());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onVideoClick(String path, int position) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // The player builds its File from this path, so it must not be null.
        intent.putExtra("Url", path);
        intent.putExtra("from", "OnlineVideoFragment");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Left empty: this grid acts on video taps only.
     */
    @Override
    public void onImageClick(int position) {
    }
}
