/*
 * Wraps one WAV file in a javax.sound.sampled Clip. The constructor opens the audio stream and
 * obtains the clip up front, and open loads the stream into the clip. The other methods start,
 * stop, seek, adjust gain and release the clip. Checked audio exceptions are rethrown as
 * RuntimeException throughout.
 */
package find.me.find_me.api.sounds;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Sound {
    //Files MUST BE IN WAV FORMAT

    public final File soundFile;
    /**
     * Read by open and by SoundManager.update.
     */
    public final boolean looping;

    public AudioInputStream inputStream;

    private final Clip audioClip;

    /**
     * Lookup key for SoundManager's getSound, containsSound and deleteSound; uniqueness is not
     * checked.
     */
    public String id;

    /**
     * Fails early: an unreadable or unsupported file, or no available clip line, throws
     * RuntimeException here rather than at play time.
     */
    public Sound(File file, String id, boolean looping) {
        this.soundFile = file;
        this.looping = looping;
        try {
            this.inputStream = AudioSystem.getAudioInputStream(file);
            this.audioClip = AudioSystem.getClip();
        } catch (IOException | UnsupportedAudioFileException | LineUnavailableException ioException) {
            throw new RuntimeException(ioException);
        }
        this.id = id;
    }

    public void open() {
        try {
            this.audioClip.open(this.inputStream);
            // loop(LOOP_CONTINUOUSLY) also starts playback, so a looping sound is already playing
            // after open. A non-looping one waits for play.
            if (this.looping) {
                this.audioClip.loop(Clip.LOOP_CONTINUOUSLY);
            }
        } catch (LineUnavailableException | IOException e) {
            throw new RuntimeException(e);
        }
    }
    public void play() {
        // Opens lazily on the first play, so callers need not call open first.
        if (!this.audioClip.isOpen()) {
            this.open();
        }
        this.audioClip.start();
    }

    /**
     * volume is a MASTER_GAIN value in decibels, clamped to the control's range. Clips without
     * that control ignore the call.
     */
    public void setVolume(float volume) {
        if (!this.audioClip.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
            return;
        }
        FloatControl control = (FloatControl) this.audioClip.getControl(FloatControl.Type.MASTER_GAIN);
        if (control != null) {
            control.setValue(this.limit(control, volume));
        }
    }

    //Returns the current gain, kept within min/max of the control
    public float getVolume() {
        if (!this.audioClip.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
            // This 0.0f cannot be told apart from a real gain of 0 dB.
            return 0.0f;
        }
        FloatControl control = (FloatControl) this.audioClip.getControl(FloatControl.Type.MASTER_GAIN);
        if (control != null) {
            return this.limit(control, control.getValue());
        }
        return 0.0f;
    }

    public void stop() {
        this.audioClip.stop();
    }

    /**
     * position is in microseconds, widened from int.
     */
    public void setPosition(int position) {
        this.audioClip.setMicrosecondPosition(position);
    }

    /**
     * Closes the clip before its stream. An IOException from the stream is rethrown unchecked.
     */
    public void close() {
        this.audioClip.close();
        try {
            this.inputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * isActive reports active I/O on the line, not merely that the clip is open.
     */
    public boolean isPlaying() {
        return this.audioClip.isActive();
    }

    /**
     * Clamps level to [minimum, maximum]. For a control spanning -80 to 6, a level of 10 becomes 6
     * and -100 becomes -80.
     */
    private float limit(FloatControl control, float level) {
        return Math.min(control.getMaximum(), Math.max(control.getMinimum(), level));
    }

}
