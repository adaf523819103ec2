package imf.stsaver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This is custom square image view.<br>
 * This make all its height equal to its width
 *
 */
public class CustomSquareImageView extends ImageView {

    /**
     * Constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On measuring
     * @param widthMeasureSpec int
     * @param heightMeasureSpec int
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super computes from the image is overwritten right after, so the drawable's
        // aspect ratio does not set the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec); // make it square
    }
}
