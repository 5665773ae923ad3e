/*
 * Describes one serializable offer and picks which of its URLs to use. A URL's host is rewritten
 * through WallpaperFeed only when that feed's settings allow it for this unit id. isDue decides
 * from the first-run time and the offer's lifetime in hours whether the offer has expired.
 */
package app.model;

import java.io.Serializable;

import app.wallpaper.store.AppState;
import app.remote.WallpaperFeed;
import app.notification.FirstRunClock;
import app.notification.WallpaperFileCache;

public class Offer implements Serializable {
    public long offerId = -1;
    public long unitId;
    public String url;
    public String rawUrl;
    public String overrideUrl;
    public boolean trackingFlag;
    public int ttlHours;
    public boolean enabledFlag;
    public boolean preloadFlag;

    public boolean cached = false;

    /**
     * Order matters: a URL already in the file cache wins, first as given and then with its host
     * replaced; only after that do the feed settings choose between the two.
     */
    public String resolveUrl(){
        if(cached)
            return rawUrl;
        if(WallpaperFileCache.getInstance().isCached(this.rawUrl))
            return this.rawUrl;

        String replacedUrl = WallpaperFeed.getInstance().replaceHost(this.rawUrl);
        if(WallpaperFileCache.getInstance().isCached(replacedUrl))
            return replacedUrl;

        WallpaperFeed.Settings config = WallpaperFeed.getInstance().config;
        // The replaced URL is used only when the feed is enabled and excludedIds contains this
        // unitId; otherwise rawUrl is returned.
        boolean allowTransform = config.enabled && config.excludedIds.contains(this.unitId);
        return allowTransform ? replacedUrl : this.rawUrl;
    }

    public String resolveOverrideUrl() {
        String sourceUrl;
        // An empty overrideUrl falls back to url; host replacement here depends on the verbose
        // flag rather than on enabled.
        if (!AppState.isEmpty(this.overrideUrl)) {
            sourceUrl = this.overrideUrl;
        } else {
            sourceUrl = this.url;
        }

        WallpaperFeed.Settings config = WallpaperFeed.getInstance().config;
        if (config.verbose && config.excludedIds.contains(unitId)) {
            return WallpaperFeed.getInstance().replaceHost(sourceUrl);
        }
        return sourceUrl;
    }

    public String resolveFallbackUrl() {
        WallpaperFeed.Settings config = WallpaperFeed.getInstance().config;
        if (config.preload && config.excludedIds.contains(unitId)) {
            return WallpaperFeed.getInstance().replaceHost(url);
        }
        return url;
    }

    public boolean isDue() {
        // Offers listed in topIds never become due.
        boolean isInTopIds = WallpaperFeed.getInstance().topIds.contains(offerId);
        if (isInTopIds) {
            return false;
        }
        long firstRunTime = FirstRunClock.getFirstRunTime();
        // Math.abs makes a clock set before the first run still count as elapsed time.
        long elapsedTime = Math.abs(System.currentTimeMillis() - firstRunTime);
        // Multiplying by a long keeps large values from overflowing int: 24 hours gives 86,400,000
        // ms, and 1000 hours gives 3,600,000,000 ms, which is beyond the int range.
        long ttlMillis = ttlHours * 3600000L;

        return elapsedTime > ttlMillis;
    }

    @Override
    public String toString() {
        return "";
    }
}
