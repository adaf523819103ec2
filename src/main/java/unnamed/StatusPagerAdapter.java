package unnamed;

import android.content.Context;

@SuppressWarnings({"deprecation", "unused"})
public class StatusPagerAdapter extends em {
    String[] titles = {"Images", "Videos"};
    Context context;

    public StatusPagerAdapter(ej fm, Context context) {
        super(fm);
        this.context = context;
    }

    // page fragment for the given tab
    @Override
    public ee a(int position) {
        if (position == 0) {
            return SavedImageFragment.newInstance(position);
        } else {
            return SavedVideoFragment.newInstance(position);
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
