/*
 * Describes one media stream entry: source URLs, format, download state and build order. It builds
 * local file names for its segment and its init segment. Items sort by url.
 */
package app.media.model;

import android.net.Uri;
import android.text.TextUtils;

import app.media.util.NameSanitizer;

public class MediaItem implements Comparable {
    public String title;
    public String url;
    public String thumbUrl;
    public int bitrate;
    public String mimeType;
    public boolean isLive;

    public String contentType;
    public String initSegmentUrl;

    public String localPath;
    public long sizeBytes;
    public boolean downloaded;
    public float progress;

    public int buildOrder;
    public boolean enabled;

    @Override
    public int compareTo(Object another) {
        MediaItem other = (MediaItem) another;
        // Orders by the url string only, so a null url on either side throws NullPointerException.
        return this.url.compareTo(other.url);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String buildFileName() {
        String segmentName = "";
        if (!TextUtils.isEmpty(url)) {
            String lastSeg = Uri.parse(url).getLastPathSegment();
            if (!TextUtils.isEmpty(lastSeg)) {
                segmentName = NameSanitizer.sanitize(lastSeg.toLowerCase());
            }
        }
        // buildOrder is prefixed to the name: order 3 with a url ending "Seg.TS" gives "3"
        // followed by the sanitized "seg.ts". With no url or last segment, the name is just "3".
        return buildOrder + segmentName;
    }

    public String buildInitFileName() {
        String segmentName = "";
        if (!TextUtils.isEmpty(initSegmentUrl)) {
            String lastSeg = Uri.parse(initSegmentUrl).getLastPathSegment();
            if (!TextUtils.isEmpty(lastSeg)) {
                segmentName = NameSanitizer.sanitize(lastSeg.toLowerCase());
            }
        }
        // Uses the same scheme with an "init_seg_" prefix, so init names never match the plain
        // segment names, which begin with the order number.
        return "init_seg_" + buildOrder + segmentName;
    }
}
