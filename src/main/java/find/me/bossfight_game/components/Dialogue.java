/*
 * Reveals the text one character per newLetter call; shownText grows until it equals the full
 * text, and after that further calls do nothing.
 */
package find.me.bossfight_game.components;

import net.minecraft.network.chat.Component;

public class Dialogue {
    private final String text;
    public String shownText = "";
    public Dialogue(Component text) {
        this.text = text.getString();
    }

    public void newLetter() {
        if (shownText.length() == text.length()) {
            return;
        }
        shownText = shownText + text.charAt(shownText.length());
    }
}
