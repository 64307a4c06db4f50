// Stand-in for android-gif-drawable's GifDrawable: decodes the GIF in Java and plays it with a main-looper Handler (the library's native decoder can't run here).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Animated GIF drawable: starts playing when made, counts loops and reports each completed loop to its listeners. */
public class GifDrawable extends Drawable implements Animatable {
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = this::advance;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int width;
    private int height;
    private int loopCount = 1;
    private int currentLoop;
    private int frameIndex;
    private boolean running;

    public GifDrawable(Resources res, int id) throws IOException {
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            decode(out.toByteArray());
        }
        start();
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** 0 plays endlessly, n stops after n loops. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    /** Rewinds to the first frame, clears the loop counter and plays again. */
    public void reset() {
        handler.removeCallbacks(nextFrame);
        frameIndex = 0;
        currentLoop = 0;
        running = true;
        invalidateSelf();
        handler.postDelayed(nextFrame, delays.get(0));
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(nextFrame, delays.get(frameIndex));
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void advance() {
        if (frameIndex < frames.size() - 1) {
            frameIndex++;
        } else {
            int completed = loopCount == 0 ? 0 : currentLoop;
            currentLoop++;
            if (loopCount != 0 && currentLoop >= loopCount) {
                running = false;
            } else {
                frameIndex = 0;
            }
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(completed);
            }
        }
        invalidateSelf();
        if (running) {
            handler.removeCallbacks(nextFrame);
            handler.postDelayed(nextFrame, delays.get(frameIndex));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frames.get(frameIndex), null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private void decode(byte[] bytes) throws IOException {
        if (bytes.length < 13 || !new String(bytes, 0, 3, StandardCharsets.US_ASCII).equals("GIF")) {
            throw new IOException("not a GIF");
        }
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        try {
            in.position(6);
            width = in.getShort() & 0xffff;
            height = in.getShort() & 0xffff;
            int flags = in.get() & 0xff;
            in.position(in.position() + 2);
            int[] globalColors = (flags & 0x80) != 0 ? readColors(in, 2 << (flags & 7)) : null;
            int[] canvas = new int[width * height];
            int delay = 0;
            int transparent = -1;
            int disposal = 0;
            for (int block; (block = in.get() & 0xff) != 0x3B; ) {
                if (block == 0x21) {
                    int label = in.get() & 0xff;
                    byte[] data = readSubBlocks(in);
                    if (label == 0xF9 && data.length >= 4) {
                        disposal = (data[0] >> 2) & 7;
                        delay = ((data[1] & 0xff) | (data[2] & 0xff) << 8) * 10;
                        transparent = (data[0] & 1) != 0 ? data[3] & 0xff : -1;
                    } else if (label == 0xFF && data.length >= 14 && data[11] == 1
                            && new String(data, 0, 11, StandardCharsets.US_ASCII).equals("NETSCAPE2.0")) {
                        loopCount = (data[12] & 0xff) | (data[13] & 0xff) << 8;
                    }
                } else if (block == 0x2C) {
                    int x = in.getShort() & 0xffff;
                    int y = in.getShort() & 0xffff;
                    int w = in.getShort() & 0xffff;
                    int h = in.getShort() & 0xffff;
                    int imageFlags = in.get() & 0xff;
                    int[] colors = (imageFlags & 0x80) != 0 ? readColors(in, 2 << (imageFlags & 7)) : globalColors;
                    int minCodeSize = in.get() & 0xff;
                    int[] indexes = lzw(readSubBlocks(in), minCodeSize, w * h);
                    int[] rows = rowOrder(h, (imageFlags & 0x40) != 0);
                    for (int r = 0; r < h; r++) {
                        for (int c = 0; c < w; c++) {
                            int index = indexes[r * w + c];
                            int px = x + c;
                            int py = y + rows[r];
                            if (index != transparent && colors != null && index < colors.length && px < width && py < height) {
                                canvas[py * width + px] = colors[index];
                            }
                        }
                    }
                    frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
                    delays.add(delay < 20 ? 100 : delay);
                    // Only disposal method 2 is applied, clearing the frame's area to transparent;
                    // disposal method 3 (restore to previous) is ignored in this stub, so that
                    // frame stays on the canvas, unlike android-gif-drawable, which restores what
                    // the canvas held before the frame.
                    if (disposal == 2) {
                        for (int py = y; py < Math.min(y + h, height); py++) {
                            for (int px = x; px < Math.min(x + w, width); px++) {
                                canvas[py * width + px] = 0;
                            }
                        }
                    }
                    delay = 0;
                    transparent = -1;
                    disposal = 0;
                } else {
                    throw new IOException("bad GIF block " + block);
                }
            }
        } catch (BufferUnderflowException e) {
            if (frames.isEmpty()) {
                throw new IOException("truncated GIF", e);
            }
        }
        if (frames.isEmpty()) {
            throw new IOException("GIF without frames");
        }
    }

    private static int[] readColors(ByteBuffer in, int count) {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = 0xff000000 | (in.get() & 0xff) << 16 | (in.get() & 0xff) << 8 | (in.get() & 0xff);
        }
        return colors;
    }

    private static byte[] readSubBlocks(ByteBuffer in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int size; (size = in.get() & 0xff) != 0; ) {
            byte[] chunk = new byte[size];
            in.get(chunk);
            out.write(chunk, 0, size);
        }
        return out.toByteArray();
    }

    private static int[] rowOrder(int h, boolean interlaced) {
        int[] rows = new int[h];
        int k = 0;
        int[][] passes = interlaced ? new int[][]{{0, 8}, {4, 8}, {2, 4}, {1, 2}} : new int[][]{{0, 1}};
        for (int[] pass : passes) {
            for (int row = pass[0]; row < h; row += pass[1]) {
                rows[k++] = row;
            }
        }
        return rows;
    }

    /** GIF's variable-length LZW: returns count colour indexes (missing ones stay 0). */
    private static int[] lzw(byte[] data, int minCodeSize, int count) {
        int[] out = new int[count];
        int clear = 1 << minCodeSize;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int available = clear + 2;
        int old = -1;
        int first = 0;
        int bits = 0;
        int datum = 0;
        int pos = 0;
        int n = 0;
        while (n < count) {
            while (bits < codeSize) {
                if (pos >= data.length) {
                    return out;
                }
                datum |= (data[pos++] & 0xff) << bits;
                bits += 8;
            }
            int code = datum & ((1 << codeSize) - 1);
            datum >>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                available = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            if (old == -1) {
                out[n++] = suffix[code] & 0xff;
                old = code;
                first = suffix[code] & 0xff;
                continue;
            }
            int inCode = code;
            int top = 0;
            if (code >= available) {
                stack[top++] = (byte) first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            if (available < 4096) {
                prefix[available] = (short) old;
                suffix[available] = (byte) first;
                available++;
                if ((available & ((1 << codeSize) - 1)) == 0 && available < 4096) {
                    codeSize++;
                }
            }
            old = inCode;
            while (top > 0 && n < count) {
                out[n++] = stack[--top] & 0xff;
            }
        }
        return out;
    }
}
