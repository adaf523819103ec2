package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Position 0 gives images and any other position gives videos, one tab per title.
 */
public class OfflinePagerAdapter extends FragmentPagerAdapter {
    String[] titles = {"Images", "Videos"};
    Context context;

    public OfflinePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    // page fragment for the given tab
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return OfflineImageFragment.newInstance(position);
        } else {
            return OfflineVideoFragment.newInstance(position);
        }
    }

    // tab title
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    // number of tabs
    @Override
    public int getCount() {
        return titles.length;
    }
}
