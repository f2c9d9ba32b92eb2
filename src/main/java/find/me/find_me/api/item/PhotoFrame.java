/*
 * Swing window that shows a saved screenshot from find_me_data/screenshots, scaled to a fixed 1250
 * by 750 and placed near the game window. The constructor builds and shows the frame in one pass:
 * the title without .png, the image label, the fixed size, then the mod's error_icon.png as the
 * window icon. The frame becomes visible only after that icon loads with a non-null image.
 */
package find.me.find_me.api.item;

import com.mojang.blaze3d.platform.Window;

import java.awt.Image;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModList;

public class PhotoFrame extends JFrame {

    public PhotoFrame(String image) {
        // Runs when the name is non-empty or when m_91092_ returns null; otherwise the frame stays
        // empty and hidden.
        if (!Objects.equals(image, "") || Minecraft.m_91087_().m_91092_() == null) {

            setTitle(image.replace(".png", ""));
            setLocation(getWindowX(), getWindowY());

            //Finds the image
            String split = File.separator;
            String path = Minecraft.m_91087_().f_91069_.getAbsolutePath() + split + "find_me_data" + split + "screenshots" + split + image;
            // Unlike the camera copy, this keeps the leading separator, so /run/. becomes /run.
            path = path.replace(split + "run" + split + ".", split + "run");
            ImageIcon icon = new ImageIcon(path);
            //Scales the image
            icon = new ImageIcon(icon.getImage().getScaledInstance(1250, 750,
                    Image.SCALE_SMOOTH));
            //Sets label
            add(new JLabel(icon));
            //Sizes the frame to the image
            setSize(icon.getIconWidth(), icon.getIconHeight());
            setResizable(false);

            //Sets the icon
            try {
                URL text = ModList.get().getModFileById("find_me").getFile().findResource("error_icon.png").toUri().toURL();
                ImageIcon customIcon = new ImageIcon(text);

                if (customIcon.getImage() != null) {
                    this.setIconImage(customIcon.getImage());
                    this.setVisible(true);
                } else {
                    this.clone();
                }
            } catch (MalformedURLException | CloneNotSupportedException e) {
                // A bad resource URL becomes an unchecked exception after the frame is built but
                // before it is shown.
                throw new RuntimeException(e);
            }
        }
    }

    private static int getWindowX() {
        Window window = Minecraft.m_91087_().m_91268_();
        return window.m_85447_();
    }

    private static int getWindowY() {
        Window window = Minecraft.m_91087_().m_91268_();
        // Places the frame 25 pixels below the value m_85448_ returns.
        return window.m_85448_() + 25;
    }
}
