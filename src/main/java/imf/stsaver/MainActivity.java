/*
 * Start screen that routes the user to the recent or saved status galleries, the policy page and a
 * popup menu of store and share actions. onCreate asks for storage permissions, loads a banner,
 * builds and loads interstitialAd, wires the buttons and creates the statusPro Images and Videos
 * folders. Each gallery button first writes AppConfig.galleryType, a static value shared beyond
 * this screen. Back opens a non-cancellable exit dialog instead of leaving, and both the dialog
 * and the popup reach rateApp; showInterstitial is called when the dialog opens.
 */
package imf.stsaver;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.AppConfig;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import unnamed.un;
import unnamed.up;
import unnamed.ut;

/**
 * This is MainActivity, the start screen of our application :<br>
 * 1) Go to recent status feature<br>
 * 2) Go to saved status feature<br>
 * 3) Open the privacy policy<br>
 *
 */
public class MainActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, View.OnClickListener{

    private ImageView recentButton;
    private ImageView savedButton;
    private ImageView popMenuButton;
    private TextView policyText;
    private ut interstitialAd;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Storage permissions are requested at run time only from API 23 on. If either is missing,
        // both are passed to ActivityCompat.requestPermissions with code 10.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        10);
            }
        }
        loadBannerAd();
        // createInterstitial must run first: loadInterstitial works on the interstitialAd field,
        // which is null until this assignment.
        interstitialAd = createInterstitial();
        loadInterstitial();

        recentButton = findViewById(R.id.recent);
        recentButton.setOnClickListener(this);
        savedButton = findViewById(R.id.saved);
        savedButton.setOnClickListener(this);
        policyText = findViewById(R.id.pp_policy);
        policyText.setOnClickListener(this);
        popMenuButton = findViewById(R.id.pop_menu);
        // A new PopupMenu is built on each tap, anchored to the tapped view, with this activity as
        // its item listener so onMenuItemClick receives the choice.
        popMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu p = new PopupMenu(MainActivity.this, v);
                p.setOnMenuItemClickListener(MainActivity.this);
                p.inflate(R.menu.popup_main);
                p.show();
            }
        });

        // mkdirs also creates statusPro when it is missing; its result is ignored, so folders that
        // already exist are no problem.
        new File(Environment.getExternalStorageDirectory()+"/statusPro/Images").mkdirs();
        new File(Environment.getExternalStorageDirectory()+"/statusPro/Videos").mkdirs();


    }

    private ut createInterstitial() {
        // This local shadows the field; the listener registered below calls loadInterstitial from
        // c(), which works on the field rather than on this local.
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
        // Calls b() only when the object exists and a() returns true; otherwise nothing happens.
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        }
    }

    private void loadBannerAd(){
        AdView adView = findViewById(R.id.adView1);
        // Without a connection the banner is set GONE and no request is made, so the layout
        // collapses around it.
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
        // getActiveNetworkInfo returns null when no network is active, giving false; a network
        // that is still connecting already counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recent :
                // The value 1 here, and 2 for saved, is stored in the static AppConfig.galleryType
                // before the next screen starts, so it is in place when that screen is created.
                AppConfig.galleryType = 1;
                startActivity(new Intent(this, StatusGalleryMain.class));
                break;
            case R.id.saved :
                AppConfig.galleryType = 2;
                startActivity(new Intent(this, OfflineGallery.class));
                break;
            case R.id.pp_policy:
                // The policy page opens only with a connection; otherwise a short toast is shown
                // and the user stays on this screen.
                if(isNetworkAvailable()){
                    startActivity(new Intent(getApplicationContext(), WebviewActivity.class));
                }
                else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * This is override method responsible for replace back button click action
     * with our custom dialog implementation of exit
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves this screen directly; only the dialog's YES
        // does.
        showExitDialog();
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        // Back and outside touches do not close the dialog; only NO, YES or rate do.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialogText = dialog.findViewById(R.id.txt_dia);
        dialogText.setText("   Are You Sure leave this App...?");
        final AdView adView = dialog.findViewById(R.id.adView);
        if(isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            up adRequest = new up.a().a();
            adView.a(adRequest);
        }else {
            adView.setVisibility(View.GONE);
        }
        TextView txtno = dialog.findViewById(R.id.btn_no);
        txtno.setText("NO");
        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtyes = dialog.findViewById(R.id.btn_yes);
        txtyes.setText("YES");
        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // System.exit(0) ends the whole process, so the app leaves even if other
                // activities are still on the stack.
                System.exit(0);
                dialog.dismiss();
            }
        });
        TextView txtrate = dialog.findViewById(R.id.btn_rate);
        txtrate.setVisibility(View.VISIBLE);
        txtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            rateApp();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs each time the exit dialog opens, right after dialog.show().
        showInterstitial();
    }

    /**
     * This method is used by the popUpMenu and the exit dialog to rate our application
     * on google play
     */
    public void rateApp() {
        Uri uri = Uri.parse(AppConfig.storeUrl);
        Intent goMarket = new Intent(
                Intent.ACTION_VIEW, uri);
        // NEW_TASK with CLEAR_TASK opens the store page as the root of a new task; moreApps starts
        // its intent without these flags.
        goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app can open the store URI.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This method is used by popUpMenu responsible for share our application
     */
    private void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " Developed By :" + AppConfig.storeUrl);
        Bitmap bitmapicon = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
        // Every share inserts another copy of the banner into the media store. The returned URI
        // string becomes the attached stream; it is null when the store refuses, e.g. without
        // storage permission, and then the text goes alone.
        String bitmappath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmapicon, null, null);
        if (bitmappath != null) share.putExtra(Intent.EXTRA_STREAM, Uri.parse(bitmappath));
        // createChooser shows the app picker every time instead of a remembered default.
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * This method is used by popUpMenu responsible for suggest more applications
     * to user on google play
     */
    private void moreApps() {
        Uri uri = Uri.parse(AppConfig.moreAppsUrl);
        Intent goMarket = new Intent(
                Intent.ACTION_VIEW, uri);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the item as handled; any other id falls through to false.
        switch (item.getItemId()) {
          case R.id.rateus:
                rateApp();
                return true;
            case R.id.share:
                shareApp();
                return true;
            case R.id.more:
                // Only this item checks the network first; rate and share act right away.
                if(isNetworkAvailable()){
                    moreApps();
                }
                else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;

        }

        return false;
    }
}
