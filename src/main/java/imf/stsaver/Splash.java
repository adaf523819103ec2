/*
 * Splash screen shown full screen for three seconds: onCreate prepares interstitialAd, then a
 * delayed runnable opens MainActivity, finishes the splash and calls showInterstitial. onDestroy
 * clears the handler so the runnable cannot fire after the splash is gone.
 */
package imf.stsaver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import unnamed.un;
import unnamed.up;
import unnamed.ut;

public class Splash extends AppCompatActivity {

    private TextView titleText; /// variable for TextView
    private ut interstitialAd;
    /**
     * Created with the activity on the main thread, so posted runnables run there and can start
     * activities.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleText = findViewById(R.id.tv_title); // get the title text
        interstitialAd = createInterstitial();
        // Must follow the assignment above, since loadInterstitial works on the field.
        loadInterstitial();
        // 3000 ms is the splash time; finish() removes the splash from the back stack so back from
        // MainActivity does not return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(Splash.this, MainActivity.class);
                startActivity(i);
                Splash.this.finish();
                showInterstitial();
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay ends does not open the main screen later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private ut createInterstitial() {
        ut interstitialAd = new ut(this);
        interstitialAd.a(getString(R.string.AdMob_Insti));
        interstitialAd.a(new un() {
            @Override
            public void b() {
            }
            @Override
            public void a() {
            }
            @Override
            public void c() {
                loadInterstitial();
            }

        });
        return interstitialAd;
    }

    private void loadInterstitial() {
        up adRequest = new up.a()
                .a();
        interstitialAd.a(adRequest);
    }

    private void showInterstitial() {
        // b() runs only when the object exists and a() returns true.
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        }
    }

}
