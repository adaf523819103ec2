/*
 * Sets up Robolectric with fake external storage and gives tests helpers to start the main screen,
 * follow the activities it launches and tap grid cells. Each helper idles the main looper after
 * acting, so posted work such as layout and loading has run before a test checks anything. Tests
 * usually call startMain, then openGallery or follow, then grid and tapCell.
 */
package imf.stsaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * One external storage folder for every test, since MediaLoader fixes its folders when it first
 * loads, with the status and saved folders emptied before each test; storage is granted, as after
 * the first start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * An absolute path, so the paths the app builds and the ones tests compare match string for
     * string.
     */
    static final File STORAGE = new File("target/test-storage").getAbsoluteFile();
    final File statuses = new File(STORAGE, "Whatsapp/Media/.Statuses");
    final File savedImages = new File(STORAGE, "statusPro/images");
    final File savedVideos = new File(STORAGE, "statusPro/videos");

    @Before
    public void emptyStorage() {
        // Deletes the whole tree first, so files from an earlier test never leak into this one.
        delete(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        statuses.mkdirs();
        savedImages.mkdirs();
        savedVideos.mkdirs();
        // Both permissions are granted here, so a test that wants a denial must revoke one after
        // this runs, as MainActivityTest does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Depth-first: children are removed before their folder because File.delete fails on a
     * non-empty directory; failures are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static File write(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is "bytes of " plus the name, so a.jpg holds 14 bytes; the size checks
            // rely on this length.
            out.write(("bytes of " + name).getBytes());
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves no active network, which the offline test expects the app to read as no connection.
     */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        return main;
    }

    /** Builds the activity that the last one started, checking its class, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second follow for the same
        // launch gets the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the new screen is laid out as on a
        // device.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** The main screen's button's activity, with the grids laid out. */
    static <T extends Activity> T openGallery(MainActivity main, int button, Class<T> type) {
        main.findViewById(button).performClick();
        return follow(main, type);
    }

    static RecyclerView grid(Activity gallery, int id) {
        return (RecyclerView) gallery.findViewById(id);
    }

    static void tapCell(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so
        // position must be on screen.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        cell.findViewById(R.id.image).performClick();
        idle();
    }
}
