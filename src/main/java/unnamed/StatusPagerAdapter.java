/*
 * Pages the online status tabs: position 0 builds an OnlineImageFragment and every other position
 * an OnlineVideoFragment, with titles and count taken from the titles array.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

@SuppressWarnings({"deprecation", "unused"})
public class StatusPagerAdapter extends FragmentPagerAdapter {
    // getCount returns this array's length and getPageTitle indexes it directly, so the titles set
    // the number of pages.
    String[] titles = {"Images", "Videos"};
    Context context;

    public StatusPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    // page fragment for the given tab
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return OnlineImageFragment.newInstance(position);
        } else {
            return OnlineVideoFragment.newInstance(position);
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
