/*
 * Image record taken from the cache and checked on construction. It rejects an empty id or empty
 * data, and it sorts longer data into SVG, PNG or JPEG, throwing for any other leading bytes.
 */
package app.image.loader;

public final class CachedImage {
    public final boolean isTransparent;
    public final String id;
    public final byte[] data;
    public final long timestamp;
    public final boolean hasKnownFormat;

    public CachedImage(boolean isTransparent, String id, byte[] data, long timestamp) {
        this.isTransparent = isTransparent;
        this.id = id;
        this.data = data;
        this.timestamp = timestamp;

        // Starts false, so data of 1 to 7 bytes skips the format check below and keeps
        // hasKnownFormat false.
        boolean isBitmap = false;
        if (!(id.length() > 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (data.length == 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // SVG data is left as false; PNG and JPEG data set it to true.
        if (data.length >= 8) {
            if (!ImageFileCodec.startsWith(data, ImageFileCodec.SVG_TAG)
                    && !ImageFileCodec.startsWith(data, ImageFileCodec.XML_DECLARATION)) {
                if (!ImageFileCodec.startsWith(data, ImageFileCodec.PNG_SIGNATURE)
                        && !ImageFileCodec.startsWith(data, ImageFileCodec.JPEG_SIGNATURE)) {
                    // The id becomes the exception message. For example, 8 or more bytes that
                    // begin with neither SVG text nor a bitmap signature end up here.
                    throw new IllegalArgumentException(id);
                }
                isBitmap = true;
            }
        }
        hasKnownFormat = isBitmap;
    }
}
