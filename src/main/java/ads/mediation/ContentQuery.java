/*
 * A single-method hook that returns a Cursor for a content Uri.
 */
package ads.mediation;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
  Cursor query(Uri uri);
}
