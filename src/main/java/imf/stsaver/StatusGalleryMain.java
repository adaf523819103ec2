/*
 * Reuses OfflineGallery's tabbed screen unchanged and only swaps in StatusPagerAdapter, so its
 * pages list recent statuses instead.
 */
package imf.stsaver;

import unnamed.StatusPagerAdapter;

/**
 * The recent statuses in tabs: OfflineGallery's screen over StatusPagerAdapter, under the layout's
 * own title.
 */
public class StatusGalleryMain extends OfflineGallery {

    @Override
    void setUpPager() {
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager(), this));
    }
}
