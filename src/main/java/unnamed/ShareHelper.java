/*
 * Builds a send intent for one file or for a list of URIs, picks the MIME type from the first
 * path's extension, and wraps it in a chooser. Both share methods end in start, which adds
 * FLAG_ACTIVITY_NEW_TASK before launching.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends statuses to the app the user picks. The chooser starts in a new task, since callers may pass
 * the application context.
 */
public class ShareHelper {

    public static void share(Context context, StatusImage status) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Uri.fromFile gives a file-scheme URI for the status path.
        Uri uri = Uri.fromFile(new File(status.getPath()));
        intent.setType(typeOf(uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        start(context, intent);
    }

    public static void share(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // An empty list throws here, because get(0) has no element; callers must pass at least one
        // URI.
        intent.setType(typeOf(uris.get(0)));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        start(context, intent);
    }

    // a list holds one kind, since each grid shows either images or videos
    private static String typeOf(Uri uri) {
        return uri.getPath().endsWith(".mp4") ? "video/*" : "image/*";
    }

    private static void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "Share using");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
