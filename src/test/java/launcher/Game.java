package launcher;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

/** The one game of the test run: the mod loaded and joined by the launcher, with what it prints captured. */
public final class Game {
    private static Launcher launcher;
    private static final ByteArrayOutputStream captured = new ByteArrayOutputStream();

    public static synchronized Launcher get() throws Exception {
        started();
        // From the title screen (at the start, or after a test has left the world) a new world is made.
        if (launcher.player == null) {
            for (String line : List.of("click menu.singleplayer", "click selectWorld.create", "click selectWorld.create")) launcher.input(line);
            while (launcher.player == null) launcher.tick();
        }
        return launcher;
    }

    /** The game started, wherever it is (in a world or at the title screen). */
    static synchronized Launcher started() throws Exception {
        if (launcher == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) { out.write(b); synchronized (captured) { captured.write(b); } }
            }, true));
            launcher = new Launcher(Path.of(System.getProperty("game.dir", "target/run")));
            launcher.startClient("Dev");
            launcher.input("click gui.yes"); // the first start asks about flashing lights
        }
        return launcher;
    }

    /** Types the line into the game (in a world) and returns what it printed. */
    public static String type(String line) throws Exception { return type(get(), line); }

    /** Types the line where the game is, making no world first (for the title screen's menus). */
    public static String typeHere(String line) throws Exception { return type(started(), line); }

    private static String type(Launcher game, String line) throws Exception {
        synchronized (captured) { captured.reset(); }
        game.input(line);
        synchronized (captured) { return captured.toString(); }
    }

    /** Lets the game run that many ticks and returns what it printed. */
    public static String ticks(int n) throws Exception { return ticks(get(), n); }

    /** Lets the game run that many ticks where it is (no world made first) and returns what it printed. */
    public static String ticksHere(int n) throws Exception { return ticks(started(), n); }

    private static String ticks(Launcher game, int n) throws Exception {
        synchronized (captured) { captured.reset(); }
        for (int i = 0; i < n; i++) game.tick();
        synchronized (captured) { return captured.toString(); }
    }
}
