// Stand-in for the ads SDK's interstitial ad (short name ut): it takes its unit id, listener and
// load requests, and never has an ad, so a() is false and b() shows nothing.
package unnamed;

import android.content.Context;

public class ut {

    public ut(Context context) {
    }

    // sets the ad unit id
    public void a(String adUnitId) {
    }

    // sets the listener
    public void a(un listener) {
    }

    // loads an ad for the request; the stand-in has none
    public void a(up request) {
    }

    // whether an ad is loaded
    public boolean a() {
        return false;
    }

    // shows the loaded ad
    public void b() {
    }
}
