/*
 * Lazy provider selected by mode: 0 returns the app's HTTP client, and any other value builds an
 * ImageDiskCache rooted at an images directory resolved against the app cache directory.
 */
package unnamed;

import com.whyoke.WhyApp;

import java.io.File;

import kotlin.text.StringsKt;

public final class ImageCacheFactory implements Function0 {

    public final byte mode;
    public final WhyApp app;

    public ImageCacheFactory(WhyApp whyApp, byte mode) {
        this.mode = mode;
        this.app = whyApp;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        WhyApp whyApp = this.app;
        switch (b) {
            case 0:
                WhyApp whyApp2 = WhyApp.instance;
                return whyApp.getApi().httpClient;
            default:
                WhyApp whyApp3 = WhyApp.instance;
                StorageSystem scheduler = StorageSystems.DEFAULT;
                File cacheDir = whyApp.getCacheDir();
                cacheDir.getClass();
                File file = new File("images");
                String path = file.getPath();
                path.getClass();
                char c = File.separatorChar;
                // length of the path's root part; 0 means the path is relative
                int i = 0;
                // Root-length rules: a single leading separator gives 1, a doubled one skips two
                // more segments as in //host/share/, a separator after a colon stops just past it,
                // and a bare trailing colon counts the whole path.
                int sepIndex = StringsKt.indexOf(path, c, 0, false);
                if (sepIndex == 0) {
                    if (path.length() <= 1 || path.charAt(1) != c) {
                        i = 1;
                    } else {
                        int nextIndex = StringsKt.indexOf(path, c, 2, false);
                        if (nextIndex >= 0) {
                            int lastIndex = StringsKt.indexOf(path, c, nextIndex + 1, false);
                            i = lastIndex >= 0 ? lastIndex + 1 : path.length();
                        } else {
                            i = 1;
                        }
                    }
                } else if (sepIndex <= 0 || path.charAt(sepIndex - 1) != ':') {
                    if (sepIndex == -1 && StringChecks.endsWith(path, ':')) {
                        i = path.length();
                    }
                } else {
                    i = sepIndex + 1;
                }
                // For the relative path images the root length stays 0, so it is joined to the
                // cache directory, for example /cache becomes /cache/images; a non-zero root
                // leaves the path as given.
                if (i <= 0) {
                    String file2 = cacheDir.toString();
                    file2.getClass();
                    // A separator is inserted only when the cache path is non-empty and does not
                    // already end with one, which avoids doubled separators.
                    if (file2.length() != 0 && !StringChecks.endsWith(file2, c)) {
                        file = new File(new StringBuilder(file2).append(c).append(file).toString());
                    } else {
                        file = new File(new StringBuilder(file2).append(file).toString());
                    }
                }
                String str = StoragePath.SEPARATOR;
                // The cache gets the default storage system and a fixed long value, both passed
                // through unchanged.
                return new ImageDiskCache(157286400L, scheduler, PathFactory.fromFile(file));
        }
    }
}
