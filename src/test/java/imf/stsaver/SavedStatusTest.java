/*
 * Covers the saved-status gallery: its listing, square cells, the image viewer and video player
 * with delete and share, and the select-all menu. The viewer and player are started for a result,
 * and tests hand that result back themselves with returnTo or receiveResult; the grid's reload is
 * checked only after that step. view, shownPath and returnTo wrap the tap, the page lookup and the
 * result hand-back.
 */
package imf.stsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ImageAdapter;
import unnamed.VideoAdapter;

/** The saved statuses' gallery with its square cells, its viewer, player and menu. */
public class SavedStatusTest extends AppTestBase {

    /** Opens the viewer on the saved image at position, as a tap does. */
    private ImageSliderActivity view(OfflineGallery gallery, int position) {
        // The tap makes the gallery start the viewer; follow then builds the viewer from that
        // intent.
        tapCell(grid(gallery, R.id.image_rcy_f), position);
        return follow(gallery, ImageSliderActivity.class);
    }

    /** The file that the viewer's current page shows, as its Glide request names it. */
    private static String shownPath(ViewPager pager) {
        // ViewPager keeps neighbouring pages as children too, so the current one is found by its
        // left edge: page n starts at n times the width, for example 0 for page 0 and 1080 for
        // page 1 on a pager 1080 pixels wide.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                // Reads the model field of the object in the page's tag by reflection and returns
                // it as a string.
                return ReflectionHelpers.getField(page.getTag(), "model").toString();
            }
        }
        // Null when no child sits at the current offset, for example before layout.
        return null;
    }

    /** Hands the finished viewer's or player's result back to the gallery, as the system does. */
    private static void returnTo(OfflineGallery gallery, ShadowActivity.IntentForResult request, ShadowActivity closed) {
        // The request intent tells the gallery which startActivityForResult call this result
        // answers.
        shadowOf(gallery).receiveResult(request.intent, closed.getResultCode(), closed.getResultIntent());
        idle();
    }

    @Test
    public void savedGalleryListsSavedFilesAndBackReturnsToMain() throws Exception {
        write(savedImages, "a.jpg");
        write(savedImages, "b.jpg");
        write(savedVideos, "c.mp4");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);

        assertEquals("Saved Status", ((TextView) gallery.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = (TabLayout) gallery.findViewById(R.id.tab_layout);
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        assertEquals(2, grid(gallery, R.id.image_rcy_f).getAdapter().getItemCount());
        assertEquals(1, grid(gallery, R.id.video_rcy_f).getAdapter().getItemCount());

        // Back restarts MainActivity as a new, cleared task and finishes the gallery.
        gallery.findViewById(R.id.ic_back).performClick();
        Intent main = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void gridCellsAreSquare() throws Exception {
        write(savedImages, "a.jpg");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);
        // Position 0 is laid out because openGallery idled the looper.
        View cell = grid(gallery, R.id.image_rcy_f).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(cell instanceof CustomSquareFrameLayout);
        View image = cell.findViewById(R.id.image);
        assertTrue(image instanceof CustomSquareImageView);
        // A width of zero would let the square check pass trivially, so this guard comes first.
        assertTrue(cell.getWidth() > 0);
        assertEquals(cell.getWidth(), cell.getHeight());
        assertEquals(image.getMeasuredWidth(), image.getMeasuredHeight());
    }

    @Test
    public void savedImageDeletesMovesThePagerAndTheGridReloads() throws Exception {
        write(savedImages, "a.jpg");
        write(savedImages, "b.jpg");
        write(savedImages, "c.jpg");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);
        ImageSliderActivity viewer = view(gallery, 0);
        // The viewer was started for a result; the request is kept so its result can be returned
        // later.
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.lldel).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.llshare).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.lldownload).getVisibility());

        File first = new File(viewer.mediaItems.get(0).getPath());
        viewer.findViewById(R.id.lldel).performClick();
        assertFalse(first.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // The list shrinks from 3 to 2 while the viewer stays open.
        assertEquals(2, viewer.mediaItems.size());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager_image_lider);
        // Deleting page 0 keeps the pager at 0, which now holds the item that was second.
        assertEquals(0, pager.getCurrentItem());
        // Idling lets the pager lay out the replacement page before shownPath reads it.
        idle();
        assertEquals(viewer.mediaItems.get(0).getPath(), shownPath(pager));

        viewer.onBackPressed();
        // The back press set the viewer's result; returnTo delivers it, and the gallery reloads to
        // 2 items.
        returnTo(gallery, request, shadowOf(viewer));
        assertEquals(2, grid(gallery, R.id.image_rcy_f).getAdapter().getItemCount());
    }

    @Test
    public void savedImageSharesTheShownFile() throws Exception {
        File image = write(savedImages, "a.jpg");
        ImageSliderActivity viewer = view(openGallery(startMain(), R.id.saved, OfflineGallery.class), 0);
        viewer.findViewById(R.id.llshare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser has FLAG_ACTIVITY_NEW_TASK, added by ShareHelper.start.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The stream is the file URI of the saved image itself.
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedVideoPlaysAndDeletesAndTheGridDropsIt() throws Exception {
        File video = write(savedVideos, "c.mp4");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);
        tapCell(grid(gallery, R.id.video_rcy_f), 0);
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because FragmentActivity packs a fragment index into
        // the upper bits when a fragment starts an activity for a result.
        assertEquals(20, request.requestCode & 0xffff);
        // Built from the request's own intent, so the player sees exactly the extras the gallery
        // sent.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, request.intent).setup().get();

        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        assertEquals(View.GONE, player.findViewById(R.id.lldownload).getVisibility());
        player.findViewById(R.id.lldel).performClick();
        assertFalse(video.exists());
        // The delete finished the player with RESULT_OK and the position.
        assertTrue(player.isFinishing());

        returnTo(gallery, request, shadowOf(player));
        // Handing back that result drops the only video from the grid.
        assertEquals(0, grid(gallery, R.id.video_rcy_f).getAdapter().getItemCount());
    }

    @Test
    public void menuSelectsAllThenDeletesSharesAndHomeLeavesSelectionFirst() throws Exception {
        File a = write(savedImages, "a.jpg");
        File b = write(savedImages, "b.jpg");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);
        assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Menu menu = shadowOf(gallery).getOptionsMenu();
        // Delete-all stays hidden until select-all is chosen.
        assertFalse(menu.findItem(R.id.ic_delete_all).isVisible());

        shadowOf(gallery).clickMenuItem(R.id.ic_check_all);
        assertTrue(menu.findItem(R.id.ic_delete_all).isVisible());
        assertTrue(menu.findItem(R.id.ic_Share_all).isVisible());
        // Share-all sends ACTION_SEND_MULTIPLE carrying both selected files.
        shadowOf(gallery).clickMenuItem(R.id.ic_Share_all);
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());

        // The first home press only clears the selection: the extra items hide and the gallery
        // stays open.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertFalse(menu.findItem(R.id.ic_delete_all).isVisible());
        assertFalse(gallery.isFinishing());

        shadowOf(gallery).clickMenuItem(R.id.ic_check_all);
        // Delete-all removes both files, empties the grid and hides the selection items again.
        shadowOf(gallery).clickMenuItem(R.id.ic_delete_all);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals(0, grid(gallery, R.id.image_rcy_f).getAdapter().getItemCount());
        assertFalse(menu.findItem(R.id.ic_delete_all).isVisible());

        // After delete-all, one home press still leaves the gallery open; the second finishes it.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertFalse(gallery.isFinishing());
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void viewerDeleteMovesToTheRightPageAndTheOnlyImageClosesIt() throws Exception {
        write(savedImages, "a.jpg");
        write(savedImages, "b.jpg");
        write(savedImages, "c.jpg");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);

        ImageSliderActivity viewer = view(gallery, 1);
        String following = viewer.mediaItems.get(2).getPath();
        viewer.findViewById(R.id.lldel).performClick();
        // Deleting page 1 of three keeps the index at 1, where the former page 2 now sits.
        assertEquals(1, viewer.currentIndex);
        assertEquals(following, viewer.mediaItems.get(1).getPath());
        assertEquals(2, savedImages.list().length);

        viewer = view(gallery, 1);
        viewer.findViewById(R.id.lldel).performClick();
        // With two left, deleting page 1, the last one, moves the pager back to 0.
        assertEquals(0, ((ViewPager) viewer.findViewById(R.id.viewpager_image_lider)).getCurrentItem());
        assertEquals(1, savedImages.list().length);
        assertFalse(viewer.isFinishing());

        viewer = view(gallery, 0);
        viewer.findViewById(R.id.lldel).performClick();
        assertEquals(0, savedImages.list().length);
        // Deleting the only image finishes the viewer with result code 10 and data_changed set to
        // true.
        assertTrue(viewer.isFinishing());
        assertEquals(10, shadowOf(viewer).getResultCode());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("data_changed", false));
    }

    @Test
    public void selectAllStopsTapsUntilSelectionIsCleared() throws Exception {
        write(savedImages, "a.jpg");
        write(savedImages, "b.jpg");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);
        ImageAdapter adapter = (ImageAdapter) grid(gallery, R.id.image_rcy_f).getAdapter();

        shadowOf(gallery).clickMenuItem(R.id.ic_check_all);
        // Idling lets the menu action's redraw run before the count.
        idle();
        assertEquals(2, adapter.getSelectedItems().size());
        tapCell(grid(gallery, R.id.image_rcy_f), 0);
        // While every item is selected, a tap starts nothing.
        assertNull(shadowOf(gallery).getNextStartedActivity());

        shadowOf(gallery).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(adapter.getSelectedItems().isEmpty());
        // After the selection is cleared, a tap opens the viewer again; follow fails if nothing
        // was started.
        view(gallery, 0);
    }

    @Test
    public void videoGridDropsOnlyThePositionThePlayerReturns() throws Exception {
        write(savedVideos, "c.mp4");
        write(savedVideos, "d.mp4");
        OfflineGallery gallery = openGallery(startMain(), R.id.saved, OfflineGallery.class);
        RecyclerView videos = grid(gallery, R.id.video_rcy_f);
        // Three results in turn, no data, data without a position, then position 1; only the last
        // should drop a cell.
        Intent[] results = {null, new Intent(), new Intent().putExtra("position", 1)};
        String played = null;
        for (Intent result : results) {
            tapCell(videos, 1);
            ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
            played = request.intent.getStringExtra("Url");
            // Before each result the grid still holds both videos, which shows the first two
            // results removed nothing.
            assertEquals(2, videos.getAdapter().getItemCount());
            shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, result);
        }
        assertEquals(1, videos.getAdapter().getItemCount());
        // List order is not assumed: the kept name is whichever of c.mp4 and d.mp4 was not at
        // position 1.
        String kept = played.endsWith("c.mp4") ? "d.mp4" : "c.mp4";
        assertEquals(kept, ((VideoAdapter) videos.getAdapter()).items.get(0).getName());
    }
}
