/*
 * Screen listing saved statuses in tabs: onCreate loads ads, finds the pager and title, installs
 * an OfflinePagerAdapter and links the TabLayout to the pager. Back, from the system key or the
 * ic_back image, ends this screen and restarts MainActivity as the root of a fresh task, then
 * calls showInterstitial. The createInterstitial, loadInterstitial and showInterstitial methods
 * need that order: create, then load, then show.
 */
package imf.stsaver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import unnamed.OfflinePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import unnamed.un;
import unnamed.up;
import unnamed.ut;

/**
 * This is OfflineGallery responsible for displaying saved statuses in tabs
 */
public class OfflineGallery extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager; // variable for ViewPager
    private TabLayout tabLayout; // variable for TabLayout
    private TextView titleText; /// variable for TextView
    private ImageView backImage;
    private ut interstitialAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_gallery_main);

        // loadInterstitial reads the field, so it must follow this assignment.
        interstitialAd = createInterstitial();
        loadInterstitial();
        loadBannerAd();

        viewPager = findViewById(R.id.view_pager); // get the ViewPager
        titleText = findViewById(R.id.tv_title); // get the title text
        backImage = findViewById(R.id.ic_back);
        backImage.setOnClickListener(this);
        // Needs titleText and viewPager found first, since it writes to both.
        setUpPager();
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs reuses them.
        viewPager.setOffscreenPageLimit(2); // setOffScreenPage limit for ViewPager
        tabLayout = findViewById(R.id.tab_layout); // set the tabLayout
        // Runs after setUpPager so the tabs are built from the adapter already on the pager.
        tabLayout.setupWithViewPager(viewPager); // setup the ViewPager with tabLayout
        tabLayout.setSmoothScrollingEnabled(true);


    }


    /**
     * Sets the saved statuses' tabs. StatusGalleryMain, the recent gallery, sets its own instead.
     */
    void setUpPager() {
        titleText.setText("Saved Status"); // set the title text
        viewPager.setAdapter(new OfflinePagerAdapter(getSupportFragmentManager(), this)); // setup the viewPager
        // The up arrow reaches the saved tabs' home handling.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the intent below then clears the task so MainActivity
        // becomes its only activity.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent); // start the MainActivity
        finish(); // finish the current activity
        showInterstitial();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back :
                onBackPressed();
                break;
        }
    }

    private void loadBannerAd(){
        AdView adView = findViewById(R.id.adView1);
        // Offline, the banner is set GONE and no request is sent.
        if(isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            up adRequest = new up.a().a();
            adView.a(adRequest);
        }else {
            adView.setVisibility(View.GONE);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // null means no active network; a connecting network counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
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
                // c() reloads through loadInterstitial, which uses the field, not the local
                // declared above.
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
