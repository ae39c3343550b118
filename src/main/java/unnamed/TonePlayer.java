/*
 * Synthesises short notification tones from note lists and plays them through MediaPlayer. The
 * static initializer turns flat number lists into Note lists with buildNotes and keys them by tone
 * name in TONES. createPlayer looks a name up, mixes its notes as sine waves at 22050 samples per
 * second, and writes a 16-bit mono WAV file once into the cache directory. It then hands back a
 * player for that file. Later calls for the same name reuse the file and skip synthesis.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

/**
 * Tones are synthesised into WAV files in the cache directory on first use.
 */
public abstract class TonePlayer {
    public static MediaPlayer currentPlayer;
    /**
     * Maps each tone name to its Note list; createPlayer reads it only when the tone's cache file
     * is not yet written.
     */
    public static final Map TONES;
    public static final List TONE_NAMES;

    static {
        // Arguments are flat triples: frequency in Hz, start in seconds, duration in seconds.
        Pair[] tones = new Pair[8];
        ArrayList message = buildNotes(880.0d, 0.0d, 0.1d, 1320.0d, 0.11d, 0.16d);
        tones[0] = new Pair("message", message);
        ArrayList notify = buildNotes(660.0d, 0.0d, 0.09d, 990.0d, 0.1d, 0.16d);
        tones[1] = new Pair("notify", notify);
        ArrayList friend = buildNotes(660.0d, 0.0d, 0.1d, 880.0d, 0.12d, 0.1d, 1175.0d, 0.24d, 0.22d);
        tones[2] = new Pair("friend", friend);
        ArrayList missed = buildNotes(587.0d, 0.0d, 0.14d, 494.0d, 0.16d, 0.22d);
        tones[3] = new Pair("missed", missed);
        ArrayList alert = buildNotes(880.0d, 0.0d, 0.12d, 880.0d, 0.18d, 0.12d, 659.0d, 0.36d, 0.26d);
        tones[4] = new Pair("alert", alert);
        ArrayList verified = buildNotes(523.0d, 0.0d, 0.11d, 659.0d, 0.12d, 0.11d, 784.0d, 0.24d, 0.11d, 1047.0d, 0.36d, 0.34d);
        tones[5] = new Pair("verified", verified);
        ArrayList rejected = buildNotes(523.0d, 0.0d, 0.16d, 440.0d, 0.18d, 0.16d, 392.0d, 0.36d, 0.3d);
        tones[6] = new Pair("rejected", rejected);
        ArrayList ring = buildNotes(659.0d, 0.0d, 0.16d, 784.0d, 0.18d, 0.16d, 988.0d, 0.36d, 0.28d, 784.0d, 0.68d, 0.16d, 988.0d, 0.86d, 0.16d, 1175.0d, 1.04d, 0.4d);
        tones[7] = new Pair("ring", ring);
        // mapOf keeps the insertion order of the pairs, and a repeated name would keep only its
        // last notes.
        TONES = MapsKt.mapOf(tones);
        // "ring" is in TONES but not in TONE_NAMES.
        TONE_NAMES = CollectionsKt.listOf(new String[]{"alert", "rejected", "verified", "missed", "friend", "message", "notify"});
    }

    /**
     * The argument count must be a multiple of three, because every chunk is read at indices 0 to
     * 2.
     */
    public static ArrayList buildNotes(double... values) {
        int length = values.length;
        List list;
        if (length != 0) {
            if (length != 1) {
                ArrayList arrayList = new ArrayList(values.length);
                list = arrayList;
                for (double value : values) {
                    arrayList.add(Double.valueOf(value));
                }
            } else {
                list = CollectionsKt.listOf(Double.valueOf(values[0]));
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        // Each note is a (frequency, start time, duration) triple.
        List chunked = CollectionsKt.chunked(list, 3);
        ArrayList notes = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunked, 10));
        int size = chunked.size();
        int i = 0;
        while (i < size) {
            Object item = chunked.get(i);
            i++;
            List triple = (List) item;
            // Every triple becomes one Note, in order, so six values give two notes and nine give
            // three.
            notes.add(new Note(((Number) triple.get(0)).doubleValue(), ((Number) triple.get(1)).doubleValue(), ((Number) triple.get(2)).doubleValue()));
        }
        return notes;
    }

