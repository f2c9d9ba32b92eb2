/*
 * Swing frame that shows a one-line message centred over the Minecraft window, sized from the text
 * length, with the mod's error icon. It is made visible only after the icon URL is resolved; on a
 * MalformedURLException the exception is printed and the window stays hidden.
 */
package find.me.find_me.api.systems;

import com.mojang.blaze3d.platform.Window;

import java.awt.Color;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModList;

public class ErrorWindow extends JFrame {

    public ErrorWindow(String title, String description, boolean close) {
        this.setTitle(" " + title);

        JLabel descriptionText = new JLabel(description);
        this.add(descriptionText);

        // Width grows by 10 pixels per character of title plus description, plus 150, so a
        // 23-character total gives 380.
        this.setSize(getWidth(title + description), 100);
        this.setLocation(getWindowX(title + description), getWindowY());
        this.setResizable(false);
        this.setBackground(Color.GRAY);
        // With close set, closing this frame exits the whole JVM, game included.
        if (close) this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        try {
            URL text = ModList.get().getModFileById("find_me").getFile().findResource("error_icon.png").toUri().toURL();
            ImageIcon customIcon = new ImageIcon(text);
            this.setIconImage(customIcon.getImage());
            this.setVisible(true);
        } catch (MalformedURLException e) {
            System.out.println(e);
        }
    }

    private static int getWindowX(String text) {
        Window window = Minecraft.getInstance().getWindow();

        // Centres horizontally: the game window's left edge, plus half its width, minus half the
        // frame width.
        return window.getX() + (window.getWidth() / 2) - (getWidth(text)/2);
    }

    private static int getWindowY() {
        Window window = Minecraft.getInstance().getWindow();

        // Subtracting 50, half the fixed height of 100, centres the frame vertically.
        return window.getY() + (window.getHeight() / 2) - 50;
    }

    private static int getWidth(String text) {
        return (text.length() * 10) + 150;
    }
}
