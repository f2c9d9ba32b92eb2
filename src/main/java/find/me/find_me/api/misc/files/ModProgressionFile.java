/*
 * Keeps a set of named progression flags, counters and strings in find_me_data/modprogression.json
 * with a modprogression_old.json companion, building both from a fixed list of default lines.
 * makeModProgression takes a base directory. If neither file exists it writes the defaults to
 * both; otherwise it fills in whichever file is missing and merges the stored values with the
 * defaults through rewriteToUpdateModProgression. The setters find the folder through
 * Minecraft.m_91087_().f_91069_, copy the current file onto the companion, then rebuild the main
 * file from the companion with one key's line replaced. The readers parse the main file and fetch
 * one key, returning a fixed fallback when the file is absent or unreadable.
 */
package find.me.find_me.api.misc.files;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;

public class ModProgressionFile {

    /**
     * Creates modprogression.json and its backup with the default values, or updates them if they already exist
     */
    public static void makeModProgression(String dataFile){
        String split = File.separator;
        String filePath = dataFile + split + "find_me_data";
        // Collapses a "run" + separator + "." segment into "run", so base/run/./find_me_data
        // becomes base/run/find_me_data; every method that builds this path applies the same
        // rewrite, so they all resolve to the same folder.
        filePath = filePath.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        File modProgression = new File(filePath,  split + "modprogression.json");
        File modProgressionOld = new File(filePath,  split + "modprogression_old.json");
        // Creates the find_me_data folder when needed so the createNewFile and copy calls below
        // have a directory to write into.
        if (modProgression.getParent() != null) {
            modProgression.getParentFile().mkdirs();
        }
        // New files are created only when neither exists. If just one exists, it is copied to the
        // missing one before the rewrite path is taken, because that path needs both.
        if(!modProgression.exists() && !modProgressionOld.exists()){
            try {
                // Both files are created empty here and then overwritten below with the default
                // JSON.
                modProgression.createNewFile();
                modProgressionOld.createNewFile();

                BufferedReader fileReader = new BufferedReader(new FileReader(modProgressionOld));
                StringBuilder stringBuilder = new StringBuilder();
                int count = 0;
                // Joins the default lines with no separator into one JSON string; each
                // listOfProgression() call builds a fresh 21-element list.
                while (count < listOfProgression().size()) {
                    stringBuilder.append(listOfProgression().get(count));
                    count++;
                }
                String fileContents = stringBuilder.toString();
                fileReader.close();
                // Parsing and then pretty-printing puts each key on its own indented line, which
                // is the layout that the setters and rewriteToUpdateModProgression read line by
                // line.
                JsonObject modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();
                try {
                    // Main and companion files receive identical content, so a later merge finds
                    // the same keys in both.
                    FileWriter fileWriter = new FileWriter(modProgression);
                    fileWriter.write(buildVariables.toJson(modProgressionJson));
                    fileWriter.close();
                    FileWriter fileWriterOld = new FileWriter(modProgressionOld);
                    fileWriterOld.write(buildVariables.toJson(modProgressionJson));
                    fileWriterOld.close();
                } catch (IOException exception) {
                    // I/O errors are only printed to standard output and are not rethrown, so a
                    // failed write leaves whatever the files held before.
                    System.out.println("" + exception);
                }
            }catch (IOException e) {
                System.out.println("" + e);
            }
        }else{
            try {
                // Copies whichever file is missing from the other one; the exists checks matter
                // because Files.copy without options fails when the target already exists.
                if(!modProgressionOld.exists()) Files.copy(modProgression.toPath(), modProgressionOld.toPath());
                if(!modProgression.exists()) Files.copy(modProgressionOld.toPath(), modProgression.toPath());
            } catch (IOException e) {
                System.out.println("" + e);
            }
            // Runs for files that already existed as well as for freshly copied ones, merging the
            // stored values into the current default layout.
            rewriteToUpdateModProgression(dataFile);
        }
    }

