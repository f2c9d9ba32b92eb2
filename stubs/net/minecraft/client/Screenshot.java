// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public class Screenshot {
    /** Saves the frame as gameDirectory/screenshots/name; this stand-in draws nothing, so the PNG is blank, of the window's size. */
    public static void m_92295_(File gameDirectory, String name, RenderTarget target, Consumer<Component> message) {
        Window window = Minecraft.m_91087_().m_91268_();
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(window.m_85441_(), window.m_85442_(), BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        message.accept(Component.m_237113_(file.getName()));
    }
}
