/*
 * Immutable holder for what image stream loading needs: header parsers, a content resolver, a Uri
 * query hook and a byte array pool.
 */
package ads.mediation;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public class ImageStreamLoader {
  public static final LoaderDefaults defaults = new LoaderDefaults();
  public final List<ImageHeaderParser> parsers;
  public final ContentResolver resolver;
  public final ContentQuery queryer;
  public final ArrayPool bytePool;

  /**
   * Keeps the given references as they are, with no copying and no null checks.
   */
  public ImageStreamLoader(List<ImageHeaderParser> parsers,
                           ContentQuery queryer,
                           ArrayPool bytePool,
                           ContentResolver resolver) {
    this.queryer = queryer;
    this.bytePool = bytePool;
    this.resolver = resolver;
    this.parsers = parsers;
  }
}
