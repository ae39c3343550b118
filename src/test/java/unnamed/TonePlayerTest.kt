/*
 * Checks that TonePlayer.createPlayer writes the named tone into the cache directory as a mono
 * 16-bit PCM WAV file and returns a prepared MediaPlayer. It also checks that a later call keeps
 * the file it finds there.
 */
package unnamed

import android.media.AudioAttributes
import com.whyoke.WhyApp
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = WhyApp::class)
class TonePlayerTest {
    private val file = File(WhyApp.instance.cacheDir, "tune-message.wav")

    /**
     * ShadowMediaPlayer can only prepare a data source it has media info for: here 320 ms long,
     * with no preparation delay.
     */
    init {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(320, 0))
    }

    @Test
    fun writesTheToneAsWavOnceAndPreparesAPlayer() {
        val player = TonePlayer.createPlayer(AudioAttributes.USAGE_NOTIFICATION, "message")
        assertEquals(ShadowMediaPlayer.State.PREPARED, Shadows.shadowOf(player).state)
        val wav = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        // "message" ends at 0.27 s; with the 0.05 s tail, 0.32 s at 22050 Hz is 7056 16-bit samples.
        assertEquals(44 + 7056 * 2, wav.capacity())
        assertEquals("RIFF", String(file.readBytes(), 0, 4))
        assertEquals(7056 * 2 + 36, wav.getInt(4))
        assertEquals("WAVEfmt ", String(file.readBytes(), 8, 8))
        // Offsets 22, 24, 34 and 40 hold the channel count, sample rate, bits per sample and data
        // size, and the first sample is silent.
        assertEquals(1.toShort(), wav.getShort(22))
        assertEquals(22050, wav.getInt(24))
        assertEquals(16.toShort(), wav.getShort(34))
        assertEquals(7056 * 2, wav.getInt(40))
        assertEquals(0.toShort(), wav.getShort(44))

        // A rewrite would set the first sample back to 0, so an unchanged file shows that the file
        // was reused.
        val marked = file.readBytes().also { it[44] = 9 }
        file.writeBytes(marked)
        TonePlayer.createPlayer(AudioAttributes.USAGE_NOTIFICATION, "message")
        assertArrayEquals(marked, file.readBytes())
    }
}
