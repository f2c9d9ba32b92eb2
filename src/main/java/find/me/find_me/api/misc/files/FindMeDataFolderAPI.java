/*
 * Sets up the find_me_data folder under a given directory. makeFindMeDataDirectory does nothing if
 * the folder already exists. Otherwise it creates the folder, writes instructions.txt inside it,
 * creates the sounds subfolder and copies the bundled gaper_layer wave files into it, in that
 * order so that each parent exists before its contents. Files are therefore written only by the
 * call that creates the folder. checkIfDataFolderExists only creates the bare folder and raises a
 * critical error when it had to.
 */
package find.me.find_me.api.misc.files;

import find.me.find_me.api.misc.ErrorReporter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class FindMeDataFolderAPI {
    public static void makeFindMeDataDirectory(String directory) {
        String mainDir = directory;

        // A path ending in "/run/." (with the platform separator) is shortened to "/run", so the
        // data folder lands directly inside run.
        mainDir = mainDir.replace(File.separator + "run" + File.separator + ".", File.separator + "run");

        String split = File.separator;

        try {
            boolean doesExist = Files.isDirectory(Paths.get(mainDir + split + "find_me_data"));
            if (doesExist) {
                return;
            }

            Files.createDirectories(Paths.get(
                    mainDir + split + "find_me_data"));
            instructions(mainDir);
            Files.createDirectories(Paths.get(
                    mainDir + split + "find_me_data" + split + "sounds"));
            createSound(mainDir + split + "find_me_data" + split + "sounds");
        } catch (IOException ex) {
            // Wraps the checked exception so callers need no throws clause; anything created
            // before the failure stays in place.
            throw new RuntimeException(ex);
        }
    }

    public static void checkIfDataFolderExists(String directory){
        String mainDir = directory;

        mainDir = mainDir.replace( File.separator + "run" + File.separator + ".", File.separator + "run");

        File dataFolder = new File(mainDir, "find_me_data");

        if(!dataFolder.exists()){
            // The error is reported only when the folder was missing and mkdir succeeded; mkdir
            // does not create missing parents, and a failed mkdir reports nothing.
            if(dataFolder.mkdir()) {
                ErrorReporter.criticalError("data_folder");
            }
        }
    }

    private static void instructions(String directory) {
        File instructionsFile = new File(directory, "find_me_data" + File.separator + "instructions.txt");

        // An existing instructions file is left untouched.
        if (!instructionsFile.exists()) {
            try {
                instructionsFile.createNewFile();

                StringBuilder stringBuilder = new StringBuilder();

                // The three message parts are joined with no separator; each part but the last
                // ends in a space, so they read as one paragraph.
                for(int count = 0; count < instructionsMessage().size(); count++) {
                    stringBuilder.append(instructionsMessage().get(count));
                }

                try (FileWriter writer = new FileWriter(instructionsFile)) {
                    String message = stringBuilder.toString();
                    writer.write(message);

                } catch (IOException e) {
                    throw new RuntimeException(e);
                }


            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    private static void createSound(String directory){

        // Copies gaper_layer_1.wav through gaper_layer_4.wav, and skips any resource that is not
        // found.
        for (int i = 1; i < 5; i++) {
            InputStream inputStream = FindMeDataFolderAPI.class.getClassLoader().getResourceAsStream("gaper_layer_" + i + ".wav");

            if (inputStream != null) {
                try (InputStream bufferedInputStream = new BufferedInputStream(inputStream)) {
                    // The audio is decoded and rewritten as WAVE rather than copied byte for byte.
                    // An unsupported format escapes as a RuntimeException past both catch blocks
                    // and stops the remaining layers, while an IOException is printed and the loop
                    // moves on.
                    try (AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(bufferedInputStream)) {
                        AudioSystem.write(audioInputStream, AudioFileFormat.Type.WAVE, new File(directory, "gaper_layer_" + i + ".wav"));
                    } catch (UnsupportedAudioFileException e) {
                        throw new RuntimeException(e);
                    }
                } catch (IOException e) {
                    System.err.println("Error: An I/O error occurred while writing the audio file.");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Text for instructions.txt; instructions rebuilds this list on each access while joining the
     * parts.
     */
    private static List<String> instructionsMessage(){
        List<String> message = new ArrayList<>();

        message.add("This folder is used to store data for find_me. It holds some important files that tracks your progression in the mod. ");
        message.add("You can mess around with the modprogression.json file. There is no punishment for doing this, so have some fun. ");
        message.add("Deleting this folder will cause all of your mod progression to reset.");

        return message;
    }
}
