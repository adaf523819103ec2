/*
 * Checks the main screen's start-up, links, popup menu and exit dialog through Robolectric
 * shadows. Each test starts MainActivity fresh on storage emptied by AppTestBase, acts through
 * views or the popup, then inspects the next started intent, the latest toast or the latest
 * dialog. Offline checks call goOffline before startMain so that the banner decision already sees
 * no network.
 */
package imf.stsaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its ads, links, popup menu and exit dialog. */
public class MainActivityTest extends AppTestBase {

    /**
     * Must match the app's toast text exactly, since the assertions use equals.
     */
    private static final String NO_INTERNET = "No Internet Connection..";

    /**
     * Opens the popup from pop_menu and clicks a row by index; as the tests below show, rows 0, 1
     * and 2 are rate, share and more apps.
     */
    private static void choose(MainActivity main, int position) {
        main.findViewById(R.id.pop_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        items.performItemClick(null, position, 0);
        idle();
    }

    @Test
    public void startAsksForStorageCreatesFoldersAndShowsBannerOnline() {
        // Revoking write after the base granted it makes the app ask again; read stays granted,
        // yet both are requested together.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // These folders are statusPro/Images and statusPro/Videos with capitals, which on a
        // case-sensitive file system are not the lowercase folders AppTestBase creates.
        assertTrue(new File(STORAGE, "statusPro/Images").isDirectory());
        assertTrue(new File(STORAGE, "statusPro/Videos").isDirectory());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView1).getVisibility());
    }

    @Test
    public void startWithBothPermissionsAsksNothing() {
        // The base leaves both permissions granted, so no request is recorded.
        assertNull(shadowOf(startMain()).getLastRequestedPermission());
    }

    @Test
    public void policyOpensThePolicyPage() {
        MainActivity main = startMain();
        main.findViewById(R.id.pp_policy).performClick();
        WebviewActivity page = follow(main, WebviewActivity.class);
        // WebviewActivity sets the WebView as its whole content view, so it is the content frame's
        // first child.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void offlineHidesBannerAndRefusesPolicyAndMoreApps() {
        goOffline();
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.adView1).getVisibility());

        main.findViewById(R.id.pp_policy).performClick();
        assertEquals(NO_INTERNET, ShadowToast.getTextOfLatestToast());
        // Null shows that no activity was started after the refusal.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Resetting keeps the next check from passing on the earlier toast.
        ShadowToast.reset();
        choose(main, 2);
        assertEquals(NO_INTERNET, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void popupRatesSharesAndShowsMoreApps() {
        MainActivity main = startMain();
        choose(main, 0);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=imf.stsaver"), rate.getData());

        choose(main, 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" Developed By :market://details?id=imf.stsaver"));
        Uri banner = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The banner goes as a stream; its id is used below to predict where the next share's
        // insert lands.
        assertTrue(banner != null);

        choose(main, 2);
        assertEquals(Uri.parse("market://search?q=status"), shadowOf(main).getNextStartedActivity().getData());

        // Without storage rights the media store refuses the banner, and the text goes alone.
        shadowOf(main.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(banner) + 1), () -> {
                    throw new SecurityException("storage denied");
                });
        choose(main, 1);
        share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" Developed By :market://details?id=imf.stsaver"));
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateWithoutAStoreAppToasts() {
        MainActivity main = startMain();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which the app turns into this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(main, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsExitDialogWhoseNoClosesItAndRateOpensTheStore() {
        MainActivity main = startMain();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and leaves the app running.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The second back press shows a new dialog, so it is fetched again.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse("market://details?id=imf.stsaver"), shadowOf(main).getNextStartedActivity().getData());
    }
}
