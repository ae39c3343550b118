/*
 * Prepares a picked content Uri for upload inside a coroutine, with the kind byte fixed at
 * construction choosing the work. invoke builds a fresh instance through create, which keeps
 * context, uri and kind, then runs its invokeSuspend with Unit. invokeSuspend first checks the
 * resumed result for a failure, then runs one branch and returns its value: a FilePart, a data URL
 * string, a VideoUpload, or null when the video stream cannot be opened. Every file it writes goes
 * in the app cache directory, and any throwable leaves unchecked through rethrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.text.StringsKt;

/**
 * Runs one of three upload preparations chosen by kind: 0 copies a picked file into a cache temp
 * file and wraps it as a FilePart, 1 returns the image as a JPEG data URL displayName, and 2 copies a
 * video and returns it with a poster frame and its metadata.
 */
public final class UploadSourceWorker extends SuspendLambda implements Function2 {
    /**
     * Chooses the branch in invoke, create and invokeSuspend; any value other than 0 or 1 runs the
     * video branch.
     */
    public final byte kind;
    public final Context context;
    public final Uri uri;

    public UploadSourceWorker(Context context, Uri uri, Continuation2 completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.context = context;
        this.uri = uri;
    }

    /**
     * All three cases do the same thing: make a copy bound to the given continuation and run it
     * with Unit as the resumed result.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        Object unit = kotlin.Unit.INSTANCE;
        Continuation2 continuation = (Continuation2) completion;
        switch (this.kind) {
            case 0:
                return ((UploadSourceWorker) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 1:
                return ((UploadSourceWorker) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                return ((UploadSourceWorker) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation2 create(Continuation2 completion, Object obj) {
        switch (this.kind) {
            case 0:
                return new UploadSourceWorker(this.context, this.uri, completion, (byte) 0);
            case 1:
                return new UploadSourceWorker(this.context, this.uri, completion, (byte) 1);
            default:
                return new UploadSourceWorker(this.context, this.uri, completion, (byte) 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultChecks.throwOnFailure(result);
            switch (this.kind) {
                case 0: {
                    String displayName;
                    ContentResolver contentResolver = this.context.getContentResolver();
                    String[] projection = new String[1];
                    // Only the display name is asked for, because it supplies the temp file's
                    // extension.
                    projection[0] = "_display_name";
                    Cursor cursor = contentResolver.query(this.uri, projection, null, null, null);
                    // A null cursor or an empty result leaves the name null, which later turns
                    // into the "bin" extension.
                    if (cursor == null) {
                        displayName = null;
                    } else {
                        try {
                            if (cursor.moveToFirst()) {
                                displayName = cursor.getString(0);
                            } else {
                                displayName = null;
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(cursor, error);
                            }
                        }
                        cursor.close();
                    }
                    // Takes the text after the last dot in lowercase, or an empty string when
                    // there is no name or no dot; for example "Photo.JPG" gives "jpg".
                    String suffix = StringsKt.substringAfterLast(displayName == null ? "" : displayName, '.', "").toLowerCase(Locale.ROOT);
                    // Keep only letters and digits of the file's extension.
                    StringBuilder sb = new StringBuilder();
                    // For an empty suffix lastIndex is -1 and the loop is skipped; otherwise it
                    // visits indexes 0 through lastIndex.
                    int lastIndex = suffix.length() - 1;
                    if (0 <= lastIndex) {
                        int i = 0;
                        while (true) {
                            char c = suffix.charAt(i);
                            if (Character.isLetterOrDigit(c)) {
                                sb.append(c);
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                    // At most 10 characters are kept; for example "tar-gz" becomes "targz", and a
                    // suffix made only of symbols becomes empty and is replaced by "bin".
                    String extension = StringsKt.take(sb.toString(), 10);
                    if (StringsKt.isBlank(extension)) {
                        extension = "bin";
                    }
                    // createTempFile puts a unique part between the prefix and the suffix, so two
                    // picks with the same extension never share a file.
                    File file = File.createTempFile("why-match-", ".".concat(extension), this.context.getCacheDir());
                    InputStream input;
                    try {
                        input = contentResolver.openInputStream(this.uri);
                        // A null stream is reported with the localized general error text, and the
                        // catch below deletes the empty temp file before the exception leaves.
                        if (input == null) {
                            throw new IllegalStateException(ServiceLocator.get().strings.text("app.error"));
                        }
                    } catch (Exception e) {
                        file.delete();
                        throw e;
                    }
                    try {
                        try {
                            OutputStream outputStream = new FileOutputStream(file);
                            try {
                                // Copies in 64 KiB chunks, counting bytes as they arrive.
                                byte[] buffer = new byte[65536];
                                long total = 0;
                                while (true) {
                                    int read = input.read(buffer);
                                    if (read < 0) {
                                        break;
                                    }
                                    total += read;
                                    // 26214400 bytes is 25 MiB; the check runs before each write,
                                    // so a source of exactly 25 MiB passes and one more byte
                                    // aborts with the localized size message.
                                    if (total > 26214400) {
                                        throw new IllegalArgumentException(ServiceLocator.get().strings.text("match.fileSize"));
                                    }
                                    outputStream.write(buffer, 0, read);
                                }
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } finally {
                                    CloseableKt.closeFinally(outputStream, error);
                                }
                            }
                            outputStream.close();
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(input, error);
                            }
                        }
                        input.close();
                    } catch (Exception e) {
                        file.delete();
                        throw e;
                    }
                    // The upload name is "file." plus the cleaned extension, so the picked display
                    // name itself is not sent, and the content type is always generic.
                    return new FilePart("file", file, "application/octet-stream", "file.".concat(extension));
                }
                case 1: {
                    Bitmap bitmap = Images.INSTANCE.loadFromUri(this.context, this.uri, 1600);
                    String encoded;
                    int quality = 85;
                    // Lower the JPEG quality until the data URL is small enough.
                    do {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        encoded = StringUtils.concat("data:image/jpeg;base64,", Base64.getEncoder().encodeToString(baos.toByteArray()));
                        // At most three passes run, at quality 85, 70 and 55: after the 55 pass
                        // quality is 40, the loop stops, and that last encoding is returned even
                        // if it is still longer than 2,000,000 characters.
                        quality -= 15;
                    } while (encoded.length() > 2000000 && quality > 40);
                    // Recycled only after the final compress, since every pass reads the bitmap.
                    bitmap.recycle();
                    return encoded;
                }
                default: {
                    ContentResolver resolver = this.context.getContentResolver();
                    String[] projection = new String[1];
                    projection[0] = "_size";
                    Cursor cursor = resolver.query(this.uri, projection, null, null, null);
                    // Stays -1 when there is no cursor, no row or a null column; this value is
                    // used later only when it is above 0.
                    long reportedSize = -1;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                if (!cursor.isNull(0)) {
                                    reportedSize = cursor.getLong(0);
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(cursor, error);
                            }
                        }
                        cursor.close();
                    }
                    // A random UUID in the name lets uploads run side by side without sharing a
                    // cache file.
                    File videoFile = new File(this.context.getCacheDir(), "up-" + UUID.randomUUID() + ".video");
                    InputStream input = this.context.getContentResolver().openInputStream(this.uri);
                    // Unlike the file branch, a null stream here returns null instead of throwing,
                    // and no file exists yet to delete because nothing has opened it for writing.
                    if (input == null) {
                        return null;
                    }
                    try {
                        OutputStream fileOutputStream = new FileOutputStream(videoFile);
                        try {
                            // Copies the whole stream with no size limit, using Kotlin's default
                            // buffer size.
                            ByteStreamsKt.copyTo(input, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(fileOutputStream, error);
                            }
                        }
                        fileOutputStream.close();
                    } catch (Throwable error) {
                        // A failed copy leaves no partial video in the cache.
                        videoFile.delete();
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(input, error);
                        }
                    }
                    input.close();
                    // Metadata and the poster frame are read from the cached copy, not from the
                    // Uri.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    VideoUpload upload;
                    try {
                        try {
                            retriever.setDataSource(videoFile.getAbsolutePath());
                            // The duration is in milliseconds. A missing or unparsable value counts
                            // as 0.
                            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            Long durationMs;
                            long durationValue;
                            if (durationText != null && (durationMs = StringsKt.toLongOrNull(durationText)) != null) {
                                durationValue = durationMs;
                            } else {
                                durationValue = 0L;
                            }
                            // For example 1200 ms gives 1.2 seconds, the value stored as the
                            // duration.
                            double durationSeconds = durationValue / 1000.0;
                            // This is a third of the duration in microseconds, capped at one
                            // second. For example, 1200 ms gives 400,000 µs and 9000 ms gives
                            // 1,000,000 µs. A duration of 0 takes the frame at 0.
                            long frameTime = (long) (1E06 * durationSeconds / 3.0);
                            // OPTION_CLOSEST_SYNC returns the sync frame nearest that time, which
                            // can lie before or after it.
                            Bitmap frame = retriever.getFrameAtTime(Math.min(1000000L, frameTime), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            File poster;
                            if (frame != null) {
                                // Scales so the longer side becomes 720 pixels with the aspect
                                // kept, for example 1920 by 1080 becomes 720 by 405; frames no
                                // larger than 720 are used as they are.
                                int max = Math.max(frame.getWidth(), frame.getHeight());
                                Bitmap scaled;
                                if (max > 720) {
                                    scaled = Bitmap.createScaledBitmap(frame, (frame.getWidth() * 720) / max, (frame.getHeight() * 720) / max, true);
                                } else {
                                    scaled = frame;
                                }
                                // The poster is a quality 80 JPEG in the cache with a random name;
                                // a null frame leaves poster null and nothing is written.
                                poster = new File(this.context.getCacheDir(), "poster-" + UUID.randomUUID() + ".jpg");
                                OutputStream posterStream = new FileOutputStream(poster);
                                try {
                                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, posterStream);
                                } catch (Throwable error) {
                                    try {
                                        throw error;
                                    } finally {
                                        CloseableKt.closeFinally(posterStream, error);
                                    }
                                }
                                posterStream.close();
                            } else {
                                poster = null;
                            }
                            // Missing or unparsable width and height count as 0.
                            String extractWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            Integer widthValue;
                            int width;
                            if (extractWidth != null && (widthValue = StringsKt.toIntOrNull(extractWidth)) != null) {
                                width = widthValue;
                            } else {
                                width = 0;
                            }
                            int height = 0;
                            String extractHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            if (extractHeight != null) {
                                Integer heightValue = StringsKt.toIntOrNull(extractHeight);
                                if (heightValue != null) {
                                    height = heightValue;
                                }
                            }
                            // A reported size of 0 or less, including the -1 default, falls back
                            // to the cached file's length.
                            long length = reportedSize <= 0 ? videoFile.length() : reportedSize;
                            // The last argument is the shorter side, for example 1920 by 1080
                            // gives 1080; a missing width or height makes it 0.
                            upload = new VideoUpload(videoFile, poster, durationSeconds, length, Math.min(width, height));
                        } catch (Exception e) {
                            // Without readable metadata the video is sent without poster and duration.
                            upload = new VideoUpload(videoFile, null, 0.0, videoFile.length(), 0);
                        }
                    } finally {
                        // Runs on every path, including after the fallback upload was built.
                        retriever.release();
                    }
                    return upload;
                }
            }
        } catch (Throwable thrown) {
            // Throws the original throwable, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the caller receives the original
        // throwable with its own type.
        throw (T) thrown;
    }
}
