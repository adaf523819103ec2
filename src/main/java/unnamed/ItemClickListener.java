/*
 * Callback for taps in the media grids, by position or by video path.
 */
package unnamed;

public interface ItemClickListener{
   public void onImageClick(int pos);
   public void onVideoClick(String path, int pos);
}
