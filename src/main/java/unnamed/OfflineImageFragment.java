/*
 * Shows the saved status images in a three-column grid and lets the user open, select all, share
 * or delete them. onCreateView loads the saved images into an ImageAdapter and registers this
 * fragment as its click listener, so a tap opens ImageSliderActivity for result. The options menu
 * drives selection: check-all selects every item and reveals the menu group that share and delete
 * act on. Home either leaves selection mode or finishes the activity. The menu field is set in
 * onCreateOptionsMenu and used by the later handlers, and a data_changed result from the slider
 * rebuilds the grid from disk.
 */
package unnamed;

import android.content.Context;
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

import imf.stsaver.ImageSliderActivity;
import imf.stsaver.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class OfflineImageFragment extends Fragment implements ItemClickListener {

    Menu menu;
    ImageAdapter adapter;
    RecyclerView recyclerView;
    boolean selectionMode = false;
    private ActionListener actionListener;

    public OfflineImageFragment() {
        // Required empty public constructor
    }

    /**
     * The tab position is stored in the arguments but is not read back in this fragment.
     */
    public static OfflineImageFragment newInstance(int position) {
        OfflineImageFragment fragment = new OfflineImageFragment();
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
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        recyclerView = view.findViewById(R.id.image_rcy_f);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The list is read from disk once here; later changes show only after a delete through the
        // adapter or a reload in onActivityResult.
        adapter = new ImageAdapter(getContext(), MediaLoader.loadSavedImages());
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // clearSelection resets the adapter's mode, so taps open the slider from the start.
        adapter.clearSelection();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }

    public interface ActionListener {
    }

    @Override
    public void onVideoClick(String path, int position) {

    }

    @Override
    public void onImageClick(int position) {
        // Request code 10 is the one onActivityResult checks to reload after the slider
        // returns.
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        // The slider receives the position as an index into the saved list, along with the source
        // name under the key from.
        bundle.putString("from", "OfflineImageFragment");
        Intent intent = new Intent(getActivity(), ImageSliderActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);


    }

    // inflates the options menu and shows the selection group only in selection mode
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
            // onCreateOptionsMenu reads selectionMode to decide the group's visibility, so the
            // flag is set to match the group shown here.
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
            // The first home press during selection only clears it. The activity closes only when
            // exitSelectionMode reports that there was no selection to leave.
            if (exitSelectionMode()) getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareSelected() {
        ArrayList<StatusImage> images = adapter.getSelectedItems();
        ArrayList<Uri> paths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).getPath());
            paths.add(Uri.fromFile(file));
        }
        // Nothing is shared when no item is selected; the files are passed as file URIs.
        if (paths.size() > 0) ShareHelper.share(getActivity(), paths);

    }

    private void deleteSelected() throws IOException {

        ArrayList<StatusImage> images = adapter.getSelectedItems();

        if (!MediaLoader.savedImagesDir.isDirectory()) MediaLoader.savedImagesDir.mkdirs();
        boolean allDeleted = true;
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).getPath());
            boolean deleted = file.delete();
            // Each removal calls notifyDataSetChanged, once per deleted image. An image whose
            // file stays on disk stays in the grid.
            if (deleted) adapter.removeItem(images.get(i));
            else allDeleted = false;
        }
        menu.setGroupVisible(R.id.menugroup1, false);
        adapter.clearSelection();

        // With nothing selected the loop never runs, allDeleted stays true and the toast still
        // shows. A single failed delete suppresses the toast, with no other message.
        if (allDeleted) Toast.makeText(getActivity(), "Delete Success", Toast.LENGTH_LONG).show();


    }

    /**
     * Returns false when it used the press to leave selection mode, and true when there was
     * nothing to leave.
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

    // reloads the saved images when the slider reports a change
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && data != null) {
            if (data.getBooleanExtra("data_changed", false)) {
                // A fresh adapter replaces the old one, so the listener must be set again, and
                // clearSelection resets its mode.
                adapter = new ImageAdapter(getContext(), MediaLoader.loadSavedImages());
                recyclerView.setAdapter(adapter);
                recyclerView.getAdapter().notifyDataSetChanged();
                adapter.setListener(this);
                adapter.clearSelection();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
