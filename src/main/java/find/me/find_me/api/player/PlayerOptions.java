/*
 * Reads and writes client game options and produces random values close to the current ones. The
 * option lists and value lists come in matching order: index 0 of listOfIntegerValues belongs to
 * index 0 of listOfIntegerOptions, and the same holds for doubles, so a caller can pair them by
 * index. The random values are not clamped here.
 */
package find.me.find_me.api.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class PlayerOptions {

    /**
     * Passes the value straight to the option's m_231514_; no range check happens here.
     */
    public static void changeIntegerOption(OptionInstance<Integer> option, int setNumber) {
        option.m_231514_(setNumber);
    }

    public static void changeBooleanOption(OptionInstance<Boolean> option, boolean setBoolean) {
        option.m_231514_(setBoolean);
    }

    public static int getIntegerOption(OptionInstance<Integer> option) {
        return option.m_231551_();
    }

    public static boolean getBooleanOption(OptionInstance<Boolean> option) {
        return option.m_231551_();
    }

    // returns a list of options that use integers
    public static List<OptionInstance<Integer>> listOfIntegerOptions() {
        List<OptionInstance<Integer>> optionList = new ArrayList<>();
        Options options = Minecraft.m_91087_().f_91066_;
        // This order must match listOfIntegerValues, which reads the same three options in the
        // same order.
        optionList.add(options.m_231837_());
        optionList.add(options.m_231928_());
        optionList.add(options.m_232035_());
        return optionList;
    }

    // returns a list of options that use doubles
    public static List<OptionInstance<Double>> listOfDoubleOptions() {
        List<OptionInstance<Double>> optionList = new ArrayList<>();
        Options options = Minecraft.m_91087_().f_91066_;
        // This order must match listOfDoubleValues, which reads the same four options in the same
        // order.
        optionList.add(options.m_231927_());
        optionList.add(options.m_231964_());
        optionList.add(options.m_232122_());
        optionList.add(options.m_232110_());
        return optionList;
    }

    // returns a list of options that use booleans
    public static List<OptionInstance<Boolean>> listOfBooleanOptions() {
        List<OptionInstance<Boolean>> optionList = new ArrayList<>();
        Options options = Minecraft.m_91087_().f_91066_;
        optionList.add(options.m_231820_());
        optionList.add(options.m_231812_());
        optionList.add(options.m_231832_());
        optionList.add(options.m_231831_());
        return optionList;
    }

    // returns random values near the current values of the integer options
    public static List<Integer> listOfIntegerValues() {
        List<Integer> listOfValues = new ArrayList<>();
        Options options = Minecraft.m_91087_().f_91066_;
        Random random = new Random();
        int fov = options.m_231837_().m_231551_();
        int guiScale = options.m_231928_().m_231551_();
        int framerateLimit = options.m_232035_().m_231551_();

        // Random.nextInt(origin, bound) excludes the bound, so 70 gives 53 to 86 and a guiScale of
        // 2 gives only 1 or 2; the framerate value always falls below the current one, e.g. 120
        // gives 100 to 119.
        listOfValues.add(random.nextInt(fov - 17, fov + 17));
        listOfValues.add(random.nextInt(guiScale - 1, guiScale + 1));
        listOfValues.add(random.nextInt(framerateLimit - 20, framerateLimit));

        return listOfValues;
    }

    // returns random values near the current values of the double options
    public static List<Double> listOfDoubleValues() {
        List<Double> listOfValues = new ArrayList<>();
        Options options = Minecraft.m_91087_().f_91066_;
        Random random = new Random();
        double gamma = options.m_231927_().m_231551_();
        double sensitivity = options.m_231964_().m_231551_();
        double mouseWheelSensitivity = options.m_232122_().m_231551_();
        double chatScale = options.m_232110_().m_231551_();

        // Random throws IllegalArgumentException unless origin is below bound; every spread in
        // this method is positive, so that case does not arise.
        listOfValues.add(random.nextDouble(gamma - 16, gamma + 16));
        // The sensitivities are truncated to int before the ±12 and ±10 spreads, so a sensitivity
        // of 0.5 gives a whole number from -12 to 11.
        listOfValues.add((double) random.nextInt((int) sensitivity - 12, (int) sensitivity + 12));
        listOfValues.add((double) random.nextInt((int) mouseWheelSensitivity - 10, (int) mouseWheelSensitivity + 10));
        // Chat scale moves by up to 0.2: at 0.8 or more it only drops (1.0 gives [0.8, 1.0)), at
        // 0.2 or less it can go either way (0.1 gives [-0.1, 0.3)), otherwise it only rises (0.5
        // gives [0.5, 0.7)).
        if (chatScale >= 0.8) {
            listOfValues.add(random.nextDouble(chatScale - 0.2, chatScale));
        } else if (chatScale <= 0.2) {
            listOfValues.add(random.nextDouble(chatScale - 0.2, chatScale + 0.2));
        } else {
            listOfValues.add(random.nextDouble(chatScale, chatScale + 0.2));
        }
        return listOfValues;
    }
}
