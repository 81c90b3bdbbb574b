/*
 * Each request is keyed by a shape name plus the resolved URL. The key is recorded per view in
 * requests and looked up in the cache; on a miss it goes to a three-thread pool that decodes,
 * applies the Shape and calls deliver. deliver caches the result and posts it to the main thread,
 * where it is set only if the view's recorded key still matches; this is how a superseded request
 * is dropped. The drawable-resource blur builds its own key and skips the URL step.
 */
package com.pridelio.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.pridelio.base.ImageApi;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images into ImageViews: the placeholder is shown at once, the picture (an http(s) URL, a path
 * relative to the image host, or a local file path) is fetched and decoded on a worker thread, shaped (circle, rounded corners or
 * blurred) and set on the main thread. A view given a new image before the old one arrived only
 * shows the new one. Decoded pictures are kept in a small memory cache.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Longest side a picture is decoded at, when the view has no size yet.
     */
    private static final int MAX_SIDE = 1080;

    /**
     * A bare client with no interceptors added, so common headers and params are not sent with
     * image requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Three workers bound how many pictures download and decode at once; further loads queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last key asked for each view; weak keys let a dropped view be collected together
     * with its entry.
     */
    private final Map<ImageView, String> requests = new WeakHashMap<>();
    /**
     * Capacity is counted in bytes because sizeOf returns each bitmap's byte count. With a 256 MB
     * heap limit the cache holds 16 MB, about three 1080x1080 ARGB_8888 pictures at 4.7 MB each.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static ImageLoader image() {
        return INSTANCE;
    }

    /**
     * Runs on a worker thread after decoding; the bitmap it returns is what gets cached and shown.
     */
    private interface Shape {
        Bitmap apply(Bitmap source);
    }

    public void setImage(ImageView imageView, String url) {
        // Empty shape name, so the key is ":" plus the URL and plain loads never share entries
        // with shaped ones.
        load(imageView, url, 0, "", null);
    }

    public void setImage(ImageView imageView, String url, @DrawableRes int placeholder) {
        load(imageView, url, placeholder, "", null);
    }

    public void setCircleImage(ImageView imageView, String url, @DrawableRes int placeholder) {
        // Crops the centre square of the shorter side and rounds it to a circle: 300x200 becomes
        // 200x200 with radius 100.
        load(imageView, url, placeholder, "circle", new Shape() {
            @Override
            public Bitmap apply(Bitmap source) {
                int size = Math.min(source.getWidth(), source.getHeight());
                return round(source, size, size, size / 2f);
            }
        });
    }

    /**
     * @param radius corner radius in dp
     */
    public void setRoundImage(ImageView imageView, String url, @DrawableRes int placeholder, int radius) {
        // Converted with the view's density at call time, so at density 3, 8 dp is 24 px; the key
        // names the dp value, not pixels.
        final float radiusPx = radius * imageView.getResources().getDisplayMetrics().density;
        load(imageView, url, placeholder, "round" + radius, new Shape() {
            @Override
            public Bitmap apply(Bitmap source) {
                return round(source, source.getWidth(), source.getHeight(), radiusPx);
            }
        });
    }

    public void setImageBlur(ImageView imageView, String url) {
        // No placeholder, so the view is cleared until the blurred picture arrives.
        load(imageView, url, 0, "blur", BLUR);
    }

    public void setImageBlur(final ImageView imageView, @DrawableRes final int res) {
        final String key = "blur:res:" + res;
        // Recorded before the cache check, as in load, so an older request for this view is
        // dropped even on a cache hit. No placeholder is set, so the view keeps its current image
        // until the blur arrives.
        requests.put(imageView, key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final int side = targetSide(imageView);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the size, which sampleSize needs before the real
                // decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(imageView.getResources(), res, options);
                options.inSampleSize = sampleSize(options, side);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), res, options);
                // A resource that cannot be decoded gives null, and nothing is delivered.
                deliver(imageView, key, bitmap == null ? null : BLUR.apply(bitmap));
            }
        });
    }

    private void load(final ImageView imageView, String path, int placeholder, String shapeName, final Shape shape) {
        if (imageView == null) {
            return;
        }
        // The shape name prefixes the key, so the same picture in two shapes is cached twice.
        final String url = ImageApi.getUrl(path);
        final String key = shapeName + ":" + url;
        // This must come before the cache check: a cache hit still has to overwrite the view's
        // earlier key, or a slower earlier load could arrive later and replace this image.
        requests.put(imageView, key);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The placeholder, or an empty view, covers the wait for the worker; an empty URL stops
        // below and leaves it there.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        } else {
            imageView.setImageDrawable(null);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Measured on the calling thread before the task is queued; before layout the size is 0
        // and MAX_SIDE is used.
        final int side = targetSide(imageView);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(url, side);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null && shape != null) {
                    bitmap = shape.apply(bitmap);
                }
                deliver(imageView, key, bitmap);
            }
        });
    }

    /**
     * Sets the picture if the view still waits for it (a failed load keeps the placeholder).
     */
    private void deliver(final ImageView imageView, final String key, final Bitmap bitmap) {
        // Null means the load failed, so the placeholder stays.
        if (bitmap == null) {
            return;
        }
        // Cached even when the view has moved on, so a later request for the same key is a hit;
        // LruCache is synchronized, so a worker may put.
        cache.put(key, bitmap);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Compared on the main thread: if the view was given another key in the meantime,
                // this bitmap is skipped.
                if (key.equals(requests.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    private Bitmap decode(String url, int side) throws IOException {
        byte[] bytes;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // A synchronous call, run on the worker thread; a non-2xx status or a missing body
            // becomes an IOException.
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            try {
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                bytes = body.bytes();
            } finally {
                // Closed in finally whether or not reading succeeded, which releases the
                // connection.
                response.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bytes are decoded twice: bounds first, then with the sample size.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = sampleSize(options, side);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, side);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int targetSide(ImageView imageView) {
        int side = Math.max(imageView.getWidth(), imageView.getHeight());
        // A view not yet laid out measures 0 by 0, hence the fallback.
        return side > 0 ? side : MAX_SIDE;
    }

    private static int sampleSize(BitmapFactory.Options options, int side) {
        int sampleSize = 1;
        // Doubles while the shorter side, halved once more, stays at least side. Example:
        // 4000x3000 with side 1080: 3000/2 = 1500 ≥ 1080 gives 2, then 3000/4 = 750 stops, so the
        // decode is 2000x1500. A failed bounds decode leaves negative sizes and yields 1.
        while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= side) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The centre width x height of source with rounded corners.
     */
    private static Bitmap round(Bitmap source, int width, int height, float radius) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the centre of source lands in the result: for 300x200 into 200x200
        // the offset is (-50, 0). These callers never ask for a result larger than source, so
        // CLAMP never stretches edges.
        matrix.setTranslate(-(source.getWidth() - width) / 2f, -(source.getHeight() - height) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // A rounded rect painted with the shader fills only its inside and leaves the corners
        // transparent; a radius of half the side makes a circle.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    /**
     * A strong blur for backgrounds: the picture shrunk to an eighth, box-blurred three times.
     */
    private static final Shape BLUR = new Shape() {
        @Override
        public Bitmap apply(Bitmap source) {
            // An eighth of each side, at least 1: 800x600 becomes 100x75, and a 5x5 picture
            // becomes 1x1.
            int width = Math.max(1, source.getWidth() / 8);
            int height = Math.max(1, source.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int pass = 0; pass < 3; pass++) {
                // Three box passes of radius 4 approximate a Gaussian; each pass reads the
                // previous pass's output.
                pixels = boxBlur(pixels, width, height, 4);
            }
            // Returned at the reduced size; nothing here scales it back up.
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
    };

    /**
     * One horizontal and one vertical pass of a box blur of the given radius.
     */
    private static int[] boxBlur(int[] in, int width, int height, int radius) {
        // Separable: rows go into tmp, then columns of tmp go into out, so no pass reads pixels it
        // has already written.
        int[] tmp = new int[in.length];
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                tmp[y * width + x] = average(in, width, height, x, y, radius, true);
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = average(tmp, width, height, x, y, radius, false);
            }
        }
        return out;
    }

    private static int average(int[] pixels, int width, int height, int x, int y, int radius, boolean horizontal) {
        int a = 0, r = 0, g = 0, b = 0, count = 0;
        for (int i = -radius; i <= radius; i++) {
            // Edge positions are clamped to repeat the border pixel, so count is always
            // 2*radius+1, which is 9 for radius 4.
            int px = horizontal ? Math.min(width - 1, Math.max(0, x + i)) : x;
            int py = horizontal ? y : Math.min(height - 1, Math.max(0, y + i));
            int color = pixels[py * width + px];
            // >>> keeps alpha unsigned; >> would sign-extend colours whose alpha is 128 or more.
            a += color >>> 24;
            r += (color >> 16) & 0xff;
            g += (color >> 8) & 0xff;
            b += color & 0xff;
            count++;
        }
        // Each channel is a truncated mean below 256, so the shifted channels cannot overlap.
        return (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
    }
}
