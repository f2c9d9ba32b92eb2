/*
 * Guesses which anomaly an entry belongs to by scoring candidate names. makeEntryType rebuilds the
 * static points list with one zero for each index of ProgressionHelper.entryTrueNames from 0 to
 * size minus two. The sound source and the photo each add 2 to the slot whose name they equal, and
 * mostPoints returns the highest-scoring name. Because points is shared static state, pointSystem
 * must run before either scoring step, and makeEntryType makes sure it does.
 */
package find.me.find_me.api.misc.entries;

import find.me.find_me.api.player.ProgressionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;

public class GetAnomalyEntryType {
    public static List<Integer> points = new ArrayList<>();

    public static String makeEntryType(String sound_source, String photo){
        points = pointSystem();

        // The string "null", not a null reference, marks a missing sound or photo.
        if(!Objects.equals(sound_source, "null")){
            thinkAboutSound(sound_source);
        }

        if(!Objects.equals(photo, "null")){
            thinkAboutPhoto(photo);
        }

        return mostPoints();
    }

    private static List<Integer> pointSystem(){
        List<Integer> anomalies = new ArrayList<>();

        for(int i = 0; i < ProgressionHelper.entryTrueNames.size() - 1; i++){
            anomalies.add(0);
        }
        return anomalies;
    }

    private static void thinkAboutSound(String sound_source){
        for(int i = 0; i < ProgressionHelper.entryTrueNames.size() - 1; i++){
            checkAnomalySounds(i, sound_source);
        }
    }

    private static void thinkAboutPhoto(String photo){
        // As with sounds: the type whose name the photo's anomaly has gets 2; "nothing" or a name of no type adds none.
        for(int i = 0; i < ProgressionHelper.entryTrueNames.size() - 1; i++){
            checkAnomalySounds(i, photo);
        }
    }

    private static String mostPoints(){
        int mostPoints = 0;
        int anomaly = -1;

        for(int i = 0; i < ProgressionHelper.entryTrueNames.size() - 1; i++){

            int anomalyPoints = points.get(i);

            // Strict greater-than keeps the earlier index on a tie: a sound naming one anomaly and
            // a photo naming another give both slots 2, and the lower index wins.
            if(anomalyPoints > mostPoints) {
                mostPoints = anomalyPoints;
                anomaly = i;
            }
        }

        // When no slot rises above zero, for example because neither input matches any name, the
        // result is "none".
        if(anomaly == -1){
            return "none";
        }

        return ProgressionHelper.entryTrueNames.get(anomaly);
    }

    private static void checkAnomalySounds(int anomaly, String sound_source){
        if(ProgressionHelper.entryTrueNames.get(anomaly).equals(sound_source)){
            points.set(anomaly, points.get(anomaly) + 2);
        }
    }

    /**
     * Builds the translation key "gui.data_base." followed by the type and returns its text.
     */
    public static String anomalyDescriptions(String type){
        return Component.m_237115_("gui.data_base." + type).getString();
    }
}