    /**
     * Sets the given boolean option in modprogression.json
     */
    public static void setModProgressionBoolean(String option, boolean changeTo){
        String split = File.separator;
        String packPath = Minecraft.m_91087_().f_91069_.getAbsolutePath() + split + "find_me_data";
        packPath = packPath.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        File modProgression = new File(packPath,  split + "modprogression.json");
        File modProgressionOld = new File(packPath,  split + "modprogression_old.json");
        // Overwrites the companion with a pretty-printed copy of the main file, so the loop below
        // reads the latest values in a known one-key-per-line layout.
        resetOldModProgression(modProgression, modProgressionOld);
        modProgressionOld = new File(packPath,  split + "modprogression_old.json");
        String newLine = "";
        if(modProgression.exists() && modProgressionOld.exists()){
            try {
                BufferedReader tempFileReader = new BufferedReader(new FileReader(modProgressionOld));
                // This first pass only counts lines; the second reader needs that count to tell
                // which property line is the last one.
                List<String> tempLines = tempFileReader.lines().toList();
                tempFileReader.close();
                int length = tempLines.size();
                BufferedReader fileReader = new BufferedReader(new FileReader(modProgressionOld));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                String extraText;
                int count = 0;
                String option2 = "\"";
                while ((line = fileReader.readLine()) != null) {
                    // Chooses the trailing comma for a replaced line: none at index 0 (opening
                    // brace), none at length - 2 (last property) or length - 1 (closing brace),
                    // and a comma otherwise. With the 4 lines {, a, b, } the line a at index 1
                    // gets a comma and b at index 2 does not.
                    if(count < length - 2 && count != 0){
                        extraText = ",";
                    }else{
                        extraText = "";
                    }
                    count++;
                    // Matching is by substring, so any line whose key or value text contains
                    // option is replaced; the original indentation is dropped, which the JSON
                    // parse below ignores.
                    if (line.contains(option)) {
                        // Produces a line such as "seenCredit": true, with the comma chosen above.
                        newLine = option2 + option + option2 + ": " + changeTo + extraText;
                        stringBuilder.append(newLine);
                    } else {
                        stringBuilder.append(line);
                    }
                }
                String fileContents = stringBuilder.toString();
                fileReader.close();
                // The concatenated lines must form valid JSON; the result goes only to the main
                // file, so the companion keeps the values from before this change.
                JsonObject modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();
                try {
                    FileWriter fileWriter = new FileWriter(modProgression);
                    fileWriter.write(buildVariables.toJson(modProgressionJson));
                    fileWriter.close();
                } catch (IOException exception) {
                    System.out.println("" + exception);
                }
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
    }

    /**
     * Reads the given boolean option from modprogression.json
     */
    public static boolean checkModProgressionBoolean(String check) {
        String split = File.separator;
        String packPath = Minecraft.m_91087_().f_91069_.getAbsolutePath();
        // The path stops at the base directory here and find_me_data is joined with the file name
        // below, which resolves to the same file the setters write.
        packPath = packPath.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        File modProgression = new File(packPath, split + "find_me_data" + split + "modprogression.json");
        if (modProgression.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(modProgression));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                String fileContents = stringBuilder.toString();
                bufferedReader.close();
                JsonObject modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                return modProgressionJson.get(check).getAsBoolean();
            } catch (IOException exception) {
                System.out.println("" + exception);
            }
        }
        return false;
    }

