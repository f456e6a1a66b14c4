package com.selneza.calender;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public final class BitmapCompressor implements Transcoder {

    public final int quality;

    public final Object format;

    public BitmapCompressor(int quality, Serializable format) {
        this.quality = quality;
        this.format = format;
    }

    /**
     * This has the same fields as the other constructor with the parameters swapped. format must
     * be a Bitmap.CompressFormat, or transform fails on the cast.
     */
    public BitmapCompressor(Object format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    public BitmapCompressor() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public ResourceHandle transform(ResourceHandle resource, TranscodeOptions options) {
        ByteArrayOutputStream outWriter = new ByteArrayOutputStream();

        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress((Bitmap.CompressFormat) format, quality, outWriter);

        // The input resource is recycled after compressing, so the caller must not use it again.
        resource.recycle();

        return new ByteArrayResource(outWriter.toByteArray());
    }

}
