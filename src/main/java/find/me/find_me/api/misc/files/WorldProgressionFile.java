/*
 * Keeps a per-world JSON file of named flags, counters and strings, worldprogression.json, with a
 * companion worldprogression_old.json in the save's data folder, and reads or edits single keys in
 * it. makeWorldProgression seeds both files from the 33-line default list when neither exists, or
 * copies whichever one exists to the missing one. Each setter first mirrors the main file into the
 * old one, then rebuilds the text line by line from the old file with the target key's line
 * replaced, and writes the reparsed JSON back to the main file. Getters parse the main file and
 * fall back to a per-type default. The status and custom readers also compare the file's line
 * count with the default list and rebuild the file from the defaults when the counts differ.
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
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Holds only static methods with no fields; each method works out the data folder afresh from its
 * argument, so nothing is kept between calls except the two files.
 */
public class WorldProgressionFile {
    /**
     * Seeds or repairs the file pair for a world; when m_7654_ gives null it returns at once and
     * nothing is created.
     */
    public static void makeWorldProgression(LevelAccessor world) {
        if (world.m_7654_() == null)
            return;

        String split = File.separator;
        // The absolute path is handled as a string: "/run/." collapses to "/run", and a
        // "/level.dat" segment becomes "/data", so both files sit in the data folder beside
        // level.dat. The same steps recur in every server-side method, so a change here has to be
        // repeated in each.
        String path = world.m_7654_().m_129843_(LevelResource.f_78178_).toAbsolutePath().toString();
        path = path.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        path = path.replace(split + "level.dat", split + "data");

        File worldProgression = new File(path, split + "worldprogression.json");
        File worldProgressionOld = new File(path, split + "worldprogression_old.json");

        // Defaults are written only when neither file exists. If only one of them exists, it is
        // copied to the missing one, because the setters need both.
        if (!worldProgression.exists() && !worldProgressionOld.exists()) {
            try {
                // createNewFile leaves both files empty until they are filled below; the reader
                // opened on the old file is closed unused, and the content comes only from the
                // default list.
                worldProgression.createNewFile();
                worldProgressionOld.createNewFile();
                BufferedReader fileReader = new BufferedReader(new FileReader(worldProgressionOld));
                StringBuilder stringBuilder = new StringBuilder();
                // Joining the 33 default lines gives one JSON text in which every entry ends in a
                // comma except other_data, the last; listOfWorldProgression builds a fresh list on
                // each call.
                for (int count = 0; count < listOfWorldProgression().size(); count++) {
                    stringBuilder.append(listOfWorldProgression().get(count));
                }
                fileReader.close();
                JsonObject worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);
                // Pretty printing puts each brace and each of the 31 keys on its own line, so the
                // written file has the 33 lines the line-count checks expect; both files get the
                // same text.
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();

                try {
                    FileWriter fileWriter = new FileWriter(worldProgression);
                    fileWriter.write(buildVariables.toJson(worldProgressionJson));
                    fileWriter.close();
                    FileWriter fileWriterOld = new FileWriter(worldProgressionOld);
                    fileWriterOld.write(buildVariables.toJson(worldProgressionJson));
                    fileWriterOld.close();
                } catch (IOException exception) {
                    System.out.println("" + exception);
                }

            } catch (IOException e) {
                System.out.println("" + e);
            }
        } else {
            try {
                // Only the missing file of the pair is copied from the other; Files.copy throws if
                // the target already exists, which the exists checks avoid.
                if (!worldProgressionOld.exists()) Files.copy(worldProgression.toPath(), worldProgressionOld.toPath());
                if (!worldProgression.exists()) Files.copy(worldProgressionOld.toPath(), worldProgression.toPath());
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
    }

    /**
     * Writes value as a quoted JSON string under option, e.g. option other_data and value abc give
     * the line "other_data": "abc". Nothing happens for a null server or when either file is
     * missing after the mirroring step.
     */
    public static void setWorldProgressionValueString(String option, Object value, MinecraftServer server) {
        if (server == null)
            return;

        String split = File.separator;
        String path = server.m_129843_(LevelResource.f_78178_).toAbsolutePath().toString();
        path = path.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        path = path.replace(split + "level.dat", split + "data");
        File worldProgression = new File(path, split + "worldprogression.json");
        File worldProgressionOld = new File(path, split + "worldprogression_old.json");
        // Copies the current main file into the old file, which the loop below reads as its
        // source; the result is written to the main file only, so after the call the old file
        // holds the content from before this edit.
        resetOldWorldProgression(worldProgression, worldProgressionOld);
        worldProgressionOld = new File(path, split + "worldprogression_old.json");

        if (worldProgression.exists() && worldProgressionOld.exists()) {
            try {
                BufferedReader tempFileReader = new BufferedReader(new FileReader(worldProgressionOld));
                // The first pass only counts lines. With a 33-line file, counts 1 to 30 get a
                // comma, while count 31 (other_data) and the braces at 0 and 32 do not.
                int length = tempFileReader.lines().toList().size();
                tempFileReader.close();

                BufferedReader fileReader = new BufferedReader(new FileReader(worldProgressionOld));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                String quote = "\"";
                String extraText;
                int count = 0;
                while ((line = fileReader.readLine()) != null) {
                    // every entry line except the last one and the braces gets a trailing comma
                    if (count < length - 2 && count != 0)
                        extraText = ",";
                    else
                        extraText = "";
                    count++;
                    // Matching is by substring, so every line whose text contains option is
                    // replaced; the replacement drops the original indentation, which the parser
                    // ignores.
                    if (line.contains(option)) {
                        String newLine = quote + option + quote + ": " + quote + value + quote + extraText;
                        stringBuilder.append(newLine);
                        continue;
                    }
                    stringBuilder.append(line);
                }
                fileReader.close();
                // The lines are joined without newlines, so the text is valid JSON only through
                // the commas set above; Gson reparses it and the pretty printer restores one key
                // per line.
                JsonObject worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();

                try {
                    FileWriter fileWriter = new FileWriter(worldProgression);
                    fileWriter.write(buildVariables.toJson(worldProgressionJson));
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
     * Like the string setter, but value goes in unquoted through its string form, so true gives
     * "sprintTip": true and 5 gives "dayDone": 5; the JSON type follows that text.
     */
    public static void setWorldProgressionValue(String option, Object value, MinecraftServer server) {
        if (server == null)
            return;

        String split = File.separator;
        String path = server.m_129843_(LevelResource.f_78178_).toAbsolutePath().toString();
        path = path.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        path = path.replace(split + "level.dat", split + "data");
        File worldProgression = new File(path, split + "worldprogression.json");
        File worldProgressionOld = new File(path, split + "worldprogression_old.json");
        resetOldWorldProgression(worldProgression, worldProgressionOld);
        worldProgressionOld = new File(path, split + "worldprogression_old.json");

        if (worldProgression.exists() && worldProgressionOld.exists()) {
            try {
                BufferedReader tempFileReader = new BufferedReader(new FileReader(worldProgressionOld));
                int length = tempFileReader.lines().toList().size();
                tempFileReader.close();

                BufferedReader fileReader = new BufferedReader(new FileReader(worldProgressionOld));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                String quote = "\"";
                String extraText;
                int count = 0;
                while ((line = fileReader.readLine()) != null) {
                    if (count < length - 2 && count != 0)
                        extraText = ",";
                    else
                        extraText = "";
                    count++;
                    if (line.contains(option)) {
                        // Example: option dayDone and value 7 on count 5 of 33 yield "dayDone": 7,
                        // with its trailing comma.
                        String newLine = quote + option + quote + ": " + value + extraText;
                        stringBuilder.append(newLine);
                        continue;
                    }
                    stringBuilder.append(line);
                }
                fileReader.close();
                JsonObject worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);
                Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();

                try {
                    FileWriter fileWriter = new FileWriter(worldProgression);
                    fileWriter.write(buildVariables.toJson(worldProgressionJson));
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
     * Parses the whole main file and reads option as a boolean; the old file is not touched.
     */
    public static boolean checkWorldProgressionBoolean(MinecraftServer server, String option) {
        if (server == null)
            return true;
        String split = File.separator;
        String path = server.m_129843_(LevelResource.f_78178_).toAbsolutePath().toString();
        path = path.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        path = path.replace(split + "level.dat", split + "data");
        File worldProgression = new File(path, split + "worldprogression.json");
        if (worldProgression.exists()) {
            try {
                BufferedReader fileReader = new BufferedReader(new FileReader(worldProgression));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = fileReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                fileReader.close();

                // Lines are joined without separators, which JSON accepts because whitespace
                // between tokens is optional.
                JsonObject worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);

                // A key absent from the file, a missing file, a null server or an IOException
                // yields the default true.
                if (!worldProgressionJson.has(option))
                    return true;
                return worldProgressionJson.get(option).getAsBoolean();
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
        return true;
    }

    /**
     * Reads option as a double from the main file; an entry stored as 0 reads as 0.0.
     */
    public static Double checkWorldProgressionNumber(MinecraftServer server, String option) {
        // Falls back to 0 when there is no server, no file, no such key or an IOException.
        if (server == null)
            return 0.0;

        String split = File.separator;
        String path = server.m_129843_(LevelResource.f_78178_).toAbsolutePath().toString();
        path = path.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        path = path.replace(split + "level.dat", split + "data");
        File modProgression = new File(path, split + "worldprogression.json");
        if (modProgression.exists()) {
            try {
                BufferedReader fileReader = new BufferedReader(new FileReader(modProgression));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = fileReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                fileReader.close();

                JsonObject modProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);
                if (!modProgressionJson.has(option))
                    return 0.0;
                // getAsDouble works on numeric entries such as score or base_x, whose text is
                // whatever the setters last wrote.
                return modProgressionJson.get(option).getAsDouble();
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
        return 0.0;
    }

    /**
     * Reads option as text from the main file.
     */
    public static String checkWorldProgressionString(MinecraftServer server, String option) {
        // Falls back to the empty string when there is no server, no file, no such key or an
        // IOException.
        if (server == null)
            return "";

        String split = File.separator;
        String path = server.m_129843_(LevelResource.f_78178_).toAbsolutePath().toString();
        path = path.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        path = path.replace(split + "level.dat", split + "data");
        File modProgression = new File(path, split + "worldprogression.json");
        if (modProgression.exists()) {
            try {
                BufferedReader fileReader = new BufferedReader(new FileReader(modProgression));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = fileReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                fileReader.close();
                JsonObject modProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);
                if (!modProgressionJson.has(option))
                    return "";
                // getAsString also returns the text of a number or boolean entry, e.g. 20 for
                // maxDay, so any key can be read this way.
                return modProgressionJson.get(option).getAsString();
            } catch (IOException e) {
                System.out.println("" + e);
            }
        }
        return "";
    }

    /**
     * Client-only reader that finds the save by level name rather than through a server, building
     * <dir>/saves/<levelName>/data from the absolute path of f_91069_; it returns {maxDay,
     * dayDone}.
     */
    @OnlyIn(Dist.CLIENT)
    public static int[] getWorldProgressionProgressionStatus(String levelName) {
        String split = File.separator;
        String path = Minecraft.m_91087_().f_91069_.getAbsolutePath() + split + "saves" + split + levelName + split + "data";
        path = path.replace(split + "run" + split + ".", split + "run");

        File worldProgression = new File(path, split + "worldprogression.json");

        if (worldProgression.exists()) {
            try {
                BufferedReader fileReader = new BufferedReader(new FileReader(worldProgression));
                // Two readers are opened on the same file: one joins its text and the other counts
                // its lines.
                BufferedReader countFileReader = new BufferedReader(new FileReader(worldProgression));
                StringBuilder stringBuilder = new StringBuilder();
                fileReader.lines().forEach(s -> stringBuilder.append(s));
                int lengthRead = countFileReader.lines().toList().size();
                int lengthList = listOfWorldProgression().size();

                // A file written by this class has 33 lines, one per entry of
                // listOfWorldProgression. Any other count triggers a rebuild and the {0, 0}
                // default instead of a read.
                if (lengthRead != lengthList) {
                    fileReader.close();
                    countFileReader.close();
                    resetWorldProgression(worldProgression, new File(path, split + "worldprogression_old.json"));
                    return new int[]{0, 0};
                }
                fileReader.close();
                countFileReader.close();

                JsonObject worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);

                // maxDay and dayDone are read without a has check, and the line-count check above
                // is what guards this read; the defaults give {20, 0}.
                return new int[]{worldProgressionJson.get("maxDay").getAsInt(), worldProgressionJson.get("dayDone").getAsInt()};
            } catch (IOException e) {
                System.out.println("" + e);
            }

        }
        return new int[]{0, 0};
    }

    /**
     * Server-side custom check, true only when custom holds the integer 2. Unlike the other server
     * methods it has no null check, so server must be non-null.
     */
    public static boolean getWorldProgressionCustom(MinecraftServer server) {
        String split = File.separator;
        String path = server.m_129843_(LevelResource.f_78178_).toAbsolutePath().toString();
        path = path.replace(File.separator + "run" + File.separator + ".", File.separator + "run");
        path = path.replace(split + "level.dat", split + "data");

        File worldProgression = new File(path, split + "worldprogression.json");

        if (worldProgression.exists()) {
            try {
                BufferedReader fileReader = new BufferedReader(new FileReader(worldProgression));
                BufferedReader countFileReader = new BufferedReader(new FileReader(worldProgression));
                StringBuilder stringBuilder = new StringBuilder();
                fileReader.lines().forEach(s -> stringBuilder.append(s));
                int lengthRead = countFileReader.lines().toList().size();
                int lengthList = listOfWorldProgression().size();

                if (lengthRead != lengthList) {
                    fileReader.close();
                    countFileReader.close();
                    resetWorldProgression(worldProgression, new File(path, split + "worldprogression_old.json"));
                    return false;
                }
                fileReader.close();
                countFileReader.close();

                JsonObject worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);

                // The defaults store custom as 0, so a freshly seeded world returns false; only a
                // value of 2 returns true.
                return worldProgressionJson.get("custom").getAsInt() == 2;
            } catch (IOException e) {
                System.out.println("" + e);
            }

        }
        return false;
    }

    /**
     * Client-side twin of the server method above, locating the save by level name in the same way
     * as the status reader.
     */
    @OnlyIn(Dist.CLIENT)
    public static boolean getWorldProgressionCustom(String levelName) {
        String split = File.separator;
        String path = Minecraft.m_91087_().f_91069_.getAbsolutePath() + split + "saves" + split + levelName + split + "data";
        path = path.replace(split + "run" + split + ".", split + "run");

        File worldProgression = new File(path, split + "worldprogression.json");

        if (worldProgression.exists()) {
            try {
                BufferedReader fileReader = new BufferedReader(new FileReader(worldProgression));
                BufferedReader countFileReader = new BufferedReader(new FileReader(worldProgression));
                StringBuilder stringBuilder = new StringBuilder();
                fileReader.lines().forEach(s -> stringBuilder.append(s));
                int lengthRead = countFileReader.lines().toList().size();
                int lengthList = listOfWorldProgression().size();

                if (lengthRead != lengthList) {
                    fileReader.close();
                    countFileReader.close();
                    resetWorldProgression(worldProgression, new File(path, split + "worldprogression_old.json"));
                    return false;
                }
                fileReader.close();
                countFileReader.close();

                JsonObject worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);

                return worldProgressionJson.get("custom").getAsInt() == 2;
            } catch (IOException e) {
                System.out.println("" + e);
            }

        }
        return false;
    }


    // rebuilds the file from the default list, keeping existing lines whose option matches at the same position
    private static void resetWorldProgression(File worldProgression, File oldWorldProgression) {
        // Does nothing unless both files exist, so a file with no old companion is left as it is
        // and the callers still return their defaults.
        if (!oldWorldProgression.exists() || !worldProgression.exists())
            return;

        try {
            BufferedReader fileReader = new BufferedReader(new FileReader(worldProgression));
            JsonObject worldProgressionJson = new JsonObject();
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            List<String> worldLines = new ArrayList<>();

            // The main file's lines are kept as written, indentation included, which getOption
            // strips before comparing.
            while ((line = fileReader.readLine()) != null)
                worldLines.add(line);

            int i = 0;
            for (String s : listOfWorldProgression()) {
                // Matching is by position: file line i is kept only when its option equals default
                // entry i. Otherwise the default line is used, and file lines past the 33rd are
                // dropped.
                if (i < worldLines.size() && getOption(s).equals(getOption(worldLines.get(i).split(":")[0]))) {
                    // Index size - 2 (31) is the last entry, which must stay without a comma.
                    // Every other kept entry needs one so the joined text parses.
                    if (!worldLines.get(i).contains(",") && !Objects.equals(worldLines.get(i), "{") && !Objects.equals(worldLines.get(i), "}") && i != listOfWorldProgression().size() - 2)
                        worldLines.set(i, worldLines.get(i) + ",");
                    stringBuilder.append(worldLines.get(i));
                } else {
                    stringBuilder.append(s);
                }
                i++;
            }

            // The joined text is reparsed so the output is pretty-printed again with one key per
            // line.
            worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);
            Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();
            try {
                // Both files get the same rebuilt text, so after a reset the old file matches the
                // main file.
                FileWriter fileWriter = new FileWriter(oldWorldProgression);
                fileWriter.write(buildVariables.toJson(worldProgressionJson));
                fileWriter.close();
                FileWriter newfileWriter = new FileWriter(worldProgression);
                newfileWriter.write(buildVariables.toJson(worldProgressionJson));
                newfileWriter.close();
            } catch (IOException exception) {
                System.out.println("" + exception);
            }
        } catch (IOException e) {
            System.out.println("" + e);
        }
    }

    /**
     * Copies the main file into the old file by reparsing and pretty-printing it, so the old file
     * has one key per line for the setters' line loop.
     */
    private static void resetOldWorldProgression(File worldProgression, File oldWorldProgression) {
        if (!oldWorldProgression.exists() || !worldProgression.exists())
            return;

        JsonObject worldProgressionJson = new JsonObject();
        try {
            BufferedReader fileReader = new BufferedReader(new FileReader(worldProgression));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = fileReader.readLine()) != null)
                stringBuilder.append(line);
            fileReader.close();
            worldProgressionJson = new Gson().fromJson(stringBuilder.toString(), JsonObject.class);
        } catch (IOException e) {
            System.out.println("" + e);
        }
        // If reading throws an IOException, worldProgressionJson is still the empty object and the
        // old file is written as {}.
        Gson buildVariables = new GsonBuilder().setPrettyPrinting().create();

        try {
            FileWriter fileWriter = new FileWriter(oldWorldProgression);
            fileWriter.write(buildVariables.toJson(worldProgressionJson));
            fileWriter.close();

        } catch (IOException exception) {
            System.out.println("" + exception);
        }

    }

    /**
     * Order matters: resetWorldProgression compares positions against this list, and its size (33)
     * is the expected line count of a pretty-printed file.
     */
    private static List<String> listOfWorldProgression() {
        // Entries keep a fixed order: an opening brace, the fixed keys, the entry stars,
        // other_data without a comma as the last entry, then a closing brace.
        List<String> list = new ArrayList<>();
        list.add("{");
        list.add("\"sprintTip\": false,");
        list.add("\"caveTip\": false,");
        list.add("\"heavy_fog\": true,");
        list.add("\"maxDay\": 20,");
        list.add("\"dayDone\": 0,");
        list.add("\"custom\": 0,");
        list.add("\"increase_overtime\": true,");
        list.add("\"offence\": 0.0,");
        list.add("\"defence\": 0.0,");
        list.add("\"score\": 0,");
        list.add("\"deaths\": 0,");
        list.add("\"base_x\": 0.0,");
        list.add("\"base_y\": 0,");
        list.add("\"base_z\": 0,");
        // The entries' stars (ProgressionHelper.getFileEntryName).
        for (String entry : new String[]{"unknown", "faketree", "bitdestroyer", "thedead", "thenightmare", "glitch101", "steele", "eyerus", "replacementid1", "replacementid3", "theangel", "scarecrow", "testai", "l1ght", "gra55", "deadcrop"}) list.add("\"" + entry + "Entry\": 0.0,");
        // other_data sits at index 31; it is the only entry without a trailing comma and the index
        // resetWorldProgression skips when it adds commas.
        list.add("\"other_data\": \"\"");
        list.add("}");
        return list;
    }

    // strips the value from a json line so only the option name remains
    private static String getOption(String line) {
        // The line must be non-empty, since its last character is read. Commas and dots are
        // removed first, so 0.0 becomes 00 and a number line ends in a digit.
        line = line.replace(",", "").replace(".", "");
        StringBuilder newLine = new StringBuilder();
        // A line ending in e holds true or false, and dropping its last six characters removes the
        // value: "caveTip": false becomes "caveTip": and "heavy_fog": true becomes "heavy_fog".
        if (line.charAt(line.length() - 1) == 'e') {
            for (int i = 0; i < line.length() - 6; i++) {
                newLine.append(line.charAt(i));
            }
            line = newLine.toString();
        } else if (Character.isDigit(line.charAt(line.length() - 1))) {
            // Number lines lose their last character and every other digit, except digits inside
            // names: the first 12 characters of gra55Entry, l1ghtEntry and glitch101 lines and the
            // first 20 of the replacementid lines are kept whole. E.g. "gra55Entry": 00 keeps
            // "gra55Entry": and drops both zeros.
            for (int i = 0; i < line.length() - 1; i++) {
                if (i < 12 && line.contains("gra55Entry") || !Character.isDigit(line.charAt(i)) || i < 12 && line.contains("l1ghtEntry") || i < 12 && line.contains("glitch101") || i < 20 && (line.contains("replacementid1Entry") || line.contains("replacementid3Entry")))
                    newLine.append(line.charAt(i));
            }
            line = newLine.toString();
        }

        // Quotes, colons and spaces go last, leaving the bare name, e.g. maxDay from "maxDay":
        // 20,. Braces pass through unchanged, so "{" still matches "{".
        line = line.replace("\"", "").replace(":", "").replace(" ", "");
        return line;
    }
}
