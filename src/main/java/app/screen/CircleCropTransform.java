/*
 * Glide bitmap transformation that crops the centre square of an image and draws it as an
 * anti-aliased circle on an ARGB_8888 bitmap; all instances count as equal for caching.
 */
package app.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransform extends BitmapTransformation {
    private static final byte[] ID = "app.screen.CircleCropTransform".getBytes();

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // The square side is the shorter edge. For example, a 200x100 source gives size 100 and a
        // crop starting at x = 50, y = 0, so the middle of the wider axis is kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        Bitmap croppedBitmap = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2, (toTransform.getHeight() - size) / 2, size, size);
        // A bitmap reused from Glide's pool is preferred, and a new one is allocated only when the
        // pool returns none.
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(croppedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The radius is half the side, so the circle centred at (r, r) touches all four edges;
        // outWidth and outHeight are not used.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return bitmap;
    }

    /**
     * The fixed class-name bytes give every instance the same disk cache key. This matches equals
     * and hashCode, which treat all instances as equal because the transform has no settings.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return CircleCropTransform.class.getName().hashCode();
    }
}
