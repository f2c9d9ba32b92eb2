/*
 * Turns a recorded sound's id string into its SoundEvent and lists the anomalies that are rated on
 * their photo alone. stringToSound strips the namespace prefixes, checks the bare name against
 * each known sound in turn, and returns the first match, or null when none fits. getStarsFromPhoto
 * uses anomalyHasOnlyPhoto to decide whether to grant its 1.25 bonus.
 */
package find.me.find_me.api.misc.entries;

import find.me.find_me.data.FindMeSounds;

import java.util.Objects;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class AnomalyRankingIndex {

    public static SoundEvent stringToSound(String sound){

        // replace removes these prefixes wherever they occur, so "find_me:glitch_1" and "glitch_1"
        // both resolve to GLITCH_1.
        sound = sound.replace("minecraft:", "");
        sound = sound.replace("find_me:", "");

        if(Objects.equals(sound, "glitch_1")){
            return FindMeSounds.GLITCH_1.get();
        }
        if(Objects.equals(sound, "glitch_3")){
            return FindMeSounds.GLITCH_3.get();
        }
        // Apart from the two glitch sounds, each name is compared with a value taken from the
        // sound event itself rather than with a literal.
        if(Objects.equals(sound, SoundEvents.f_11689_.get().m_11660_().m_135815_())){
            return SoundEvents.f_11689_.get();
        }
        if(Objects.equals(sound, SoundEvents.f_215670_.m_11660_().m_135815_())){
            return SoundEvents.f_215670_;
        }
        if(Objects.equals(sound, FindMeSounds.HAHAHA_1.get().m_11660_().m_135815_())){
            return FindMeSounds.HAHAHA_1.get();
        }
        if(Objects.equals(sound, FindMeSounds.JUMPSCARE_1.get().m_11660_().m_135815_())){
            return FindMeSounds.JUMPSCARE_1.get();
        }
        if(Objects.equals(sound, FindMeSounds.GIGGLE_1.get().m_11660_().m_135815_())){
            return FindMeSounds.GIGGLE_1.get();
        }
        if(Objects.equals(sound, FindMeSounds.EYERUS_SCREAM_1.get().m_11660_().m_135815_())){
            return FindMeSounds.EYERUS_SCREAM_1.get();
        }
        if(Objects.equals(sound, FindMeSounds.EYERUS_SCREAM_2.get().m_11660_().m_135815_())){
            return FindMeSounds.EYERUS_SCREAM_2.get();
        }
        if(Objects.equals(sound, FindMeSounds.EYERUS_ATTACK.get().m_11660_().m_135815_())){
            return FindMeSounds.EYERUS_ATTACK.get();
        }
        if(Objects.equals(sound, FindMeSounds.EYERUS_FIRST_SEEN.get().m_11660_().m_135815_())){
            return FindMeSounds.EYERUS_FIRST_SEEN.get();
        }
        // An unknown name gives null, which callers must check for.
        return null;
    }

    /**
     * Matching is exact and case-sensitive, so any other name yields false; a null argument throws
     * NullPointerException from the first equals call.
     */
    public static boolean anomalyHasOnlyPhoto(String anomaly){
        return anomaly.equals("test_ai")
                || anomaly.equals("scarecrow")
                || anomaly.equals("the_nightmare")
                || anomaly.equals("the_dead")
                || anomaly.equals("fake_tree")
                || anomaly.equals("replacement_id_1")
                || anomaly.equals("l1ght")
                || anomaly.equals("gra55")
                || anomaly.equals("dead_crop")
                || anomaly.equals("bit_destroyer");
    }
}
