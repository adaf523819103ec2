package imf.stsaver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This is custom square frame layout.<br>
 * This make all its height equal to its width
 *
 */
public class CustomSquareFrameLayout extends FrameLayout {
    /**
     * Constructor
     * @param context Context
     * @param attrs AttributeSet
     */
    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On measuring
     * @param widthMeasureSpec int
     * @param heightMeasureSpec int
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children against the original height spec. Only this layout's own
        // size is replaced afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec); // make it square
    }

    /**
     * On size change
     * @param w int
     * @param h int
     * @param oldw int
     * @param oldh int
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super receives the width as both the new width and the new height.
        super.onSizeChanged(w, w, oldw, oldh); // make it square
    }
}
