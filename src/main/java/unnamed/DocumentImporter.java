/*
 * Holds four separate coroutine bodies in one suspend-lambda class, and the label byte chooses
 * which one runs. Label 0 swaps the job kept in a shared atomic reference for a newly launched
 * one. Label 1 runs a blocking call tied to the current job. Label 2 copies up to three content
 * URIs into cache files, and any other label performs a pending navigation. invoke builds a fresh
 * instance through create and then runs invokeSuspend on it. Any throwable from a body leaves
 * invokeSuspend unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A two-argument suspend lambda: invoke receives the coroutine scope and the completion, matching
 * the arity 2 passed to super.
 */
public final class DocumentImporter extends SuspendLambda implements Function2 {
    /**
     * Chooses the body run by invoke, create and invokeSuspend; 0, 1 and 2 have their own
     * branches, and every other value falls to the navigation branch.
     */
    public final byte label;
    /**
     * Per-label input: a JobHolder for 0, a BlockingAction for 1, the Context for 2 and a
     * NavigationController otherwise; create casts it back to that type.
     */
    public final Object captured;
    /**
     * Holds the CoroutineScope given to create for labels 0, 1 and 3, but the URI list for label
     * 2, which is why create carries the list forward in that case.
     */
    public Object receiver;

    /**
     * Used for labels 0, 1 and 3; receiver stays unset until create fills it with the scope.
     */
    public DocumentImporter(Object captured, Continuation2 completion, byte label) {
        super(2, completion);
        this.label = label;
        this.captured = captured;
    }

    /**
     * Fixes the label at 2 and keeps the URI list in receiver, so the import branch reads its
     * input from there and never stores the scope.
     */
    public DocumentImporter(List uris, Context context, Continuation2 completion) {
        super(2, completion);
        this.label = 2;
        this.receiver = uris;
        this.captured = context;
    }