    /**
     * usage goes straight into the AudioAttributes, so the caller chooses the usage while the
     * content type is always sonification. When no cache file exists, name must be a key of TONES.
     * The result is null only for an empty note list, and the caller owns the returned player.
     */
    public static MediaPlayer createPlayer(int usage, String name) throws IOException {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(usage).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        // A cached file is reused when present, so changed note data only affects files not yet
        // written.
        File file = new File(ServiceLocator.getApplication().getCacheDir(), StringUtils.concat("tune-", name, ".wav"));
        if (!file.exists()) {
            List notes = (List) TONES.get(name);
            Iterator iterator = notes.iterator();
            // An empty note list logs and returns null instead of a player.
            if (!iterator.hasNext()) {
                ToneLog.log();
                return null;
            }
            Note first = (Note) iterator.next();
            // maxTime ends up as the latest note end rather than the last note's end, since notes
            // may overlap or come out of order. For "friend" it is 0.24 + 0.22 = 0.46 s.
            double maxTime = first.startTime + first.duration;
            while (iterator.hasNext()) {
                Note note = (Note) iterator.next();
                maxTime = Math.max(maxTime, note.startTime + note.duration);
            }
            // Length is the latest note end plus a tail, 1.2 s for "ring" and 0.05 s otherwise.
            // For "message": 0.27 + 0.05 = 0.32 s, times 22050 gives 7056 samples.
            int sampleCount = (int) ((maxTime + (name.equals("ring") ? 1.2d : 0.05d)) * 22050.0d);
            double[] mix = new double[sampleCount];
            for (Object item : notes) {
                Note note = (Note) item;
                // Start and length are truncated to whole samples. The 1320 Hz note of "message"
                // starts at 0.11 × 22050 = 2425.5, so at sample 2425, and lasts 0.16 × 22050 =
                // 3528 samples. The tail of at least 0.05 s, about 1102 samples, keeps start +
                // offset below sampleCount.
                int start = (int) (note.startTime * 22050.0d);
                int length = (int) (note.duration * 22050.0d);
                for (int offset = 0; offset < length; offset++) {
                    // Short fade in and out to avoid clicks.
                    double envelope = Math.min(1.0d, Math.min((double) offset, (double) (length - offset)) / 220.0d);
                    int index = offset + start;
                    // Phase restarts at zero at each note's start.
                    double sin = Math.sin((note.frequency * 2.0d * Math.PI * ((double) offset)) / 22050.0d);
                    // Overlapping notes add up and can exceed 1; the sum is clamped when
                    // converted.
                    mix[index] = (sin * envelope * 0.42d) + mix[index];
                }
            }
            // 2 bytes per 16-bit sample.
            ByteBuffer samples = ByteBuffer.allocate(sampleCount << 1).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < sampleCount; i++) {
                // Clamped to ±1 before scaling so the short cast cannot wrap.
                samples.putShort((short) (RangesKt.coerceIn(mix[i], -1.0d, 1.0d) * 32767.0d));
            }
            // WAV header: PCM, mono, 22050 Hz, 16 bit.
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // The chunk tags are plain ASCII, so UTF-8 gives one byte per character and the header
            // fills exactly its 44 bytes: 12 for RIFF, 24 for the format chunk and 8 for the data
            // chunk header.
            Charset charset = Charsets.UTF_8;
            // The RIFF size is data plus the 36 header bytes after this field; 14112 bytes of data
            // give 14148.
            header.put("RIFF".getBytes(charset)).putInt(samples.capacity() + 36);
            // Byte rate 44100 = 22050 Hz × 2 bytes; block align 2.
            header.put("WAVEfmt ".getBytes(charset)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(22050)
                    .putInt(44100).putShort((short) 2).putShort((short) 16);
            // The data size is the sample byte count, 2 × sampleCount, which must match the bytes
            // written after the header.
            header.put("data".getBytes(charset)).putInt(samples.capacity());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                stream.write(header.array());
                stream.write(samples.array());
                // The header and samples are joined in memory and written in one call, which
                // replaces any file already at that path.
                FilesKt.writeBytes(file, stream.toByteArray());
            } catch (Throwable th) {
                try {
                    // The exception is rethrown after the stream is closed.
                    throw th;
                } finally {
                    CloseableKt.closeFinally(stream, th);
                }
            }
            stream.close();
        }
        player.setDataSource(file.getPath());
        // Prepares synchronously; the caller receives a ready player.
        player.prepare();
        return player;
    }
}