    /**
     * Reads the file the same way as checkModProgressionBoolean, returning getAsInt of the key or
     * 0 when the file is missing or unreadable; a stored string such as "0_0000" is not a number,
     * so getAsInt throws for it.
     */
    public static int checkModProgressionInteger(String check) {
        String split = File.separator;
        String packPath = Minecraft.m_91087_().f_91069_.getAbsolutePath();
        packPath = packPath.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        File modProgression = new File(packPath, split + "find_me_data" + split + "modprogression.json");
        if (modProgression.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(modProgression));
                StringBuilder stringBuilder = new StringBuilder();
                for(String line : bufferedReader.lines().toList()){
                    stringBuilder.append(line);
                }
                String fileContents = stringBuilder.toString();
                bufferedReader.close();
                JsonObject modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                return modProgressionJson.get(check).getAsInt();
            } catch (IOException exception) {
                System.out.println("" + exception);
            }
        }
        return 0;
    }

    /**
     * Returns the key's value through getAsString, which also renders booleans and numbers as text
     * (true becomes "true"), or "-1" when the file is missing or unreadable.
     */
    public static String checkModProgressionString(String check) {
        String split = File.separator;
        String packpath = Minecraft.m_91087_().f_91069_.getAbsolutePath();
        packpath = packpath.replace(split + "run" + split + ".", split + "run");
        File modProgression = new File(packpath, split + "find_me_data" + split + "modprogression.json");
        if (modProgression.exists()) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(modProgression));
                StringBuilder stringBuilder = new StringBuilder();
                for(String line : bufferedReader.lines().toList()){
                    stringBuilder.append(line);
                }
                String fileContents = stringBuilder.toString();
                bufferedReader.close();
                JsonObject modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                return modProgressionJson.get(check).getAsString();
            } catch (IOException exception) {
                System.out.println("" + exception);
            }
        }
        return "-1";
    }

    /**
     * Integer counterpart of setModProgressionBoolean: same companion copy, comma rule and
     * substring match, with the number written unquoted.
     */
    public static void setModProgressionInteger(String option, int changeTo){
        String split = File.separator;
        String packPath = Minecraft.m_91087_().f_91069_.getAbsolutePath() + split + "find_me_data";
        packPath = packPath.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        File modProgression = new File(packPath,  split + "modprogression.json");
        File modProgressionOld = new File(packPath,  split + "modprogression_old.json");
        resetOldModProgression(modProgression, modProgressionOld);
        modProgressionOld = new File(packPath,  split + "modprogression_old.json");
        String newLine = "";
        if(modProgression.exists() && modProgressionOld.exists()){
            try {
                BufferedReader tempFileReader = new BufferedReader(new FileReader(modProgressionOld));
                List<String> tempLines = tempFileReader.lines().toList();
                tempFileReader.close();
                int length = tempLines.size();
                BufferedReader fileReader = new BufferedReader(new FileReader(modProgressionOld));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                String extraText;
                int count = 0;
                String option2 = "\"";
                while ((line = fileReader.readLine()) != null) {
                    if(count < length - 2 && count != 0){
                        extraText = ",";
                    }else{
                        extraText = "";
                    }
                    count++;
                    if (line.contains(option)) {
                        newLine = option2 + option + option2 + ": " + changeTo + extraText;
                        stringBuilder.append(newLine);
                    } else {
                        stringBuilder.append(line);
                    }
                }
                String fileContents = stringBuilder.toString();
                fileReader.close();
                JsonObject modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();
                try {
                    FileWriter fileWriter = new FileWriter(modProgression);
                    fileWriter.write(buildVariables.toJson(modProgressionJson));
                    fileWriter.close();
                } catch (IOException exception) {
                    System.out.println("" + exception);
                }
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
    }

    /**
     * String counterpart of the setters; changeTo is wrapped in quotes, so a line becomes, for
     * example, "supervisedComplete": "1_2345", with the usual comma rule.
     */
    public static void setModProgressionString(String option, String changeTo){
        String split = File.separator;
        String packPath = Minecraft.m_91087_().f_91069_.getAbsolutePath() + split + "find_me_data";
        packPath = packPath.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        File modProgression = new File(packPath,  split + "modprogression.json");
        File modProgressionOld = new File(packPath,  split + "modprogression_old.json");
        resetOldModProgression(modProgression, modProgressionOld);
        modProgressionOld = new File(packPath,  split + "modprogression_old.json");
        String newLine = "";
        if(modProgression.exists() && modProgressionOld.exists()){
            try {
                BufferedReader tempFileReader = new BufferedReader(new FileReader(modProgressionOld));
                List<String> tempLines = tempFileReader.lines().toList();
                tempFileReader.close();
                int length = tempLines.size();
                BufferedReader fileReader = new BufferedReader(new FileReader(modProgressionOld));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                String extraText;
                int count = 0;
                String option2 = "\"";
                while ((line = fileReader.readLine()) != null) {
                    if(count < length - 2 && count != 0){
                        extraText = ",";
                    }else{
                        extraText = "";
                    }
                    count++;
                    if (line.contains(option)) {
                        newLine = option2 + option + option2 + ": " + option2 + changeTo + option2 + extraText;
                        stringBuilder.append(newLine);
                    } else {
                        stringBuilder.append(line);
                    }
                }
                String fileContents = stringBuilder.toString();
                fileReader.close();
                JsonObject modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();
                try {
                    FileWriter fileWriter = new FileWriter(modProgression);
                    fileWriter.write(buildVariables.toJson(modProgressionJson));
                    fileWriter.close();
                } catch (IOException exception) {
                    System.out.println("" + exception);
                }
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
    }

    // Copies the current progression file over the backup file
    private static void resetOldModProgression(File path, File path2){
        // Does nothing unless both files exist; the companion is then fully overwritten with the
        // pretty-printed main file.
        if(!path2.exists() || !path.exists())return;
        JsonObject modProgressionJson = new JsonObject();
        try {
            BufferedReader fileReader = new BufferedReader(new FileReader(path));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = fileReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            String fileContents = stringBuilder.toString();
            fileReader.close();
            modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
        } catch (IOException e) {
            System.out.println("" + e);
        }
        Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();
        try {
            FileWriter fileWriter = new FileWriter(path2);
            fileWriter.write(buildVariables.toJson(modProgressionJson));
            fileWriter.close();
        } catch (IOException exception) {
            System.out.println("" + exception);
        }
    }

    /**
     * Merges the main file into the default layout by position: line i of the file is kept only
     * when its option name matches line i of listOfProgression(), otherwise the default line is
     * used. A key added or moved in the default list therefore starts from its default value. The
     * merged object is then written to both files.
     */
    public static void rewriteToUpdateModProgression(String data){
        String split = File.separator;
        String packPath = data + split + "find_me_data";
        packPath = packPath.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        File modProgression = new File(packPath,  split + "modprogression.json");
        File modProgressionOld = new File(packPath,  split + "modprogression_old.json");
        if(modProgression.exists() && modProgressionOld.exists()) {
            JsonObject modProgressionJson = new JsonObject();
            // A read failure jumps to the outer catch before any write, so both files stay
            // unchanged in that case.
            try {
                BufferedReader fileReader = new BufferedReader(new FileReader(modProgression));
                StringBuilder stringBuilder = new StringBuilder();
                List<String> modLines = new ArrayList<>();
                String line;
                while ((line = fileReader.readLine()) != null) {
                    modLines.add(line);
                }
                fileReader.close();
                int i = 0;
                // Keep existing values where the option matches the default list, otherwise use the default line
                for(String liness : listOfProgression()){
                    // The bound check lets the file be shorter than the default list; once its
                    // lines run out, only default lines are appended.
                    if(i < modLines.size() && getOptionFromList(liness).equals(getOptionFromList(modLines.get(i)))){
                        // A kept line needs a trailing comma to join into valid JSON, except for
                        // the braces and the line at index size - 2 = 19 (the last property).
                        // Example: a file holding the first three properties followed by } gets a
                        // comma added to its third property; its } at index 4 does not match
                        // menuProgression and is replaced by the default, and the remaining
                        // defaults follow.
                        if(!modLines.get(i).contains(",") && !Objects.equals(modLines.get(i), "{") && !Objects.equals(modLines.get(i), "}") && i != listOfProgression().size() - 2) {
                            modLines.set(i, modLines.get(i) + ",");
                        }
                        stringBuilder.append(modLines.get(i));
                    }else{
                        stringBuilder.append(liness);
                    }
                    i++;
                }
                String fileContents = stringBuilder.toString();
                // Default lines already carry their own commas, so the joined string parses as one
                // object.
                modProgressionJson = new Gson().fromJson(fileContents, JsonObject.class);
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();
                try {
                    // The companion is written before the main file, and both receive the same
                    // merged content.
                    FileWriter fileWriter = new FileWriter(modProgressionOld);
                    fileWriter.write(buildVariables.toJson(modProgressionJson));
                    fileWriter.close();
                    FileWriter newfileWriter = new FileWriter(modProgression);
                    newfileWriter.write(buildVariables.toJson(modProgressionJson));
                    newfileWriter.close();
                } catch (IOException exception) {
                    System.out.println("" + exception);
                }
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
    }

    // Strips the value from a progression line, leaving only the option name
    private static String getOptionFromList(String line){
        // Removing commas first makes the last character the end of the value itself.
        line = line.replace(",", "");
        StringBuilder answer = new StringBuilder();
        // A value ending in 'e' is treated as true or false, and the last six characters are
        // dropped. "startUp": true loses ": true" and becomes "startUp", while "seenCredit": false
        // loses " false" and keeps a colon that is stripped below.
        if(line.charAt(line.length() - 1) == 'e'){
            for(int i = 0; i < line.length() - 6; i++){
                answer.append(line.charAt(i));
            }
            line = answer.toString();
        }else if(line.charAt(line.length() - 1) == '\"'){
            for(int i = 0; i < line.indexOf(':'); i++){
                answer.append(line.charAt(i));
            }
            line = answer.toString();
        }else if(Character.isDigit(line.charAt(line.length() - 1))){
            int end = line.length();
            while (end > 0 && Character.isDigit(line.charAt(end - 1))) end--;
            for(int i = 0; i < end; i++){
                if (Character.isDigit(line.charAt(i))){
                    answer.append("0");
                }else{
                    answer.append(line.charAt(i));
                }
            }
            line = answer.toString();

        }
        // Stripping quotes, colons and every space also removes indentation, so a pretty-printed
        // file line and its unindented default line give the same name; a brace line comes back
        // unchanged.
        line = line.replace("\"", "").replace(":", "").replace(" ", "");
        return line;
    }

    /**
     * Holds the default content as one JSON fragment per line: the opening brace, 19 properties
     * each ending in a comma except the last, and the closing brace. Joining the lines gives valid
     * JSON. rewriteToUpdateModProgression matches keys by index in this list, so the order of the
     * entries fixes where each key is expected in the file.
     */
    private static List<String> listOfProgression(){
        List<String> list = new ArrayList<>();
        list.add("{");
        list.add("\"deathcoreUnlock\": false,");
        list.add("\"startUp\": true,");
        list.add("\"seenCredit\": false,");
        list.add("\"menuProgression\": 0,");
        list.add("\"supervisedComplete\": \"0_0000\",");
        list.add("\"controlledComplete\": \"0_0000\",");
        list.add("\"unrestrainedComplete\": \"0_0000\",");
        list.add("\"deathcoreComplete\": \"0_0000\",");
        list.add("\"hardestChallengeComplete\": \"0_0000\",");
        list.add("\"unlockShattered\": false,");
        list.add("\"unlockAngel\": false,");
        list.add("\"unlockReplacementIdOne\": false,");
        list.add("\"unlockReplacementIdThree\": false,");
        list.add("\"unlockNothingRight\": false,");
        list.add("\"unlockEyerus\": false,");
        list.add("\"unlockManInTheFog\": false,");
        list.add("\"unlockGaper\": false,");
        list.add("\"unlockBitDestroyer\": false,");
        list.add("\"unlockBird\": false");
        list.add("}");
        return list;
    }
}
