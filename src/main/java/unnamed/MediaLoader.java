/*
 * Scans fixed folders on external storage and turns their media files into StatusImage and
 * StatusVideo lists. The saved-folder loaders list .jpg, .png and .gif files, or .mp4 files, each
 * with name, path, size and modification time. The status loaders build the same records from the
 * statuses folder. They first call the matching saved loader and mark a status as checked when a
 * saved file's name contains its name. Each list is reversed from the order listFiles returns
 * before it is handed back; no sort by date is applied.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings({"unused", "unchecked"})
public class MediaLoader {
    // These three folders are resolved once, when the class loads, so the storage root is read
    // only at that time.
    public static File savedImagesDir = new File(Environment.getExternalStorageDirectory() + "/statusPro/images/");
    public static File savedVideosDir = new File(Environment.getExternalStorageDirectory() + "/statusPro/videos/");
    public static File statusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");

    public static ArrayList<StatusImage> loadStatusImages() {
        ArrayList<StatusImage> images = new ArrayList<>();
        ArrayList<StatusImage> savedImages = loadSavedImages();

        // When the folder is absent or is not a directory, the result is an empty list, not an
        // error.
        if (statusesDir.isDirectory()) {
            File[] files = statusesDir.listFiles();
            int count = files.length;
            for (int i = 0; i < count; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();


                // The suffix checks are case-sensitive, so a name ending in .JPG is skipped.
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    StatusImage status = new StatusImage();
                    status.setName(name);
                    status.setPath(path);
                    // selected starts as false so that getSelectedItems can read it without
                    // finding a null.
                    status.setSelected(false);
                    status.setLastModified(files[i].getAbsoluteFile().lastModified());
                    status.setSize(files[i].getAbsoluteFile().length());
                    // mark statuses that were already saved
                    for (StatusImage image : savedImages) {
                        // Matching is by substring, not equality: a saved file named abc.jpg marks
                        // the status abc.jpg, and so would a saved xabc.jpg. Each status scans
                        // every saved entry, so the cost grows with statuses times saved files.
                        if (image.getName().contains(name)) {
                            status.setChecked(true);

                        }

                    }

                    images.add(status);
                }
            }
        }
        // This is the reverse of the listing order, not of modification time; lastModified is
        // stored but plays no part in ordering here.
        Collections.reverse(images);
        return images;
    }

    public static ArrayList<StatusVideo> loadStatusVideos() {
        ArrayList<StatusVideo> videos = new ArrayList<>();
        ArrayList<StatusVideo> savedVideos = loadSavedVideos();
        if (statusesDir.isDirectory()) {
            File[] files = statusesDir.listFiles();
            int count = files.length;
            for (int i = 0; i < count; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();
                // Only .mp4 counts as video, so other files in the folder, such as the images
                // above, are skipped.
                if (name.endsWith(".mp4")) {
                    StatusVideo status = new StatusVideo();
                    status.setName(name);
                    status.setPath(path);
                    status.setSelected(false);
                    status.setSize(files[i].getAbsoluteFile().length());
                    status.setLastModified(files[i].getAbsoluteFile().lastModified());
                    // mark statuses that were already saved
                    for (StatusVideo video : savedVideos) {
                        if (video.getName().contains(name)) {
                            status.setChecked(true);

                        }

                    }
                    videos.add(status);
                }
            }
        }
        Collections.reverse(videos);
        return videos;
    }

    // Saved videos are never marked as checked; only the status loaders set that flag.
    public static ArrayList<StatusVideo> loadSavedVideos() {
        ArrayList<StatusVideo> videos = new ArrayList<>();
        if (savedVideosDir.isDirectory()) {
            File[] files = savedVideosDir.listFiles();
            int count = files.length;
            for (int i = 0; i < count; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();
                if (name.endsWith(".mp4")) {
                    StatusVideo status = new StatusVideo();
                    status.setName(name);
                    status.setPath(path);
                    status.setSelected(false);
                    status.setSize(files[i].getAbsoluteFile().length());
                    status.setLastModified(files[i].getAbsoluteFile().lastModified());
                    videos.add(status);
                }
            }
        }
        Collections.reverse(videos);
        return videos;
    }

    public static ArrayList<StatusImage> loadSavedImages() {
        ArrayList<StatusImage> images = new ArrayList<>();
        if (savedImagesDir.isDirectory()) {
            File[] files = savedImagesDir.listFiles();
            int count = files.length;
            for (int i = 0; i < count; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    StatusImage status = new StatusImage();
                    status.setName(name);
                    status.setPath(path);
                    status.setSelected(false);
                    status.setLastModified(files[i].getAbsoluteFile().lastModified());
                    status.setSize(files[i].getAbsoluteFile().length());
                    images.add(status);
                }
            }
        }
        Collections.reverse(images);
        return images;
    }
}
