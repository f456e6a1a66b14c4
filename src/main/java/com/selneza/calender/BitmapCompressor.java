/*
 * Compresses a decoded bitmap from Glide into a byte resource, using the stored format and
 * quality. Glide hands transcode a bitmap resource. The bitmap is written into an in-memory
 * stream, the source resource is recycled, and the bytes come back as a new resource.
 */
package com.selneza.calender;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public final class BitmapCompressor implements ResourceTranscoder {

    public final int quality;

    public final Object format;

    public BitmapCompressor(int quality, Serializable format) {
        this.quality = quality;
        this.format = format;
    }

    public BitmapCompressor(Object format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    public BitmapCompressor() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream outWriter = new ByteArrayOutputStream();

        Bitmap bitmap = (Bitmap) resource.get();
        // format must be a Bitmap.CompressFormat whichever constructor set it, or this cast throws
        // ClassCastException.
        bitmap.compress((Bitmap.CompressFormat) format, quality, outWriter);

        // The bitmap's pixels are already copied into the stream, so the source resource can be
        // released here; using it later would be invalid.
        resource.recycle();

        return new BytesResource(outWriter.toByteArray());
    }

}
