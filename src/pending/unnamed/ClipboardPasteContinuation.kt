/*
 * Runs one of two editor-session tasks as a suspendable lambda, using a byte label to resume after
 * each suspension point. Kind 0 waits for the session's pending work, then, when text is selected
 * and a selection handler is present, runs a task with the selected text and range on that
 * handler's coroutine context. Kind 1 reads the primary clip, turns its first item's text into
 * AnnotatedText and rebuilds span styles from Base64-encoded Parcel records held in Annotation
 * spans. If the session is editable, it replaces the current selection with that text and puts the
 * cursor after it. invoke always runs a new instance built for the same session and kind.
 */
package unnamed

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Coroutine body of an editor session task. Kind 0 hands the selected text to the selection handler;
// kind 1 pastes the clipboard contents, with their span styles, over the current selection.
class ClipboardPasteContinuation(
    @JvmField val session: EditorSession,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Resume point: 0 means start, 1 means the first wait is done, and 2 means the second is done;
     * any other value on resume throws an IllegalStateException.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Both branches run a new instance on the same session; kind 0 builds it directly, and other
     * kinds go through create, which passes kind 1 for any nonzero kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        when (kind.toInt()) {
            0 -> {
                val completion = p2 as Continuation<*>?
                return ClipboardPasteContinuation(session, completion, 0).invokeSuspend(Unit)
            }

            else -> {
                val scope = p1 as CoroutineScope?
                return (create(p2 as Continuation<*>?, scope) as ClipboardPasteContinuation).invokeSuspend(Unit)
            }
        }
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        val kind = this.kind
        val session = this.session
        return when (kind.toInt()) {
            0 -> ClipboardPasteContinuation(session, completion, 0)
            else -> ClipboardPasteContinuation(session, completion, 1)
        }
    }

    /**
     * First called from invoke with Unit, then called again with the awaited result after each
     * suspension; label says where to continue.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val session = this.session
        when (kind.toInt()) {
            0 -> {
                val label = this.label.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            // After the handler task has finished there is nothing left to do, so
                            // the task ends here.
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.label = 1
                    // Label 1 is set first so that resuming after the wait continues with reading
                    // the selection.
                    if (session.awaitPendingWork(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null pair means no selection to hand over, so the task ends without calling
                // the handler.
                val selection = session.selectedTextAndRange()
                if (selection != null) {
                    val selectedText = selection.first as String
                    val range = (selection.second as TextRangeValue).packedValue
                    val handler = session.selectionHandler
                    if (handler != null) {
                        // Set before the handler call so that a resume from withContext takes the
                        // label-2 path and just finishes.
                        this.label = 2
                        // The handler must be a DefaultSelectionHandler; any other type makes this
                        // cast throw.
                        val defaultHandler = handler as DefaultSelectionHandler
                        val outcome: Any?
                        if (selectedText.length != 0 && !TextRangeValue.isCollapsed(range)) {
                            val task = SelectedTextLambda(defaultHandler, selectedText, range, null)
                            // Runs a HandlerLambda wrapping the SelectedTextLambda on the
                            // handler's own coroutine context, with this as continuation.
                            outcome = CoroutineBuilders.withContext(
                                defaultHandler.coroutineContext,
                                HandlerLambda(defaultHandler, task, null, 5),
                                this,
                            )
                        } else {
                            outcome = Unit
                        }
                        // Everything other than COROUTINE_SUSPENDED is treated as Unit, so only a
                        // real suspension returns early.
                        if ((if (outcome !== COROUTINE_SUSPENDED) Unit else outcome) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                return Unit
            }

            else -> {
                val label = this.label.toInt()
                // Gives back the decoded AnnotatedText, or null when there is nothing to paste; on
                // a label-2 resume it passes the resumed result straight through.
                val pasted: Any? = run decode@{
                    val entryResult: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label == 2) {
                                ResultChecks.throwOnFailure(result)
                                return@decode result
                            }
                            ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        entryResult = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // With no clipboard the task ends at once, and label stays 0.
                        val clipboard = session.clipboard ?: return Unit
                        this.label = 1
                        // The primary clip is read at once from the host's clipboard manager; a
                        // null clip becomes a null entry.
                        val primaryClip = (clipboard as AndroidClipboardAccess).host.clipboardManager().primaryClip
                        entryResult = if (primaryClip != null) ClipEntryValue(primaryClip) else null
                        if (entryResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // A missing clip ends the task without changing the text.
                    val entry = entryResult as ClipEntryValue? ?: return Unit
                    this.label = 2
                    val decoded: Any?
                    val item: ClipData.Item? = entry.clipData.getItemAt(0)
                    if (item != null) {
                        val text: CharSequence? = item.text
                        if (text != null) {
                            // Text without spans becomes plain AnnotatedText with no styles.
                            if (text !is Spanned) {
                                decoded = AnnotatedText(text.toString())
                            } else {
                                // Span styles travel as Base64-encoded parcels inside Annotation spans.
                                val spans = text.getSpans(0, text.length, Annotation::class.java)
                                // Gets one AnnotatedRange for each style annotation; annotations
                                // with other keys are skipped.
                                val ranges = ArrayList<AnnotatedRange>()
                                val last = spans.size - 1
                                // last is -1 for no spans, so the loop is skipped and ranges stays
                                // empty.
                                if (last >= 0) {
                                    var index = 0
                                    while (true) {
                                        val annotation = spans[index]
                                        // Only annotations under this key are decoded as styles.
                                        if (annotation.key == "androidx.compose.text.SpanStyle") {
                                            val spanStart = text.getSpanStart(annotation)
                                            val spanEnd = text.getSpanEnd(annotation)
                                            val encoded = annotation.value
                                            val parcel = Parcel.obtain()
                                            // Flag 0 is Base64.DEFAULT; the decoded bytes are the
                                            // marshalled parcel.
                                            val bytes = Base64.decode(encoded, 0)
                                            parcel.unmarshall(bytes, 0, bytes.size)
                                            // unmarshall leaves the position at the end of the
                                            // data, so it is moved back to 0 before reading the
                                            // records.
                                            parcel.setDataPosition(0)
                                            // Each field starts unspecified or null, so properties
                                            // missing from the parcel stay unset in the resulting
                                            // style.
                                            var color = ColorValue.UNSPECIFIED
                                            var fontSize = TextUnitValue.UNSPECIFIED
                                            var background = color
                                            var letterSpacing = fontSize
                                            var fontWeight: FontWeightValue? = null
                                            var fontStyle: FontStyleValue? = null
                                            var fontSynthesis: FontSynthesisValue? = null
                                            var fontFeatureSettings: String? = null
                                            var baselineShift: BaselineShiftValue? = null
                                            var geometricTransform: TextTransformValue? = null
                                            var textDecoration: TextDecorationValue? = null
                                            var shadow: ShadowValue? = null
                                            // Each record is a tag byte followed by its payload.
                                            // Each tag first checks that its payload fits and
                                            // stops reading if not, keeping fields read so far.
                                            // Example: tag 3 with only 2 bytes left breaks out and
                                            // fontWeight stays null. An unknown tag uses only its
                                            // tag byte. Reading stops once one byte or less
                                            // remains.
                                            read@ while (parcel.dataAvail() > 1) {
                                                when (parcel.readByte().toInt()) {
                                                    1 -> {
                                                        if (parcel.dataAvail() < 8) {
                                                            break@read
                                                        }
                                                        // Reads an 8-byte color; the six-bit field in the
                                                        // low bits is then adjusted.
                                                        color = parcel.readLong()
                                                        // Low six bits hold the color space id.
                                                        val colorSpace = color and 0x3fL
                                                        if (colorSpace >= 16L) {
                                                            // Low-bit values of 16 or more go up by one, and the
                                                            // upper bits are kept. Example: a low field of 16
                                                            // becomes 17, and 20 becomes 21; values below 16
                                                            // stay as they are.
                                                            color = (color and 0x3fL.inv()) or (colorSpace + 1L)
                                                        }
                                                    }

                                                    2 -> {
                                                        if (parcel.dataAvail() < 5) {
                                                            break@read
                                                        }
                                                        // One unit byte, then a float. Unit bytes other than
                                                        // 1 or 2 map to 0, which gives UNSPECIFIED without
                                                        // reading the float.
                                                        val unitTypeByte = parcel.readByte().toInt()
                                                        val unitType = if (unitTypeByte == 1) {
                                                            4294967296L
                                                        } else if (unitTypeByte == 2) {
                                                            8589934592L
                                                        } else {
                                                            0L
                                                        }
                                                        fontSize = if (TextUnitTypes.sameType(unitType, 0L)) {
                                                            TextUnitValue.UNSPECIFIED
                                                        } else {
                                                            TextUnitFactory.pack(parcel.readFloat(), unitType)
                                                        }
                                                    }

                                                    3 -> {
                                                        if (parcel.dataAvail() < 4) {
                                                            break@read
                                                        }
                                                        // Reads a 4-byte int weight.
                                                        fontWeight = FontWeightValue(parcel.readInt())
                                                    }

                                                    4 -> {
                                                        if (parcel.dataAvail() < 1) {
                                                            break@read
                                                        }
                                                        val styleByte = parcel.readByte().toInt()
                                                        // A byte of 1 maps to 1; any other byte maps to 0.
                                                        fontStyle = FontStyleValue(if (styleByte == 1) 1 else 0)
                                                    }

                                                    5 -> {
                                                        if (parcel.dataAvail() < 1) {
                                                            break@read
                                                        }
                                                        val synthesisByte = parcel.readByte().toInt()
                                                        // Maps byte 0 to 0, 1 to 65535, 2 to 1 and 3 to 2;
                                                        // any other byte maps to 0.
                                                        val synthesis = if (synthesisByte != 0) {
                                                            if (synthesisByte == 1) {
                                                                65535
                                                            } else if (synthesisByte == 3) {
                                                                2
                                                            } else if (synthesisByte == 2) {
                                                                1
                                                            } else {
                                                                0
                                                            }
                                                        } else {
                                                            0
                                                        }
                                                        fontSynthesis = FontSynthesisValue(synthesis)
                                                    }

                                                    // No size check here; readString reads a string in
                                                    // the form written by Parcel.writeString.
                                                    6 -> fontFeatureSettings = parcel.readString()

                                                    7 -> {
                                                        if (parcel.dataAvail() < 5) {
                                                            break@read
                                                        }
                                                        // Uses the same unit-byte mapping as tag 2, here for
                                                        // letter spacing.
                                                        val unitTypeByte = parcel.readByte().toInt()
                                                        val unitType = if (unitTypeByte == 1) {
                                                            4294967296L
                                                        } else if (unitTypeByte == 2) {
                                                            8589934592L
                                                        } else {
                                                            0L
                                                        }
                                                        letterSpacing = if (TextUnitTypes.sameType(unitType, 0L)) {
                                                            TextUnitValue.UNSPECIFIED
                                                        } else {
                                                            TextUnitFactory.pack(parcel.readFloat(), unitType)
                                                        }
                                                    }

                                                    8 -> {
                                                        if (parcel.dataAvail() < 4) {
                                                            break@read
                                                        }
                                                        // Reads a 4-byte float shift.
                                                        baselineShift = BaselineShiftValue(parcel.readFloat())
                                                    }

                                                    9 -> {
                                                        if (parcel.dataAvail() < 8) {
                                                            break@read
                                                        }
                                                        val scaleX = parcel.readFloat()
                                                        val skewX = parcel.readFloat()
                                                        // Reads two 4-byte floats in order: scale first,
                                                        // then skew.
                                                        geometricTransform = TextTransformValue(scaleX, skewX)
                                                    }

                                                    10 -> {
                                                        if (parcel.dataAvail() < 8) {
                                                            break@read
                                                        }
                                                        // Reads the background color with the same low-bit
                                                        // adjustment as tag 1.
                                                        background = parcel.readLong()
                                                        val colorSpace = background and 0x3fL
                                                        if (colorSpace >= 16L) {
                                                            background = (background and 0x3fL.inv()) or (colorSpace + 1L)
                                                        }
                                                    }

                                                    11 -> {
                                                        if (parcel.dataAvail() < 4) {
                                                            break@read
                                                        }
                                                        // Bit 0 means underline and bit 1 means
                                                        // line-through. Example: 3 gives both, 2 gives
                                                        // line-through, 1 gives underline, and 0 gives NONE.
                                                        val flags = parcel.readInt()
                                                        val lineThrough = (flags and 2) != 0
                                                        val underline = (flags and 1) != 0
                                                        val underlineDecoration = TextDecorationValue.UNDERLINE
                                                        if (lineThrough) {
                                                            val lineThroughDecoration = TextDecorationValue.LINE_THROUGH
                                                            textDecoration = lineThroughDecoration
                                                            if (underline) {
                                                                val decorations = listOf(lineThroughDecoration, underlineDecoration)
                                                                var mask = 0
                                                                for (i in 0 until decorations.size) {
                                                                    mask = mask or decorations[i].mask
                                                                }
                                                                // Both decorations are joined by ORing their masks
                                                                // into one value.
                                                                textDecoration = TextDecorationValue(mask)
                                                            }
                                                        } else {
                                                            textDecoration = if (underline) underlineDecoration else TextDecorationValue.NONE
                                                        }
                                                    }

                                                    12 -> {
                                                        // The 20 bytes are one 8-byte color plus three
                                                        // 4-byte floats (offset X, offset Y and blur).
                                                        if (parcel.dataAvail() < 20) {
                                                            break@read
                                                        }
                                                        var shadowColor = parcel.readLong()
                                                        val colorSpace = shadowColor and 0x3fL
                                                        if (colorSpace >= 16L) {
                                                            shadowColor = (shadowColor and 0x3fL.inv()) or (colorSpace + 1L)
                                                        }
                                                        val offsetX = parcel.readFloat()
                                                        // offsetY's raw bits are masked to 32 bits before
                                                        // the OR, so a negative Int's sign extension cannot
                                                        // overwrite offsetX in the high half.
                                                        val offsetY = parcel.readFloat()
                                                        // Both offset floats packed into one long.
                                                        val offset = (offsetX.toRawBits().toLong() shl 32) or
                                                            (offsetY.toRawBits().toLong() and 0xffffffffL)
                                                        val blurRadius = parcel.readFloat()
                                                        shadow = ShadowValue(shadowColor, offset, blurRadius)
                                                    }
                                                }
                                            }
                                            // Properties that the parcel cannot carry are passed
                                            // as null; the last argument is passed as it stands.
                                            val style = SpanStyleValue(
                                                color, fontSize, fontWeight, fontStyle, fontSynthesis, null,
                                                fontFeatureSettings, letterSpacing, baselineShift, geometricTransform,
                                                null, background, textDecoration, shadow, 49152,
                                            )
                                            // The style covers the annotation's own start and end
                                            // within the clip text.
                                            ranges.add(AnnotatedRange(spanStart, spanEnd, style))
                                        }
                                        // The loop ends after the last span index.
                                        if (index == last) {
                                            break
                                        }
                                        index++
                                    }
                                }
                                val plain = text.toString()
                                // ranges is passed as null rather than an empty list when no style
                                // annotation was found.
                                decoded = AnnotatedText(if (ranges.isEmpty()) null else ranges, plain)
                            }
                        } else {
                            decoded = null
                        }
                    } else {
                        decoded = null
                    }
                    if (decoded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    decoded
                }
                val clipText = pasted as AnnotatedText?
                if (clipText != null && session.isEditable()) {
                    // Takes the text before the selection, limited to the current text's length;
                    // the selection's own text is dropped.
                    val before = TextSelectionHelpers.textBeforeSelection(
                        session.currentValue(),
                        session.currentValue().annotatedText.text.length,
                    )
                    val withClip = AnnotatedTextBuilder(before)
                    withClip.append(clipText)
                    val joined = withClip.toAnnotatedText()
                    val after = TextSelectionHelpers.textAfterSelection(
                        session.currentValue(),
                        session.currentValue().annotatedText.text.length,
                    )
                    // The result is before + clip + after, which replaces the selection. Example:
                    // "hello world" with "world" (6 to 11) selected and clip "there" gives "hello
                    // there".
                    val builder = AnnotatedTextBuilder(joined)
                    builder.append(after)
                    val newText = builder.toAnnotatedText()
                    // Taking the min works for a reversed selection too.
                    val selectionStart = TextRangeValue.min(session.currentValue().selection)
                    // Puts the cursor just after the pasted text; in the example above, 6 + 5 =
                    // 11.
                    val cursor = clipText.text.length + selectionStart
                    // The new value has a collapsed selection at the cursor.
                    val newValue = EditorSession.createValue(newText, TextRangeFactory.of(cursor, cursor))
                    // The new value is passed to onValueChange rather than stored here.
                    session.onValueChange.invoke(newValue)
                    // Clears the selection handle state after the paste.
                    session.setHandleState(HandleState.None)
                    // Sets forceNextSnapshot on the undo manager after the paste.
                    session.undoManager.forceNextSnapshot = true
                }
                return Unit
            }
        }
    }
}
