/*
 * Scores a MediaCodecInfo by how closely the size it supports for the stored MIME type matches the
 * requested width and height. The closest supported size comes from CodecUtils. The score is 0 for
 * an exact match, the pixel-area gap in approximate mode, and Integer.MAX_VALUE when nothing fits.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.util.Size;

public final class CodecSizeScorer implements CodecScorer {
    public final int width;
    public final int height;
    public final String mimeType;
    public final boolean approximateMatch;

    public CodecSizeScorer(int width, int height, String mimeType, boolean approximateMatch) {
        super();
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.approximateMatch = approximateMatch;
    }

    @Override
    public final int sizeDistance(MediaCodecInfo codecInfo) {
        Size closestSupportedSize = CodecUtils.closestSupportedSize(codecInfo, mimeType, width, height);
        // No supported size for this MIME type gets the largest possible distance.
        if (closestSupportedSize == null) {
            return Integer.MAX_VALUE;
        } else if (approximateMatch) {
            // Approximate mode compares areas only: asking for 1280x720 (921600) when 1920x1080
            // (2073600) is closest gives 1152000.
            return Math.abs(width * height - closestSupportedSize.getWidth() * closestSupportedSize.getHeight());
        } else {
            // Exact mode accepts only identical width and height; anything else counts as
            // unusable.
            return closestSupportedSize.getWidth() == width && closestSupportedSize.getHeight() == height ? 0 : Integer.MAX_VALUE;
        }
    }
}
