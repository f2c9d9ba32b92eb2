/*
 * Keeps a static list of Sound objects loaded from WAV files under a find_me_data/sounds folder
 * and finds them by id. createAndPlaySound builds, opens and registers a sound. getSound,
 * containsSound and deleteSound then act on the first list entry with a matching id.
 */
package find.me.find_me.api.sounds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;

public class SoundManager {

    /**
     * Duplicate ids are allowed; lookups return the earliest one added.
     */
    public static List<Sound> sounds = new ArrayList<>();

    /**
     * Skips a sound that is already active, so start is not called on it again.
     */
    public static void playSound(Sound sound) {
        if (!sound.isPlaying()) {
            sound.play();
        }
    }

    public static void createAndPlaySound(String soundFile, float volume, boolean looping) {
        File file = getSoundFile(soundFile);
        // A missing file is ignored and nothing is added. The stored id is the file name without
        // its extension.
        if (file.exists()) {
            Sound sound = new Sound(file, soundFile, looping);
            sound.open();
            sounds.add(sound);
            // The sound just added is the last element, so this sets the volume on the sound built
            // above.
            sounds.get(sounds.size() - 1).setVolume(volume);
        }
    }

    /**
     * Calls play again on each looping sound that is still active. Inactive or non-looping sounds
     * are left alone.
     */
    public static void update() {
        for (Sound sound : sounds) {
            if (sound.isPlaying() && sound.looping) {
                sound.play();
            }
        }
    }

    public static Sound getSound(String id) {
        for (Sound sound : sounds) {
            if (Objects.equals(sound.id, id)) {
                return sound;
            }
        }
        return null;
    }

    public static File getSoundFile(String fileName) {
        String split = File.separator;
        // With "/" as separator, an absolute path such as /work/run/. becomes /work/run, giving
        // /work/run/find_me_data/sounds/<fileName>.wav.
        String directory = Minecraft.m_91087_().f_91069_.getAbsolutePath().replace("run" + split + ".", "run");
        File soundFolder = new File(directory, "find_me_data" + split + "sounds");
        return new File(soundFolder, fileName + ".wav");
    }

    public static boolean containsSound(String sound_id) {
        for (Sound sound : sounds) {
            if (Objects.equals(sound.id, sound_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first sound with that id, found by its index. An unknown id changes
     * nothing.
     */
    public static void deleteSound(String sound_id) {
        int index = 0;
        boolean check = false;
        for (Sound sound : sounds) {
            if (Objects.equals(sound.id, sound_id)) {
                check = true;
                break;
            }
            index++;
        }
        if (check) {
            sounds.remove(index);
        }
    }

}
