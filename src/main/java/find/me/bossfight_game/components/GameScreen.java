/*
 * A screen made of components, with keyboard-style focus over its buttons. render keeps width and
 * height in step with the window, focuses the first button when none is focused, then draws the
 * background and every component in list order. focusedButton is an index into components and must
 * point at a Button whenever nextButton or selectFocused runs. nextButton moves focus to the
 * nearest button in one direction, while click goes by mouse position and ignores focus.
 * Subclasses fill in create, delete, resize and renderBackground.
 */
package find.me.bossfight_game.components;

import find.me.bossfight_game.components.renderables.Button;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class GameScreen {
    public List<ScreenComponent> components = new ArrayList<>();
    /**
     * Stays -1 until render focuses the first button, and remains -1 if the list holds no button.
     */
    public int focusedButton = -1;

    /**
     * Read from the window once at construction; render calls resize whenever the window size
     * differs.
     */
    public int width = Minecraft.m_91087_().m_91268_().m_85445_();
    public int height = Minecraft.m_91087_().m_91268_().m_85446_();

    public void create() {}

    public void render(GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // resize receives the live window size, so an override that does not store width and
        // height makes this check fire again on every frame.
        if (this.width != Minecraft.m_91087_().m_91268_().m_85445_() || this.height != Minecraft.m_91087_().m_91268_().m_85446_()) {
            this.resize(Minecraft.m_91087_(), Minecraft.m_91087_().m_91268_().m_85445_(),
                        Minecraft.m_91087_().m_91268_().m_85446_());
        }
        if (focusedButton == -1) {
            this.makeFocusedButton();
        }
        this.renderBackground(guiGraphics);

        for(ScreenComponent component : this.components) {
            component.render(guiGraphics, mouseX, mouseY);
        }
    }

    public void delete(GameScreen newScreen) {}

    public void addComponent(ScreenComponent component) {
        components.add(component);
    }

    public void click(double x, double y) {
        // Every button whose checkButtonFocus accepts the point gets onClick, so overlapping
        // buttons all fire, in list order.
        for (ScreenComponent component : components) {
            if (component instanceof Button) {
                if (((Button) component).checkButtonFocus(x, y)) {
                    ((Button) component).onClick(this);
                }
            }
        }
    }

    public void resize(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void renderBackground(GuiGraphics guiGraphics) {}

    /**
     * Candidates are unfocused buttons strictly beyond the current one on the chosen axis, with
     * the other axis ignored, and the closest one wins. With no candidate, focus stays where it
     * is. An unknown direction also does nothing.
     */
    public void nextButton(int direction) {
        if (direction == 1) { // right
            Button button = (Button) components.get(focusedButton);
            List<Button> possibleButtons = new ArrayList<>();
            for (ScreenComponent comp : components) {
                if (comp instanceof Button newButton) {
                    if(!newButton.isFocused && newButton.x > button.x) {
                        possibleButtons.add(newButton);
                    }
                }

            }

            if (possibleButtons.isEmpty()) {
                return;
            }

            // The search starts from the first candidate and replaces it only on a strictly
            // smaller gap, so the earliest of tied buttons is kept; for example, from x 100 with
            // candidates at 150 and 120, it picks 120.
            Button nextButton = possibleButtons.get(0);

            for (Button possibleNextButton: possibleButtons) {
                if (possibleNextButton.x - button.x < nextButton.x - button.x) {
                    nextButton = possibleNextButton;
                }
            }
            // Only the old button is unfocused here; the new one is focused inside the index
            // search below, so focusedButton and isFocused change together.
            button.isFocused = false;

            // Compares by reference to recover the chosen button's index in the list.
            for(int i=0; i<components.size(); i++) {
                if (components.get(i) == nextButton) {
                    nextButton.isFocused = true;
                    this.focusedButton = i;
                    return;
                }
            }
        } else if (direction == 2) { // left
            Button button = (Button) components.get(focusedButton);
            List<Button> possibleButtons = new ArrayList<>();
            for (ScreenComponent comp : components) {
                if (comp instanceof Button newButton) {
                    if(!newButton.isFocused && newButton.x < button.x) {
                        possibleButtons.add(newButton);
                    }
                }

            }

            if (possibleButtons.isEmpty()) {
                return;
            }

            Button nextButton = possibleButtons.get(0);

            for (Button possibleNextButton: possibleButtons) {
                // Gaps here are negative, so the largest one is the nearest: from x 100,
                // candidates at 40 and 80 give -60 and -20, and 80 wins.
                if (possibleNextButton.x - button.x > nextButton.x - button.x) {
                    nextButton = possibleNextButton;
                }
            }
            button.isFocused = false;

            for(int i=0; i<components.size(); i++) {
                if (components.get(i) == nextButton) {
                    nextButton.isFocused = true;
                    this.focusedButton = i;
                    return;
                }
            }
        } else if (direction == 3) { // down
            Button button = (Button) components.get(focusedButton);
            List<Button> possibleButtons = new ArrayList<>();
            for (ScreenComponent comp : components) {
                if (comp instanceof Button newButton) {
                    if(!newButton.isFocused && newButton.y > button.y) {
                        possibleButtons.add(newButton);
                    }
                }
            }

            if (possibleButtons.isEmpty()) {
                return;
            }

            Button nextButton = possibleButtons.get(0);

            for (Button possibleNextButton: possibleButtons) {
                // Same nearest-first rule on the vertical axis; a button below at any horizontal
                // distance qualifies.
                if (possibleNextButton.y - button.y < nextButton.y - button.y) {
                    nextButton = possibleNextButton;
                }
            }
            button.isFocused = false;

            for(int i=0; i<components.size(); i++) {
                if (components.get(i) == nextButton) {
                    nextButton.isFocused = true;
                    this.focusedButton = i;
                    return;
                }
            }
        } else if (direction == 4) { // up
            Button button = (Button) components.get(focusedButton);
            List<Button> possibleButtons = new ArrayList<>();
            for (ScreenComponent comp : components) {
                if (comp instanceof Button newButton) {
                    if(!newButton.isFocused && newButton.y < button.y) {
                        possibleButtons.add(newButton);
                    }
                }

            }

            if (possibleButtons.isEmpty()) {
                return;
            }

            Button nextButton = possibleButtons.get(0);

            for (Button possibleNextButton: possibleButtons) {
                // As with left, the largest negative gap in y is the closest button above.
                if (possibleNextButton.y - button.y > nextButton.y - button.y) {
                    nextButton = possibleNextButton;
                }
            }
            button.isFocused = false;

            for(int i=0; i<components.size(); i++) {
                if (components.get(i) == nextButton) {
                    nextButton.isFocused = true;
                    this.focusedButton = i;
                    return;
                }
            }
        }
    }

    /**
     * Focuses the first Button in list order and stops; components that are not buttons are
     * skipped.
     */
    private void makeFocusedButton() {
        for(int i=0; i < components.size(); i++) {
            if (components.get(i) instanceof Button button) {
                button.isFocused = true;
                this.focusedButton = i;
                break;
            }
        }
    }

    /**
     * Requires focusedButton to index a Button; with -1, ArrayList.get throws.
     */
    public void selectFocused() {
        ((Button) components.get(focusedButton)).onClick(this);
    }
}
