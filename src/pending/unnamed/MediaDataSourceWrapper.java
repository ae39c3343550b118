/*
 * Extends BaseDataSource and stores the supplied MediaDataSource unchanged in a final field.
 */
package unnamed;

import android.media.MediaDataSource;

public final class MediaDataSourceWrapper extends BaseDataSource {
    public final MediaDataSource dataSource;

    public MediaDataSourceWrapper(MediaDataSource mediaDataSource) {
        this.dataSource = mediaDataSource;
    }
}
