package unnamed;

import android.content.Context;

/**
 * Position 0 gives images and any other position gives videos. Keep b() equal to titles.length so
 * c() stays in bounds.
 */
public class OfflinePagerAdapter extends em {
    String[] titles = {"Images", "Videos"};
    Context context;

    public OfflinePagerAdapter(ej fm, Context context) {
        super(fm);
        this.context = context;
    }

    // page fragment for the given tab
    @Override
    public ee a(int position) {
        if (position == 0) {
            return OfflineImageFragment.newInstance(position);
        } else {
            return OfflineVideoFragment.newInstance(position);
        }
    }

    // tab title
    @Override
    public CharSequence c(int position) {
        return titles[position];
    }

    // number of tabs
    @Override
    public int b() {
        return 2;
    }
}
