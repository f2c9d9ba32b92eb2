/*
 * Rates a database entry in stars from its photo and its sound recording. makeEntryRanking adds
 * the photo score from getStarsFromPhoto and the sound score from getStarsFromSound, takes 0.25
 * off for each of the two that is missing, and caps the sum at 3. The static mismatch flag is
 * cleared at the start of each rating and set by getStarsFromSound when the recorded source
 * differs from the expected name, which turns the whole rating into 0.
 */
package find.me.find_me.api.misc.entries;

import java.util.Objects;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class AnomalyEntryRanking {

    public static boolean mismatch = false;

    public static double makeEntryRanking(ItemStack itemStack, String type, String sound_recording, float sound_pitch, String photo_entity, int photo_quality){
        double stars = 0;
        mismatch = false;
        String soundSource = "None";

        if(itemStack != null){
            soundSource = itemStack.m_41784_().m_128461_("sound_source");
        }

        if(!photo_entity.equals("")){
            stars += getStarsFromPhoto(photo_entity, type, photo_quality);
        }else{
            stars -= 0.25f;
        }

        if(!sound_recording.equals("null")){
            // When there is a photographed entity, the sound source must match it; otherwise the
            // entry's type is used.
            if(!photo_entity.equals("")){
                stars += getStarsFromSound(sound_recording, soundSource, photo_entity, sound_pitch);
            }else{
                stars += getStarsFromSound(sound_recording, soundSource, type, sound_pitch);
            }
        }else{
            stars -= 0.25f;
        }

        // A mismatched sound voids the entry even if the photo scored well.
        if(mismatch){
            return 0;
        }

        if(stars > 3){
            stars = 3;
        }

        return stars;
    }

    private static double getStarsFromSound(String sound_recording, String sound_Source, String type, float sound_pitch){
        double getStars = 0;

        if(Objects.equals(sound_recording, "null")){
            return getStars;
        }

        if(Objects.equals(sound_Source, type)){
            getStars += 0.9;
        }else{
            mismatch = true;
        }

        // Each unit of pitch away from 1 costs a star in either direction: pitch 1.2 gives 0.9 -
        // 0.2 = 0.7, and pitch 0.7 gives 0.9 - 0.3 = 0.6.
        if(sound_pitch > 1) {
            getStars -= sound_pitch - 1;
        }else if(sound_pitch < 1) {
            getStars -= (sound_pitch - 1) * -1;
        }

        return getStars;
    }

    private static double getStarsFromPhoto(String photo_texture, String entity, int quality){
        double getStars = 0;
        // Quality is divided by 80 shifted by a random offset drawn with the bounds -10 and 10,
        // then rounded: quality 120 over 80 is 1.5, which rounds to 2.
        getStars = Math.round((float)quality / (80 + Mth.m_216271_(RandomSource.m_216327_(), -10, 10)));

        if(AnomalyRankingIndex.anomalyHasOnlyPhoto(entity)){
            getStars+=1.25;
        }
        return getStars;
    }
}
