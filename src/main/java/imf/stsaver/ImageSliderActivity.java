package imf.stsaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.ShareHelper;
import unnamed.StatusImage;
import unnamed.MediaLoader;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.un;
import unnamed.up;
import unnamed.ut;

/**
 * This is ImageSliderActivity responsible for showing ViewPager of images to be previewed<br>
 * This makes use of SliderAdapter to pass data to ViewPager
 *
 */
public class ImageSliderActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    /**
     * Keeps currentIndex on the page reported here. Delete, share and download all act on that
     * index.
     */
    @Override
    public void onPageSelected(int i) {
        this.currentIndex = i;
    }

    private ut interstitialAd;
    private LinearLayout deleteLayout,downloadLayout,shareLayout;
    private ImageView deleteImage,backImage,shareImage,downloadImage;
    ViewPager viewPager; // variable for ViewPager
    SliderAdapter adapter; // variable for SliderAdapter
    ArrayList<StatusImage> mediaItems; // ArrayList for media items
    int currentIndex; // variable for current selected index
    int startPosition = 0; // variable for storing start position
    String source; // variable for storing source (from online/offline)
    /**
     * Static, so every instance shares it. downloadCurrent clears it and adds one name before each
     * copy.
     */
    static ArrayList<String> selectedFileNames = new ArrayList<String>();
    /**
     * Returned to the caller as the data_changed extra so it can tell whether files were deleted.
     */
    boolean dataChanged = false; // variable for storing information that is data changed or not

    /**
     * This is override method responsible for do some work when activity is going to start
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);

        interstitialAd = createInterstitial();
        loadInterstitial();
        loadBannerAd();

        deleteImage = findViewById(R.id.delete_img);
        backImage = findViewById(R.id.ic_back);
        backImage.setOnClickListener(this);
        shareImage = findViewById(R.id.share_img);
        downloadImage = findViewById(R.id.download_img);
        deleteLayout = findViewById(R.id.lldel);
        deleteLayout.setOnClickListener(this);
        downloadLayout = findViewById(R.id.lldownload);
        downloadLayout.setOnClickListener(this);
        shareLayout = findViewById(R.id.llshare);
        shareLayout.setOnClickListener(this);

        viewPager = findViewById(R.id.viewpager_image_lider); // get the ViewPager
        Bundle bundle = getIntent().getExtras(); // get all the extras of bundle
        // Without extras, startPosition stays 0 and source stays null.
        if (bundle != null) {
            startPosition = bundle.getInt("Position", 0); // get the position
            source = bundle.getString("from", "fragment");
            currentIndex = startPosition;
        }
        // The source string picks the list to load and which actions appear. Online items only
        // offer download; saved items only offer delete and share.
        if(source.contains("OnlineImageFragment")) {
            mediaItems = MediaLoader.loadStatusImages();
            deleteLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
        } else if(source.contains("OfflineImageFragment")){
            mediaItems = MediaLoader.loadSavedImages();
            deleteLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.GONE);
        }
        adapter = new SliderAdapter(this); // create the SliderAdapter
        viewPager.setAdapter(adapter); // set the adapter to ViewPager
        // Set after the adapter so the position refers to the loaded list.
        viewPager.setCurrentItem(startPosition); // set the current position of viewPager
        viewPager.addOnPageChangeListener(this); // add the page change listener
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ic_back :
                onBackPressed();
                break;
            case R.id.lldel :
                deleteCurrent();
                break;
            case R.id.llshare :
                shareCurrent();
                break;
            case R.id.lldownload :
                downloadCurrent();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("data_changed", dataChanged);
        // Result code 10 and the data_changed extra match what deleteCurrent sends when the last
        // item is removed. Set before super, which already finishes with the result it has then.
        setResult(10, i);
        super.onBackPressed();
        finish();
        showInterstitial();
    }

    private void downloadCurrent(){
        selectedFileNames.clear();
        // Keeps only the name after the last slash, e.g. ".../abc.jpg" gives "abc.jpg". copy then
        // looks that name up again inside statusesDir.
        selectedFileNames.add(mediaItems.get(currentIndex).getPath().substring(mediaItems.get(currentIndex).getPath().lastIndexOf("/")+1));
        try {
            copy(MediaLoader.statusesDir, MediaLoader.savedImagesDir);
            Toast.makeText(getApplicationContext(),"Successfully downloaded "+MediaLoader.savedImagesDir.getAbsolutePath(),Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,OfflineGallery.class));
            showInterstitial();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Copies a single file. For a directory it copies only the entries named in selectedFileNames,
     * creating dst first if missing. Existing target files are overwritten.
     */
    public static void copy(File src, File dst) throws IOException {

        if(src.isDirectory()){
            if(!dst.exists()){
                dst.mkdirs();
            }

            for (int i=0; i<selectedFileNames.size(); i++) {
                copy(new File(src, selectedFileNames.get(i)), new File(dst, selectedFileNames.get(i)));
            }

        } else {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    // Copies in 1 KB chunks. read returns -1 at end of file, which ends the loop.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * This method is responsible for delete the current image selected by user
     */
    private void deleteCurrent() {
        // Only a successful delete changes the list and the pager. If delete returns false,
        // nothing happens and no message is shown.
        File file = new File(mediaItems.get(currentIndex).getPath()); // get File of current selected position
        if (file.delete()) { // delete the file
            Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_LONG).show(); // Successfully delete
            // Removed before the adapter refresh so the count from getCount() already excludes it.
            mediaItems.remove(currentIndex); // remove the item from ArrayList
            if (currentIndex != 0) {
                if (mediaItems.size() == currentIndex) { // the deleted image was the last
                    viewPager.getAdapter().notifyDataSetChanged(); // refresh the ViewPager
                    viewPager.setCurrentItem(mediaItems.size() - 1); // set the ViewPager to previous position
                    dataChanged = true; // change the value of dataChanged to true
                } else {
                    viewPager.getAdapter().notifyDataSetChanged(); // refresh the ViewPager
                    viewPager.setCurrentItem(currentIndex); // set the ViewPager to next position, now at this index
                    dataChanged = true; // change the value of dataChanged to true
                }
            } else {

                if (mediaItems.size() > 0) {
                    viewPager.getAdapter().notifyDataSetChanged(); // refresh the ViewPager
                    viewPager.setCurrentItem(currentIndex); // set the ViewPager to next position, now at this index
                    dataChanged = true; // change the value of dataChanged to true
                } else {
                    // When no items remain, the activity closes with the same result a back press
                    // gives, with data_changed true.
                    dataChanged = true; // change the value of dataChanged to true
                    Intent i = new Intent();
                    i.putExtra("data_changed", dataChanged);
                    setResult(10, i);
                    finish();
                }
            }
        }
    }

    /**
     * This method is responsible for share the current image selected by user
     */
    private void shareCurrent() {
        ShareHelper.share(getApplicationContext(), mediaItems.get(currentIndex));
    }

    /**
     * Pager adapter over mediaItems. Each page's key object is the inflated layout itself.
     */
    public class SliderAdapter extends PagerAdapter {

        Context context; // variable to access current Context
        private LayoutInflater inflater; // variable for LayoutInflater

        /**
         * This is constructor receives current Context
         * @param c Context
         */
        public SliderAdapter(Context c) {
            this.context = c;
            inflater = LayoutInflater.from(context); // set inflater from current context
        }

        /**
         * This is override method which returns the count of media items
         *
         * @return Integer
         */
        @Override
        public int getCount() {
            // Reads mediaItems live, so removals show after the refresh call.
            return mediaItems.size(); // return the number of images
        }

        /**
         * This is override method responsible for inflate current media item which is selected by user and display it
         *
         * @param view  View
         * @param position Integer
         * @return Object
         */
        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            DisplayMetrics m = new DisplayMetrics(); // variable for DisplayMetrics
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(m); // set the metrics according to current Display
            int w = m.widthPixels; // get the width of Display
            int h = m.heightPixels; // get the height of Display
            View imageLayout = inflater.inflate(R.layout.fullscreen_image_view, view, false); // inflate the current item
            Glide.with(context).load(new File(mediaItems.get(position).getPath())).fitCenter().crossFade().override(w, h).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) imageLayout.findViewById(R.id.fullscreen_image_preview)); // display the image in proper size
            // Index 0 places the new page first among the container's children.
            view.addView(imageLayout, 0); // add the view in ViewPager
            return imageLayout;
        }

        @Override
        public int getItemPosition(Object object) {
            // A refresh rebuilds every page, so after a delete no page keeps the image of another
            // index than the one that delete, share and download act on.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view as its key
            // object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object); // remove view from ViewPager
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline. A connection still being set up
        // counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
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
                // Calls loadInterstitial each time c() fires, so another ad is requested.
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
        // Shows only when interstitialAd exists and interstitialAd.a() returns true. Otherwise
        // nothing is shown.
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadBannerAd(){
        AdView adView = findViewById(R.id.adView1);
        // Offline, the banner is hidden rather than left empty.
        if(isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            up adRequest = new up.a().a();
            adView.a(adRequest);
        }else {
            adView.setVisibility(View.GONE);
        }
    }
}
