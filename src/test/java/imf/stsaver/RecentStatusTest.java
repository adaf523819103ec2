/*
 * Drives the recent-status path from end to end: the main screen, the StatusGalleryMain tabs, then
 * the image viewer or video player opened by a grid tap. Files are written before startMain
 * because the grids load when their views are created. Each download test compares the copied
 * bytes with the original file's bytes.
 */
package imf.stsaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The recent statuses' gallery, image viewer and video player. */
public class RecentStatusTest extends AppTestBase {

    @Test
    public void recentGalleryListsStatusImagesAndVideosInTabs() throws Exception {
        write(statuses, "a.jpg");
        write(statuses, "b.png");
        write(statuses, "c.gif");
        write(statuses, "d.mp4");
        // notes.txt shows that non-media files stay out of both grids.
        write(statuses, "notes.txt");
        StatusGalleryMain gallery = openGallery(startMain(), R.id.recent, StatusGalleryMain.class);

        assertEquals("Recent Status", ((TextView) gallery.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = (TabLayout) gallery.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        // Three images, a.jpg, b.png and c.gif; d.mp4 is the only video.
        assertEquals(3, grid(gallery, R.id.image_rcy_f).getAdapter().getItemCount());
        assertEquals(1, grid(gallery, R.id.video_rcy_f).getAdapter().getItemCount());
    }

    @Test
    public void recentImageOffersDownloadOfTheSwipedToImage() throws Exception {
        // Sizes of 3000 and 2500 bytes give the two files different contents, so the byte
        // comparison tells which one was copied.
        Files.write(write(statuses, "a.jpg").toPath(), new byte[3000]);
        Files.write(write(statuses, "b.jpg").toPath(), new byte[2500]);
        StatusGalleryMain gallery = openGallery(startMain(), R.id.recent, StatusGalleryMain.class);
        tapCell(grid(gallery, R.id.image_rcy_f), 0);
        ImageSliderActivity viewer = follow(gallery, ImageSliderActivity.class);

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.lldownload).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.lldel).getVisibility());
        // For recent images, share stays hidden and only download shows.
        assertEquals(View.GONE, viewer.findViewById(R.id.llshare).getVisibility());

        ((ViewPager) viewer.findViewById(R.id.viewpager_image_lider)).setCurrentItem(1);
        // The file is read from mediaItems at index 1 after the swipe, so the test checks whatever
        // the viewer lists second instead of assuming b.jpg.
        File shown = new File(viewer.mediaItems.get(1).getPath());
        viewer.findViewById(R.id.lldownload).performClick();

        File copy = new File(savedImages, shown.getName());
        assertArrayEquals(Files.readAllBytes(shown.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals("Successfully downloaded " + savedImages.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // After the download, the viewer starts OfflineGallery, checked here by class name.
        assertEquals(OfflineGallery.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentVideoPlaysAndDownloads() throws Exception {
        File video = write(statuses, "d.mp4");
        StatusGalleryMain gallery = openGallery(startMain(), R.id.recent, StatusGalleryMain.class);
        tapCell(grid(gallery, R.id.video_rcy_f), 0);
        VideoPlayerActivity player = follow(gallery, VideoPlayerActivity.class);

        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(video.getAbsolutePath(), videoView.getVideoPath());
        // The START state shows that onCreate called start after setting the path.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.lldel).getVisibility());

        player.findViewById(R.id.lldownload).performClick();
        // The copy keeps the name d.mp4 inside the saved videos folder.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(savedVideos, "d.mp4").toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Successfully downloaded"));
    }
}
