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

import kotlin.text.StringsKt;

/**
 * Runs one of three upload preparations chosen by kind: 0 copies a picked file into a cache temp
 * file and wraps it as a FilePart, 1 returns the image as a JPEG data URL string, and 2 copies a
 * video and returns it with a poster frame and its metadata.
 */
public final class UploadSourceWorker extends SuspendLambda implements Function2 {
    public final byte kind;
    public final Context context;
    public final Uri uri;

    public UploadSourceWorker(Context context, Uri uri, Continuation2 $completion, byte kind) {
        super(2, $completion);
        this.kind = kind;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        byte kind = this.kind;
        Object unit = kotlin.Unit.INSTANCE;
        Object coroutineScope = value;
        Continuation2 continuation = (Continuation2) p2;
        switch (kind) {
            case 0:
                // All three branches do the same thing: make a fresh instance bound to the given
                // continuation and run its body with the unit value.
                return ((UploadSourceWorker) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 1:
                return ((UploadSourceWorker) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                return ((UploadSourceWorker) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation2 create(Continuation2 $completion, Object obj) {
        switch (this.kind) {
            case 0:
                // The copy keeps this kind, so it runs the same job as the instance it came from.
                return new UploadSourceWorker(this.context, this.uri, $completion, (byte) 0);
            case 1:
                return new UploadSourceWorker(this.context, this.uri, $completion, (byte) 1);
            default:
                return new UploadSourceWorker(this.context, this.uri, $completion, (byte) 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultChecks.throwOnFailure($result);
            switch (this.kind) {
                case 0: {
                    String string;
                    ContentResolver contentResolver = this.context.getContentResolver();
                    String[] strArr = new String[1];
                    strArr[0] = "_display_name";
                    // A null cursor or an empty row leaves the name null, which is then treated as
                    // an empty name.
                    Cursor query = contentResolver.query(this.uri, strArr, null, null, null);
                    if (query == null) {
                        string = null;
                    } else {
                        try {
                            if (query.moveToFirst()) {
                                string = query.getString(0);
                            } else {
                                string = null;
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableUtils.closeFinally(query, th);
                            }
                        }
                        query.close();
                    }
                    String lowerCase2 = StringsKt.substringAfterLast(string == null ? "" : string, '.', "").toLowerCase(Locale.ROOT);
                    // Keep only letters and digits of the file's extension.
                    StringBuilder sb = new StringBuilder();
                    int lastIndex = lowerCase2.length() - 1;
                    // An empty name gives a lastIndex of -1 and skips the loop, so the builder
                    // stays empty.
                    if (0 <= lastIndex) {
                        int i = 0;
                        while (true) {
                            char charAt = lowerCase2.charAt(i);
                            if (Character.isLetterOrDigit(charAt)) {
                                sb.append(charAt);
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                    String extension = StringsKt.take(sb.toString(), 10);
                    // An extension that ends up blank becomes "bin", so the temp file and the part
                    // name always carry a suffix.
                    if (StringsKt.isBlank(extension)) {
                        extension = "bin";
                    }
                    // The temp file exists from here on, so every failure path below deletes it
                    // before rethrowing and a failed attempt leaves no file in the cache.
                    File file = File.createTempFile("why-match-", ".".concat(extension), this.context.getCacheDir());
                    InputStream openInputStream;
                    try {
                        openInputStream = contentResolver.openInputStream(this.uri);
                        if (openInputStream == null) {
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
                                byte[] bArr2 = new byte[65536];
                                long j = 0;
                                while (true) {
                                    int read = openInputStream.read(bArr2);
                                    if (read < 0) {
                                        break;
                                    }
                                    j += read;
                                    // The limit is 26214400 = 25 * 1024 * 1024 bytes. It is
                                    // checked before the write, so the chunk that crosses the
                                    // limit is never written and the catch below deletes the
                                    // partial file.
                                    if (j > 26214400) {
                                        throw new IllegalArgumentException(ServiceLocator.get().strings.text("match.fileSize"));
                                    }
                                    outputStream.write(bArr2, 0, read);
                                }
                            } catch (Throwable th2) {
                                try {
                                    throw th2;
                                } finally {
                                    CloseableUtils.closeFinally(outputStream, th2);
                                }
                            }
                            outputStream.close();
                        } catch (Throwable th22) {
                            try {
                                throw th22;
                            } finally {
                                CloseableUtils.closeFinally(openInputStream, th22);
                            }
                        }
                        openInputStream.close();
                    } catch (Exception e) {
                        file.delete();
                        throw e;
                    }
                    // The part's file name is "file." plus the cleaned extension, so the original
                    // display name is never sent.
                    FilePart part = new FilePart("file", file, "application/octet-stream", "file.".concat(extension));
                    return part;
                }
                case 1: {
                    Bitmap bitmap = Images.INSTANCE.loadFromUri(this.context, this.uri, 1600);
                    String encoded;
                    // Qualities tried are 85, 70 and 55 only. After the 55 pass quality becomes
                    // 40, which fails "quality > 40", so the result can still be over 2,000,000
                    // characters.
                    int quality = 85;
                    // Lower the JPEG quality until the data URL is small enough.
                    do {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        encoded = StringUtils.concat("data:image/jpeg;base64,", Base64.getEncoder().encodeToString(baos.toByteArray()));
                        quality -= 15;
                    } while (encoded.length() > 2000000 && quality > 40);
                    // The bitmap is recycled only after the last compress and must not be touched
                    // after this.
                    bitmap.recycle();
                    return encoded;
                }
                default: {
                    Context context2 = this.context;
                    ContentResolver contentResolver2 = context2.getContentResolver();
                    String[] strArr2 = new String[1];
                    strArr2[0] = "_size";
                    Cursor cursor = contentResolver2.query(this.uri, strArr2, null, null, null);
                    // -1 marks an unknown size. It stays -1 when the cursor is null, has no row,
                    // or the column is null.
                    long j2 = -1;
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                if (!cursor.isNull(0)) {
                                    j2 = cursor.getLong(0);
                                }
                            }
                        } catch (Throwable th3) {
                            try {
                                throw th3;
                            } finally {
                                CloseableUtils.closeFinally(cursor, th3);
                            }
                        }
                        cursor.close();
                    }
                    // A random UUID in the name keeps concurrent uploads from writing to the same
                    // cache file.
                    File videoFile = new File(context2.getCacheDir(), "up-" + UUID.randomUUID() + ".video");
                    InputStream openInputStream2 = this.context.getContentResolver().openInputStream(this.uri);
                    if (openInputStream2 == null) {
                        // A null stream returns null before any output stream is opened, so no
                        // video file is written.
                        return null;
                    }
                    try {
                        OutputStream fileOutputStream = new FileOutputStream(videoFile);
                        try {
                            CommonUtils.copyTo(openInputStream2, fileOutputStream);
                        } catch (Throwable th8) {
                            try {
                                throw th8;
                            } finally {
                                CloseableUtils.closeFinally(fileOutputStream, th8);
                            }
                        }
                        fileOutputStream.close();
                    } catch (Throwable th9) {
                        // A failed copy leaves no partial video in the cache.
                        videoFile.delete();
                        try {
                            throw th9;
                        } finally {
                            CloseableUtils.closeFinally(openInputStream2, th9);
                        }
                    }
                    openInputStream2.close();
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    VideoUpload result;
                    try {
                        try {
                            mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
                            // Key 9 is the duration in milliseconds. A missing or unparsable value
                            // counts as 0.
                            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                            Long durationMs;
                            long durationValue;
                            if (extractMetadata != null && (durationMs = StringsKt.toLongOrNull(extractMetadata)) != null) {
                                durationValue = durationMs;
                            } else {
                                durationValue = 0L;
                            }
                            double d1 = durationValue / 1000.0;
                            // This is a third of the duration in microseconds, capped at one
                            // second. For example, 1200 ms gives 400,000 µs and 9000 ms gives
                            // 1,000,000 µs. A duration of 0 takes the frame at 0. Option 2 picks
                            // the closest sync frame.
                            long frameTime = (long) (1E06 * d1 / 3.0);
                            Bitmap frame = mediaMetadataRetriever.getFrameAtTime(Math.min(1000000L, frameTime), 2);
                            File file2;
                            if (frame != null) {
                                int max = Math.max(frame.getWidth(), frame.getHeight());
                                Bitmap createScaledBitmap;
                                // The longest side is scaled to 720 and the aspect ratio is kept,
                                // so 1920x1080 becomes 720x405.
                                if (max > 720) {
                                    createScaledBitmap = Bitmap.createScaledBitmap(frame, (frame.getWidth() * 720) / max, (frame.getHeight() * 720) / max, true);
                                } else {
                                    createScaledBitmap = frame;
                                }
                                file2 = new File(context2.getCacheDir(), "poster-" + UUID.randomUUID() + ".jpg");
                                OutputStream fileOutputStream2 = new FileOutputStream(file2);
                                try {
                                    createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream2);
                                } catch (Throwable th4) {
                                    try {
                                        throw th4;
                                    } finally {
                                        CloseableUtils.closeFinally(fileOutputStream2, th4);
                                    }
                                }
                                fileOutputStream2.close();
                            } else {
                                file2 = null;
                            }
                            // Keys 18 and 19 are the video width and height. Missing or unparsable
                            // values count as 0.
                            String extractWidth = mediaMetadataRetriever.extractMetadata(18);
                            Integer widthValue;
                            int width;
                            if (extractWidth != null && (widthValue = StringsKt.toIntOrNull(extractWidth)) != null) {
                                width = widthValue;
                            } else {
                                width = 0;
                            }
                            int height = 0;
                            String extractHeight = mediaMetadataRetriever.extractMetadata(19);
                            if (extractHeight != null) {
                                Integer heightValue = StringsKt.toIntOrNull(extractHeight);
                                if (heightValue != null) {
                                    height = heightValue;
                                }
                            }
                            // The provider's reported size is used when positive; otherwise the
                            // length of the copied file is used.
                            long length = j2 <= 0 ? videoFile.length() : j2;
                            // The last value is the shorter side, for example 1080 for 1920x1080,
                            // and it is 0 if either dimension is unknown.
                            result = new VideoUpload(videoFile, file2, d1, length, Math.min(width, height));
                        } catch (Exception e) {
                            // Without readable metadata the video is sent without poster and duration.
                            result = new VideoUpload(videoFile, null, 0.0, videoFile.length(), 0);
                        }
                    } finally {
                        // The retriever is released on both the success and the fallback path.
                        mediaMetadataRetriever.release();
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged, without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
