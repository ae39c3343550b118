/*
 * Helpers that preview, share and name local files. showFilePreview opens a dialog whose content
 * receives image and PDF flags derived from the MIME type; showPdfPreview opens the file with
 * PdfRenderer and falls back to an open-elsewhere button; showLocalFile and showVideoPreview build
 * a player for a file Uri. Each drawing function calls b0 with its own key, builds a dirty mask
 * from flags and composer.h, runs its body only when composer.R is true (else U), and finally sets
 * a restart lambda on the scope from t. The plain helpers resolve a MIME type from an extension,
 * start a chooser for a FileProvider Uri, and build a sanitized path under the cache directory.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.core.content.FileProvider;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class FilePreviewUtils {

  /**
   * Set once in the static block from SnackbarPresenter.e of a fixed constant; DEFAULT_COLOR is
   * always 0.
   */
  public static final long DEFAULT_SIZE;
  public static final int DEFAULT_COLOR;

  public static final void showFilePreview(FileItem item, ActionCallback onClick, s91 composer, int flags) {
    String mimeType = item.b;
    onClick.getClass();
    composer.b0(375762708);
    // Example: flags 0 with a changed item gives dirty 4, and 4 & 19 = 4, so skipCheck is true;
    // flags 16 with an unchanged item gives 18 and a false skipCheck.
    int dirty = flags | (composer.h(item) ? 4 : 2);
    boolean skipCheck = (dirty & 19) != 18;
    if (composer.R(dirty & 1, skipCheck)) {
      Context context = (Context) composer.j(AndroidLocals.b);
      ComposerKey emptyKey = EmptyKey.a;
      // Each of the three values is kept as returned by O unless it equals EmptyKey.a, in which
      // case a new one (ProgressState 1.0F, wrapped SizeValue(0L), ProgressState 0.0F) is stored
      // through j0.
      Object rememberedValue = composer.O();
      if (rememberedValue == emptyKey) {
        rememberedValue = new ProgressState(1.0F);
        composer.j0(rememberedValue);
      }
      ProgressState progressState = (ProgressState) rememberedValue;
      Object rememberedValue2 = composer.O();
      if (rememberedValue2 == emptyKey) {
        rememberedValue2 = q93.w(new SizeValue(0L));
        composer.j0(rememberedValue2);
      }
      me2 mutableState = (me2) rememberedValue2;
      Object rememberedValue3 = composer.O();
      if (rememberedValue3 == emptyKey) {
        rememberedValue3 = new ProgressState(0.0F);
        composer.j0(rememberedValue3);
      }
      ProgressState progressState2 = (ProgressState) rememberedValue3;
      boolean isImage = StringMatching.F(mimeType, "image/", false);
      boolean isPdf = mimeType.equals("application/pdf");
      File file = item.a;
      boolean changed = composer.h(item);
      Object action = composer.O();
      // A new FileItemAction is made whenever the item changes, not only the first time, so it
      // never holds a stale item.
      if (changed || action == emptyKey) {
        action = new FileItemAction(item, (byte) 16);
        composer.j0(action);
      }
      ModifierFactory.h(file, (ComposeLambda) action, composer);
      BoxConfig config = new BoxConfig(231, false, false);
      FilePreviewContent content = new FilePreviewContent(onClick, item, isImage, isPdf, context, progressState, mutableState, progressState2);
      DialogSupport.c(onClick, config, ComposableLambdas.G(912241885, content, composer), composer, 438);
    } else {
      composer.U();
    }
    // Reached on both branches; the restart lambda carries the original flags, not dirty.
    ScopeHolder endRestartGroup = composer.t();
    if (endRestartGroup != null) {
      endRestartGroup.d = new ShowFileAction(item, onClick, flags, (byte) 9);
    }
  }

  /**
   * Passes Ranges.M(f, 1.0F, 6.0F) to progressState.i, and whenever progressState.h() then equals
   * exactly 1.0F, resets mutableState to SizeValue(0L).
   */
  public static final void animateProgress(ProgressState progressState, me2 mutableState, float f) {
    progressState.i(Ranges.M(f, 1.0F, 6.0F));
    if (progressState.h() == 1.0F) {
      mutableState.setValue(new SizeValue(0L));
    }
  }

  public static final void showPdfPreview(FileItem item, pa2 modifier, x81 function2, s91 composer, int flags) {
    File file = item.a;
    composer.b0(114189375);
    boolean changed = composer.h(item);
    int dirty = flags;
    int i = changed ? 4 : 2;
    dirty |= i;
    // Example: flags 0 with a changed item gives dirty 4, and 4 & 147 = 4, which differs from 146,
    // so the second argument is true.
    if (composer.R(dirty & 1, (dirty & 147) != 146)) {
      Context context = (Context) composer.j(AndroidLocals.b);
      ComposerKey emptyKey = EmptyKey.a;
      Object pdfState = composer.O();
      if (pdfState == emptyKey) {
        pdfState = new PdfState();
        composer.j0(pdfState);
      }
      PdfState state = (PdfState) pdfState;
      boolean changedFile = composer.f(file);
      Object rememberedValue2 = composer.O();
      // The renderer is rebuilt only when composer.f(file) reports a change or nothing is stored
      // yet; otherwise the stored value, possibly null, is reused.
      if (changedFile || rememberedValue2 == emptyKey) {
        Object result;
        // Any failure, from opening the descriptor or building the renderer, becomes a
        // FailureResult instead of escaping the call.
        try {
          ParcelFileDescriptor open = ParcelFileDescriptor.open(file, 268435456);
          PdfRenderer pdfRenderer;
          try {
            pdfRenderer = new PdfRenderer(open);
          } catch (Throwable e) {
            // A file the renderer refuses gives its descriptor back.
            open.close();
            throw e;
          }
          result = pdfRenderer;
        } catch (Throwable e) {
          result = new FailureResult(e);
        }
        // A failure is stored as null, so later calls keep showing the fallback until the file
        // changes.
        Object nullCheck = result instanceof FailureResult ? null : result;
        rememberedValue2 = (PdfRenderer) nullCheck;
        composer.j0(nullCheck);
      }
      PdfRenderer renderer = (PdfRenderer) rememberedValue2;
      boolean changedRenderer = composer.h(renderer);
      Object action = composer.O();
      // Keyed on the renderer, so a new renderer, including a switch to or from null, gets a fresh
      // action.
      if (changedRenderer || action == emptyKey) {
        action = new FileItemAction(renderer, (byte) 15);
        composer.j0(action);
      }
      ModifierFactory.h(renderer, (ComposeLambda) action, composer);
      if (renderer == null) {
        // The file could not be opened as a PDF: offer to open it in another app instead.
        composer.a0(201993423);
        d30 layout = PainterFactory.a(
                new ImageSpec(12.0f, true, new dg0((byte) 8)),
                Keys.B,
                composer,
                54);
        int hashCode = Long.hashCode(composer.T);
        CompositionLocals currentLocals = composer.l();
        pa2 modifier2 = Sizing.F(composer, ma2.b);
        Utils.c.getClass();
        composer.d0();
        if (composer.S) {
          composer.k(Emitter.e0);
        } else {
          composer.m0();
        }
        NodeHolder.r(Keys.N, composer, layout);
        NodeHolder.r(Keys.M, composer, currentLocals);
        Integer integer = hashCode;
        NodeHolder.r(Keys.O, composer, integer);
        NodeHolder.p(composer);
        NodeHolder.r(Keys.L, composer, modifier2);
        // The message text comes from the dm.openOutside key with no arguments.
        String text = CoroutineUtils.q("dm.openOutside", new StringArg[0]);
        mv3.b(text, null,
                ComposeColor.c, 0L,
                null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
        // Rebuilt when either context or item changes, since OpenFileAction captures both.
        boolean changed4 = composer.h(context) | composer.h(item);
        Object actionCallback = composer.O();
        if (changed4 || actionCallback == emptyKey) {
          actionCallback = new OpenFileAction(context, item, (byte) 0);
          composer.j0(actionCallback);
        }
        Buttons.h((ActionCallback) actionCallback, null, false, null, null, null, null, ButtonLabels.M, composer, 805306368, 510);
        composer.p(true);
        composer.p(false);
        // The fallback registers its own restart lambda with tag 0 and returns early, so the
        // shared registration with tag 1 below is not reached.
        ScopeHolder endRestartGroup = composer.t();
        if (endRestartGroup != null) {
          endRestartGroup.d = new ComposeLambdaWrapper(item, modifier, function2, flags, (byte) 0);
        }
        return;
      }
      // Calls a0 with a different key and closes it at once with p(false), matching the a0 and p
      // pair of the fallback branch.
      composer.a0(202350915);
      composer.p(false);
      FillModifier fill = SizeUtils.b;
      Object gestureHandler = composer.O();
      if (gestureHandler == emptyKey) {
        // Created only once, so it keeps the function2 passed on the first call even if later
        // calls pass another.
        gestureHandler = new GestureHandler(function2, (byte) 7);
        composer.j0(gestureHandler);
      }
      PointerInputEventHandler handler = (PointerInputEventHandler) gestureHandler;
      // The page content receives modifier, renderer and state, inside SizeUtils.b with the
      // gesture handler attached under w24.a.
      ConstrainedBox.b(PointerInputs.a(fill, w24.a, handler), null,
              ComposableLambdas.G(1948824469, new PdfPageContent(modifier, renderer, state, (byte) 1), composer),
              composer, 3072);
    } else {
      composer.U();
    }
    ScopeHolder endRestartGroup = composer.t();
    if (endRestartGroup != null) {
      endRestartGroup.d = new ComposeLambdaWrapper(item, modifier, function2, flags, (byte) 1);
    }
  }

  public static final void showLocalFile(FileItem item, s91 composer, int flags) {
    composer.b0(-574169581);
    boolean changed = composer.h(item);
    int i = changed ? 4 : 2;
    int dirty = flags | i;
    // Example: flags 0 with a changed item gives dirty 4, and 4 & 3 = 0, so the test is true; an
    // unchanged item gives 2 and a false test.
    if (composer.R(dirty & 1, (dirty & 3) != 2)) {
      // The item's File becomes a file Uri, and the call always forwards flags 0 to
      // showVideoPreview.
      Uri uri = Uri.fromFile(item.a);
      uri.getClass();
      showVideoPreview(uri, composer, 0);
    } else {
      composer.U();
    }
    ScopeHolder endRestartGroup = composer.t();
    if (endRestartGroup != null) {
      endRestartGroup.d = new UriAction(item, flags, (byte) 10);
    }
  }

  public static final void showVideoPreview(Uri uri, s91 composer, int flags) {
    composer.b0(908002151);
    boolean changed = composer.h(uri);
    int i = changed ? 4 : 2;
    int dirty = flags | i;
    if (composer.R(dirty & 1, (dirty & 3) != 2)) {
      Context context = (Context) composer.j(AndroidLocals.b);
      boolean changedUri = composer.f(uri);
      Object rememberedValue = composer.O();
      ComposerKey emptyKey = EmptyKey.a;
      // The player is rebuilt only when composer.f(uri) reports a change or nothing is stored yet.
      if (changedUri || rememberedValue == emptyKey) {
        Player2Builder builder = new Player2Builder(context);
        Player2 newPlayer = builder.a();
        y52 t = new y52();
        ConfigEntry config = MediaSourceConfig.n;
        t43 q = t43.q;
        List e = Collections.EMPTY_LIST;
        ConfigEntry config2 = MediaSourceConfig.n;
        t43 q2 = t43.q;
        b62 callbackValue = new b62();
        RenderFactory defaultRenderFactory = RenderFactory.a;
        String str = "";
        SourceHolder sourceHolder = new SourceHolder(t);
        // The g62 value wraps this MediaItemHolder for uri with an empty-string id; after x sets
        // it, the player gets Z, o0 and l0(1, true) before being stored.
        MediaItemHolder item = new MediaItemHolder(uri, null, null, e, q2, -9223372036854775807L);
        CallbackHolder callbackHolder = new CallbackHolder(callbackValue);
        g62 mediaItem = new g62(str, sourceHolder, item, callbackHolder, HolderKeys.C, defaultRenderFactory);
        newPlayer.x(mediaItem);
        newPlayer.Z();
        newPlayer.o0();
        newPlayer.l0(1, true);
        rememberedValue = newPlayer;
        composer.j0(newPlayer);
      }
      // The stored object is cast to ExoPlayer, so Player2Builder.a must produce one.
      ExoPlayer player = (ExoPlayer) rememberedValue;
      player.getClass();
      boolean changedPlayer = composer.h(player);
      Object action = composer.O();
      if (changedPlayer || action == emptyKey) {
        action = new PlayerAction(player, (byte) 0);
        composer.j0(action);
      }
      ModifierFactory.h(player, (ComposeLambda) action, composer);
      boolean changedPlayer2 = composer.h(player);
      Object action2 = composer.O();
      if (changedPlayer2 || action2 == emptyKey) {
        // Two PlayerActions share the player: tag 0 goes to ModifierFactory.h with the player, tag
        // 1 to ModifierFactory.b with SizeUtils.b.
        action2 = new PlayerAction(player, (byte) 1);
        composer.j0(action2);
      }
      ModifierFactory.b((ComposeLambda) action2, SizeUtils.b, null, composer, 48, 4);
    } else {
      composer.U();
    }
    ScopeHolder endRestartGroup = composer.t();
    if (endRestartGroup != null) {
      endRestartGroup.d = new UriAction(uri, flags, (byte) 11);
    }
  }

  public static final void showImagePreview(Uri uri, ActionCallback onClick, s91 composer, int flags) {
    onClick.getClass();
    composer.b0(-1309186037);
    int dirty = flags | (composer.h(uri) ? 4 : 2);
    // Same mask as showFilePreview: flags 16 with an unchanged uri gives 18, making the second
    // argument of R false.
    if (composer.R(dirty & 1, (dirty & 19) != 18)) {
      BoxConfig config = new BoxConfig(231, false, false);
      ImageContent content = new ImageContent(uri, onClick);
      DialogSupport.c(onClick, config, ComposableLambdas.G(-678010270, content, composer), composer, 438);
    } else {
      composer.U();
    }
    ScopeHolder endRestartGroup = composer.t();
    if (endRestartGroup != null) {
      // The restart lambda reuses ImageContent through its three-argument constructor, which also
      // carries flags.
      endRestartGroup.d = new ImageContent(uri, onClick, flags);
    }
  }

  public static final boolean isPreviewable(String mimeType) {
    // True if StringMatching.F matches image/, video/ or audio/ with false, or the type is exactly
    // application/pdf; that equality is case-sensitive.
    return StringMatching.F(mimeType, "image/", false) ||
           mimeType.equals("application/pdf") ||
           StringMatching.F(mimeType, "video/", false) ||
           StringMatching.F(mimeType, "audio/", false);
  }

  public static final String resolveMimeType(String mimeType, String fileName) {
    fileName.getClass();
    boolean blank = StringChecks.Q(mimeType);
    // Only a type for which StringChecks.Q is true, or application/octet-stream, is replaced; any
    // other type is returned as given.
    if (blank || mimeType.equals("application/octet-stream")) {
      MimeTypeMap singleton = MimeTypeMap.getSingleton();
      // Lower-casing with Locale.ROOT keeps the lookup independent of the device locale; when
      // MimeTypeMap has no entry, the original type is returned.
      String extension = StringChecks.d0(fileName, '.', "").toLowerCase(Locale.ROOT);
      extension.getClass();
      String resolved = singleton.getMimeTypeFromExtension(extension);
      if (resolved != null) {
        return resolved;
      }
    }
    return mimeType;
  }

  public static final void shareFile(Context context, File file, String mimeType, String title) {
    context.getClass();
    // FileProvider.c runs outside the try, so whatever it throws reaches the caller, while
    // failures in building or starting the chooser are swallowed.
    String fileProviderAuthority = context.getPackageName() + ".files";
    Uri uri = FileProvider.c(context, fileProviderAuthority, file);
    try {
      Intent innerIntent = new Intent("android.intent.action.VIEW");
      String resolvedMimeType = StringChecks.Q(mimeType) ? "*/*" : mimeType;
      Intent intent = innerIntent.setDataAndType(uri, resolvedMimeType).addFlags(1);
      Intent chooser = Intent.createChooser(intent, title);
      context.startActivity(chooser);
    } catch (Throwable ignored) {
    }
  }

  public static final File createSharedFile(Context context, String fileName) {
    context.getClass();
    File sharedDir = new File(context.getCacheDir(), "shared");
    // mkdirs returns false when the directory already exists, which leaves that case working.
    sharedDir.mkdirs();
    Pattern pattern = Pattern.compile("[/\\\\:*?\"<>|]");
    pattern.getClass();
    // Each of / \ : * ? " < > | becomes an underscore, e.g. a:b/c.txt becomes a_b_c.txt; a result
    // for which StringChecks.Q is true is replaced by file.
    String sanitized = pattern.matcher(fileName).replaceAll("_");
    sanitized.getClass();
    boolean blank = StringChecks.Q(sanitized);
    if (blank) {
      sanitized = "file";
    }
    return new File(sharedDir, sanitized);
  }

  static {
    DEFAULT_SIZE = SnackbarPresenter.e(0xF5080610L);
    DEFAULT_COLOR = 0;
  }
}
