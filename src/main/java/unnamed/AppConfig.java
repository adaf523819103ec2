/*
 * Holds static fields read across the app; none is final, so any class may change them, and
 * galleryType stays at 0 until something assigns it.
 */
package unnamed;

/**
 * The app's settings: the store and web links it opens, the share text, and which gallery the main
 * screen opened last (1 recent, 2 saved).
 */
public class AppConfig {
    public static int galleryType;
    public static String storeUrl = "market://details?id=imf.stsaver";
    public static String moreAppsUrl = "market://search?q=status";
    public static String shareText = "Save the statuses you like with this app.";
    public static String policyUrl = "file:///android_asset/privacy_policy.html";
}
