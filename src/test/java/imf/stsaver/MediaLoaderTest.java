/*
 * Calls MediaLoader's four loaders directly, without starting any screen, on files written into
 * the folders AppTestBase prepares. byName turns each result into a map keyed by file name, so the
 * assertions do not depend on list order.
 */
package imf.stsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import unnamed.MediaLoader;
import unnamed.StatusImage;

/** The rules the galleries rest on: which files count, the already-saved mark, a missing folder. */
public class MediaLoaderTest extends AppTestBase {

    private static Map<String, StatusImage> byName(ArrayList<? extends StatusImage> items) {
        // A duplicate name overwrites the earlier entry; the names in these tests are unique, so
        // nothing is lost.
        Map<String, StatusImage> map = new HashMap<>();
        for (StatusImage item : items) {
            map.put(item.getName(), item);
        }
        return map;
    }

    @Test
    public void imagesAreJpgPngGifAndVideosMp4WithSavedOnesMarked() throws Exception {
        // Of these, only a.jpg, b.png and c.gif count as images and e.mp4 as the only video; d.JPG
        // and g.jpeg are left out and f.txt is neither.
        for (String name : new String[]{"a.jpg", "b.png", "c.gif", "d.JPG", "e.mp4", "f.txt", "g.jpeg"}) {
            write(statuses, name);
        }
        // A saved copy_of_a.jpg is enough to mark a.jpg checked, so the match does not require
        // identical names.
        write(savedImages, "copy_of_a.jpg");
        // Different times on the saved and status copies of e.mp4 show that each item keeps its
        // own file's lastModified.
        write(savedVideos, "e.mp4").setLastModified(1_500_000_000_000L);
        new File(statuses, "e.mp4").setLastModified(1_600_000_000_000L);

        Map<String, StatusImage> images = byName(MediaLoader.loadStatusImages());
        assertEquals(3, images.size());
        assertTrue(images.get("a.jpg").checked);
        assertFalse(images.get("b.png").checked);
        assertTrue(images.containsKey("c.gif"));
        assertEquals(new File(statuses, "b.png").getAbsolutePath(), images.get("b.png").getPath());

        Map<String, StatusImage> videos = byName(MediaLoader.loadStatusVideos());
        assertEquals(1, videos.size());
        assertTrue(videos.get("e.mp4").checked);
        // size is the file length: 14 bytes for "bytes of e.mp4".
        assertEquals("bytes of e.mp4".length(), videos.get("e.mp4").size);
        assertEquals(1_600_000_000_000L, videos.get("e.mp4").lastModified);
        assertEquals(1, MediaLoader.loadSavedImages().size());
        StatusImage saved = MediaLoader.loadSavedVideos().get(0);
        assertEquals("bytes of e.mp4".length(), saved.size);
        assertEquals(1_500_000_000_000L, saved.lastModified);
    }

    @Test
    public void missingFoldersGiveEmptyLists() {
        // File.delete works here because emptyStorage leaves these folders empty.
        statuses.delete();
        savedImages.delete();
        savedVideos.delete();
        assertTrue(MediaLoader.loadStatusImages().isEmpty());
        assertTrue(MediaLoader.loadStatusVideos().isEmpty());
        assertTrue(MediaLoader.loadSavedImages().isEmpty());
        assertTrue(MediaLoader.loadSavedVideos().isEmpty());
    }
}
