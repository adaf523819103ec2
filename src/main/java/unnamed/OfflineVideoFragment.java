/*
 * Shows saved status videos in a three-column grid, with the same select-all, share, delete and
 * home handling as the image tab. The grid is backed by a VideoAdapter loaded from
 * loadSavedVideos. A tap arrives through onVideoClick with the file path and position and opens
 * VideoPlayerActivity for result. When the player returns a non-negative position, that item is
 * removed from the adapter without rescanning the folder. The menu field, captured in
 * onCreateOptionsMenu, is where the selection handlers show and hide the group.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import imf.stsaver.R;
import imf.stsaver.VideoPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class OfflineVideoFragment extends Fragment implements ItemClickListener {

    VideoAdapter adapter;
    private RecyclerView recyclerView;
    Menu menu;
    boolean selectionMode = false;
    private ActionListener actionListener;


    public OfflineVideoFragment() {
        // Required empty public constructor
    }

    /**
     * The position goes into the arguments bundle; onCreate only checks that arguments exist.
     */
    public static OfflineVideoFragment newInstance(int position) {
        OfflineVideoFragment fragment = new OfflineVideoFragment();
        Bundle args = new Bundle();
        args.putInt("tab_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    // enables the options menu in both branches
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setHasOptionsMenu(true);
        } else {
            setHasOptionsMenu(true);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video2, container, false);
        recyclerView = view.findViewById(R.id.video_rcy_f);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new VideoAdapter(getActivity(), MediaLoader.loadSavedVideos());
        recyclerView.setAdapter(adapter);
        // Unlike the image tab, no clearSelection call follows setting the listener.
        adapter.setListener(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }

    @Override
    public void onVideoClick(String path, int position) {

        // Path and position go to the player. The position comes back under "position" for the
        // request code 20 check in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("Url", path);
        bundle.putString("from", "OfflineVideoFragment");
        bundle.putInt("position",position);
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,20);

    }

    @Override
    public void onImageClick(int position) {

    }

    // inflates the options menu and shows the selection group only in selection mode
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both tabs inflate the same menu resource, so the item ids handled below match the image
        // tab's.
        getActivity().getMenuInflater().inflate(R.menu.menu_image_offline_fragment, menu);
        this.menu = menu;
        if (selectionMode) menu.setGroupVisible(R.id.menugroup1, true);
        else menu.setGroupVisible(R.id.menugroup1, false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.ic_check_all) {
            adapter.selectAll();
            // onCreateOptionsMenu reads selectionMode when the menu is rebuilt, so the flag has to
            // follow the group's visibility.
            selectionMode = true;
            menu.setGroupVisible(R.id.menugroup1, true);
        } else if (id == R.id.ic_delete_all) {
            try {
                deleteSelected();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ic_Share_all) {
            shareSelected();
        } else if (id == android.R.id.home) {
            // Home first leaves selection mode if it is on; only a press outside selection mode
            // finishes the activity.
            if (exitSelectionMode()) getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteSelected() throws IOException {

        ArrayList<StatusVideo> videos = adapter.getSelectedItems();

        if (!MediaLoader.savedVideosDir.isDirectory()) MediaLoader.savedVideosDir.mkdirs();
        boolean allDeleted = true;
        for (int i = 0; i < videos.size(); i++) {
            File file = new File(videos.get(i).getPath());
            // A video whose file cannot be deleted stays in the grid and clears allDeleted, so no
            // toast appears.
            if (file.delete()) adapter.removeItem(videos.get(i));
            else allDeleted = false;
        }

        menu.setGroupVisible(R.id.menugroup1, false);
        adapter.clearSelection();

        // An empty selection leaves allDeleted true, so the toast shows even though nothing was
        // deleted.
        if (allDeleted) Toast.makeText(getActivity(), "Delete Success", Toast.LENGTH_LONG).show();


    }

    /**
     * Returns false after using the press to leave selection mode, and true when not selecting.
     */
    public boolean exitSelectionMode() {
        if (selectionMode) {
            adapter.clearSelection();
            selectionMode = false;
            menu.setGroupVisible(R.id.menugroup1, false);
            return false;
        }
        return true;
    }

    private void shareSelected() {
        ArrayList<StatusVideo> videos = adapter.getSelectedItems();
        ArrayList<Uri> paths = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            File file = new File(videos.get(i).getPath());
            paths.add(Uri.fromFile(file));
        }
        // Sharing is skipped when no video is selected.
        if (paths.size() > 0) ShareHelper.share(getActivity(), paths);

    }

    // drops the video the player reports back by position
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 20 && data != null){
            // A missing position extra yields -1, and any negative value leaves the list
            // untouched.
            int position = data.getIntExtra("position",-1);
            if(position >= 0) {
                // Only this one entry is dropped and the folder is not rescanned, unlike the image
                // tab's full reload.
                adapter.removeItem(position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface ActionListener {
    }


}