    /**
     * Each call makes a new instance through create and runs it at once; labels 0 to 2 return the
     * body's result, while the default branch returns Unit after running the navigation body.
     */
    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        byte label = this.label;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation2 completion = (Continuation2) completionArg;
        switch (label) {
            case 0:
                return ((DocumentImporter) create(completion, scope)).invokeSuspend(unit);
            case 1:
                return ((DocumentImporter) create(completion, scope)).invokeSuspend(unit);
            case 2:
                return ((DocumentImporter) create(completion, scope)).invokeSuspend(unit);
            default:
                {
                    ((DocumentImporter) create(completion, scope)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation2 create(Continuation2 completion, Object value) {
        byte label = this.label;
        Object captured = this.captured;
        // Labels 0, 1 and 3 copy the captured object into a new instance and keep the passed
        // value, the scope, as its receiver.
        switch (label) {
            case 0:
                {
                    DocumentImporter importer = new DocumentImporter((JobHolder) captured, completion, (byte) 0);
                    importer.receiver = value;
                    return importer;
                }
            case 1:
                {
                    DocumentImporter importer = new DocumentImporter((BlockingAction) captured, completion, (byte) 1);
                    importer.receiver = value;
                    return importer;
                }
            case 2:
                // The scope value is dropped here; only the list and the context carry over.
                return new DocumentImporter((List) this.receiver, (Context) captured, completion);
            default:
                {
                    DocumentImporter importer = new DocumentImporter((NavigationController) captured, completion, (byte) 3);
                    importer.receiver = value;
                    return importer;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte label = this.label;
            Object captured = this.captured;
            ArrayList<ImportedDocument> documents = null;
            switch (label) {
                case 0:
                    {
                        // Rethrows if the resumed result holds a failure, before any shared state
                        // is touched.
                        ResultChecks.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) this.receiver;
                        JobHolder jobHolder = (JobHolder) captured;
                        // Taking the old job and clearing the slot in one atomic step means only
                        // one caller can hand that job to the cancel action.
                        Job2 previousJob = (Job2) jobHolder.ref.getAndSet(null);
                        AtomicReference ref = jobHolder.ref;
                        // The launched job receives the previous job and the holder; what
                        // JobCancelAction does with them is defined elsewhere.
                        JobHandle jobHandle = StringChecks.launch(scope, null,
                                new JobCancelAction(previousJob, jobHolder, null, (byte) 3), 3);
                        boolean stored = false;
                        // Returns true once the new handle is stored into an empty slot. If the
                        // CAS fails but the slot then reads null, the loop retries. If another job
                        // is already stored, it returns false without storing.
                        while (true) {
                            if (ref.compareAndSet(null, jobHandle)) {
                                stored = true;
                            } else if (ref.get() == null) {
                                continue;
                            }
                            return stored;
                        }
                    }
                case 1:
                    {
                        CoroutineScope scope = (CoroutineScope) this.receiver;
                        ResultChecks.throwOnFailure(result);
                        CoroutineContext coroutineContext = scope.getCoroutineContext();
                        BlockingAction blockingAction = (BlockingAction) captured;
                        try {
                            // makes the InterruptedException handler below acceptable to the compiler
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // Registers the waiter as a completion handler on the current job so
                            // it is told when that job completes; the returned handle is kept in
                            // the waiter.
                            BlockingWaiter blockingWaiter = new BlockingWaiter();
                            blockingWaiter.handle = Jobs.invokeOnCompletion(Jobs.getJob(coroutineContext), true,
                                    blockingWaiter);
                            while (true) {
                                Unsafe unsafe = UnsafeHolder.unsafe;
                                long offset = BlockingWaiter.stateOffset;
                                // Reads the waiter's state field through Unsafe at the precomputed
                                // offset; 0, 2 and 3 let the call run, and any other value goes to
                                // reportState instead.
                                int state = unsafe.getIntVolatile(blockingWaiter, offset);
                                // For state 0, a compare-and-swap from 0 to 0 confirms the value
                                // is still 0 before the call runs; if it changed meanwhile, the
                                // loop reads it again.
                                if (state != 0) {
                                    if (state != 2 && state != 3) {
                                        BlockingWaiter.reportState(state);
                                        throw null;
                                    }
                                } else if (!unsafe.compareAndSwapInt(blockingWaiter, offset, state, 0)) {
                                    continue;
                                }
                                // The action runs on the current thread, and release in finally
                                // runs whether call returns or throws.
                                try {
                                    return blockingAction.call();
                                } finally {
                                    blockingWaiter.release();
                                }
                            }
                        } catch (InterruptedException e) {
                            // Turns an interruption into a CancellationException with the
                            // interrupt as cause, so callers see coroutine cancellation instead of
                            // a checked exception.
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                    .initCause(e);
                        }
                    }
                case 2:
                    {
                        Context context = (Context) captured;
                        ResultChecks.throwOnFailure(result);
                        List uris = (List) this.receiver;
                        // Lists of zero to three URIs are imported; an empty list gives an empty
                        // result without any resolver work.
                        if (uris.size() <= 3) {
                            ContentResolver contentResolver = context.getContentResolver();
                            // Created before the loop so the catch below can delete every
                            // temporary file added so far.
                            documents = new ArrayList<>();
                            try {
                                Iterator iterator = uris.iterator();
                                while (iterator.hasNext()) {
                                    Uri uri = (Uri) iterator.next();
                                    String name = null;
                                    // Only the display-name column is requested; a null or empty
                                    // cursor leaves name null, which later becomes the empty
                                    // string.
                                    Cursor cursor = contentResolver.query(uri, new String[]{"_display_name"}, null,
                                            null, null);
                                    if (cursor != null) {
                                        String displayName;
                                        try {
                                            // Column 0 is the display name, the only projected
                                            // column.
                                            displayName = cursor.moveToFirst() ? cursor.getString(0) : null;
                                        } catch (Throwable t) {
                                            // Closes the cursor while keeping t as the primary
                                            // error, then rethrows it; on success the cursor is
                                            // closed just below.
                                            CloseableKt.closeFinally(cursor, t);
                                            throw t;
                                        }
                                        cursor.close();
                                        if (displayName != null) {
                                            // Keeps the text after the last '/', limited to 120
                                            // characters; "a/b/scan.PNG" becomes "scan.PNG".
                                            name = StringsKt.take(
                                                    StringsKt.substringAfterLast(displayName, '/', displayName), 120);
                                        }
                                    }
                                    if (name == null) {
                                        name = "";
                                    }
                                    Set supportedTypes = SetsKt.setOf(new String[]{"image/jpeg", "image/png",
                                            "image/webp", "application/pdf"});
                                    // Takes the text after the last '.', or empty when there is
                                    // none; "scan.JPG" gives "JPG", which is lowered with
                                    // Locale.ROOT to "jpg" so the match does not depend on the
                                    // device language.
                                    String extension = StringsKt.substringAfterLast(name, '.', "");
                                    Locale locale = Locale.ROOT;
                                    String mimeType;
                                    // Maps the five known extensions to a MIME type; any other
                                    // extension, including an empty one, leaves it null.
                                    switch (extension.toLowerCase(locale)) {
                                        case "jpg":
                                            mimeType = "image/jpeg";
                                            break;
                                        case "pdf":
                                            mimeType = "application/pdf";
                                            break;
                                        case "png":
                                            mimeType = "image/png";
                                            break;
                                        case "jpeg":
                                            mimeType = "image/jpeg";
                                            break;
                                        case "webp":
                                            mimeType = "image/webp";
                                            break;
                                        default:
                                            mimeType = null;
                                            break;
                                    }
                                    // a supported type reported by the provider wins over the file extension
                                    String type = contentResolver.getType(uri);
                                    String reportedType = null;
                                    if (type != null) {
                                        // Parameters after ';' are dropped and the type is
                                        // lowercased, so "IMAGE/PNG; q=1" is checked as
                                        // "image/png".
                                        String candidate = StringsKt.substringBefore(type, ';', type).toLowerCase(locale);
                                        if (supportedTypes.contains(candidate)) {
                                            reportedType = candidate;
                                        }
                                    }
                                    // A file named report.pdf whose provider reports text/plain
                                    // keeps application/pdf from its extension; with no usable
                                    // extension either, the type falls back to
                                    // application/octet-stream.
                                    if (reportedType != null) {
                                        mimeType = reportedType;
                                    } else if (mimeType == null) {
                                        mimeType = "application/octet-stream";
                                    }
                                    // octet-stream and every other type outside the set end the
                                    // import here with the docType message, before any temp file
                                    // exists for this URI.
                                    if (!supportedTypes.contains(mimeType)) {
                                        throw new IllegalArgumentException(
                                                ServiceLocator.get().strings.text("err.docType"));
                                    }
                                    // The suffix comes from the final MIME type, not the name, so
                                    // a file named photo.jpg that the provider reports as
                                    // image/png is stored with .png.
                                    String suffix;
                                    switch (mimeType) {
                                        case "image/jpeg":
                                            suffix = ".jpg";
                                            break;
                                        case "image/webp":
                                            suffix = ".webp";
                                            break;
                                        case "application/pdf":
                                            suffix = ".pdf";
                                            break;
                                        case "image/png":
                                            suffix = ".png";
                                            break;
                                        default:
                                            suffix = ".bin";
                                            break;
                                    }
                                    // Makes an empty, uniquely named file in the app cache
                                    // directory; its name is unrelated to the display name.
                                    File file = File.createTempFile("why-identity-", suffix, context.getCacheDir());
                                    // A missing or blank display name is replaced using the
                                    // suffix, for example "document.pdf".
                                    if (StringsKt.isBlank(name)) {
                                        name = "document" + suffix;
                                    }
                                    // Added before any bytes are copied, so a later failure for
                                    // this URI also deletes its file.
                                    documents.add(new ImportedDocument(file, mimeType, name));
                                    // A null stream fails with the generic error; the file already
                                    // in the list is removed by the catch.
                                    InputStream inputStream = contentResolver.openInputStream(uri);
                                    if (inputStream == null) {
                                        throw new IllegalStateException(ServiceLocator.get().strings.text("app.error"));
                                    }
                                    try {
                                        FileOutputStream outputStream = new FileOutputStream(file);
                                        try {
                                            // Copies in 16 KiB chunks while counting the bytes
                                            // read.
                                            byte[] buffer = new byte[16384];
                                            long total = 0L;
                                            while (true) {
                                                int read = inputStream.read(buffer);
                                                if (read < 0) {
                                                    break;
                                                }
                                                // The count is checked before writing, so the chunk
                                                // that crosses the limit is never written; a stream
                                                // of exactly 5242880 bytes is accepted, and one of
                                                // 5242881 is rejected.
                                                total += read;
                                                // documents are limited to 5 MiB
                                                if (total > 5242880L) {
                                                    throw new IllegalArgumentException(
                                                            ServiceLocator.get().strings.text("err.docSize"));
                                                }
                                                outputStream.write(buffer, 0, read);
                                            }
                                        } catch (Throwable t) {
                                            // Closes the output stream, attaching any close
                                            // failure to t, and rethrows; the outer catch then
                                            // does the same for the input stream.
                                            CloseableKt.closeFinally(outputStream, t);
                                            throw t;
                                        }
                                        outputStream.close();
                                    } catch (Throwable t) {
                                        CloseableKt.closeFinally(inputStream, t);
                                        throw t;
                                    }
                                    inputStream.close();
                                    // A provider that yields no bytes fails with the docRequired
                                    // message, and, like the other failures after the add, its
                                    // file is deleted by the catch.
                                    if (file.length() <= 0L) {
                                        throw new IllegalArgumentException(
                                                ServiceLocator.get().strings.text("err.docRequired"));
                                    }
                                }
                                // Each entry pairs a cache file with its MIME type and display
                                // name; on success the files are left in the cache for the caller.
                                return documents;
                            } catch (Exception e) {
                                // remove the temporary files created so far
                                int size = documents.size();
                                // Deletes the file of every document added to the list, which
                                // includes the current URI once it has been added, then rethrows
                                // the same exception.
                                for (int i = 0; i < size; i++) {
                                    documents.get(i).file.delete();
                                }
                                throw e;
                            }
                        }
                        // More than three URIs fail with the count message.
                        CoroutineUtils.throwIllegalArgument(ServiceLocator.get().strings.text("err.docCount"));
                        return documents;
                    }
                default:
                    {
                        ResultChecks.throwOnFailure(result);
                        // The route is shared Compose state; on each run it is read, cleared and
                        // then navigated to, in that order.
                        MutableState pendingRoute = SessionManager.pendingRoute;
                        String route = (String) pendingRoute.getValue();
                        if (route != null) {
                            NavigationController navigationController = (NavigationController) captured;
                            // Cleared before navigating, so a route is consumed once even if
                            // navigate throws; that failure is then dropped.
                            pendingRoute.setValue(null);
                            try {
                                navigationController.navigate(route);
                            } catch (Throwable ignored) {
                            }
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable th) {
            // Every throwable from the bodies, checked or not, is rethrown as is rather than
            // wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that does not declare it;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...), and no
     * value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
