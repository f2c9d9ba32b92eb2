/*
 * Client-only entry points that play an event or an ambient event while
 * Minecraft.m_91087_().f_91074_ is non-null, passing it to Event.sendEvent, or with f_91073_ to
 * AmbientEvent.playEvent; otherwise they do nothing.
 */
package find.me.find_me.api.event;

import find.me.find_me.api.event.ambiance.AmbientEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientEventHelper {

    public static void playEvent(Event e){
        if(Minecraft.m_91087_().f_91074_ != null){
            Event.sendEvent(Minecraft.m_91087_().f_91074_, e);
        }
    }

    public static void playAmbient(AmbientEvent amb){
        if(Minecraft.m_91087_().f_91074_ != null){
            amb.playEvent(Minecraft.m_91087_().f_91074_, Minecraft.m_91087_().f_91073_);
        }
    }
}
