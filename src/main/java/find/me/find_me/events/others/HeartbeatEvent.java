/*
 * Plays a heartbeat sound and, on the m_5776_ side, drives a two-beat pulse. playEvent records the
 * current FOV option value as normalFov, drops fov a tenth below it and sets heartbeatUp. Each
 * tick raises the heartbeat counter by 30, eases fov back toward normalFov and redraws a
 * full-screen heartbeat overlay. Once the counter reaches 250, the first beat restarts the dip for
 * a second beat, and the second beat ends the rise. A fade phase then lowers the counter to zero.
 * All pulse state lives in instance fields, so one instance follows one pulse at a time.
 */
package find.me.find_me.events.others;

import find.me.find_me.api.event.Event;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.overlays.Overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;

import org.joml.Vector4f;

public class HeartbeatEvent extends Event {
    private boolean heartbeatUp = false;
    private boolean heartbeatSecond = false;
    private int heartbeat = 0;
    private int fov = 20;
    private double fakeFov = 0;
    private int normalFov = 0;
    public HeartbeatEvent(String id, int chance, int ticks) {
        super(id, chance, ticks);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        player.m_9236_().m_245747_(player.m_20183_(), FindMeSounds.HEARTBEAT.get(), SoundSource.PLAYERS, 10, 1, true);
        if(world.m_5776_()){
            heartbeatSecond = false;
            normalFov = Minecraft.m_91087_().f_91066_.m_231837_().m_231551_();
            // Integer division, e.g. normalFov 70 gives fov 70 - 7 = 63.
            this.fov = normalFov - normalFov / 10;

            this.heartbeatUp = true;
        }

    }

    @Override
    public void tickEvent(Player player, LevelAccessor world) {
        super.tickEvent(player, world);
        if(!world.m_5776_())
            return;
        if(this.heartbeatUp){
            this.heartbeat = this.heartbeat + 30;
            if(this.fov < normalFov){
                if(this.heartbeatSecond){
                    // In the second beat, once fov is within 7 of normalFov, fakeFov gains 0.5 per
                    // tick and fov steps by 1 only when fakeFov has reached 1, which is one step
                    // every three ticks. Further away, fov steps by 1 every tick.
                    if(this.fakeFov < 1 && this.fov + 7 >= normalFov){
                        this.fakeFov = this.fakeFov + 0.5;
                    }
                    else{
                        this.fakeFov = 0;
                        ++this.fov;
                    }
                }
                else {
                    // First-beat growth uses integer division, e.g. normalFov 70 and fov 63 give
                    // (70 - 3) / 63 = 1 per tick.
                    this.fov += (normalFov - normalFov / 20) / this.fov;
                }


                Minecraft.m_91087_().f_91066_.m_231837_().m_231514_(fov);
            }
            else if(this.fov > normalFov){
                Minecraft.m_91087_().f_91066_.m_231837_().m_231514_(normalFov);
            }

            // The counter is not reset in playEvent. Starting from 0, it first reaches 250 or more
            // after nine ticks, at 270.
            if(this.heartbeat >= 250){
                if(this.heartbeatSecond){
                    this.heartbeatUp = false;
                }
                else {
                    // The second dip starts from the option's current value, e.g. 70 - 7 = 63 if
                    // the first beat had restored it to 70.
                    this.fov = Minecraft.m_91087_().f_91066_.m_231837_().m_231551_() - normalFov / 10;
                    Minecraft.m_91087_().f_91066_.m_231837_().m_231514_(fov);
                    this.heartbeat = 0;
                    this.heartbeatSecond = true;
                }
            }



            int opacity = 255;
            // During the first beat the opacity follows the rising counter; during the second beat
            // it is fully opaque. Vector4f(opacity) puts that value in all four components.
            if(!this.heartbeatSecond)
                opacity = this.heartbeat;
            Overlay.addOverlay(new Overlay("heartbeat", 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), new Vec2(1, 1), 0, new Vector4f(opacity), 2));
        }
        else if(this.heartbeat < 0){
            this.heartbeat = 0;
        }
        else if(this.heartbeat == 0){
        }
        else{
            // After the beats, fov climbs one step every three ticks no matter how far it is from
            // normalFov.
            if(this.fov < normalFov){
                if(this.fakeFov < 1){
                    this.fakeFov = this.fakeFov + 0.5;
                }
                else{
                    this.fakeFov = 0;
                    ++this.fov;
                }

                Minecraft.m_91087_().f_91066_.m_231837_().m_231514_(fov);
            }
            else if(this.fov > normalFov){
                Minecraft.m_91087_().f_91066_.m_231837_().m_231514_(normalFov);
            }



            // The first fade tick clamps the counter, e.g. 270 to 255. After that it drops 4 per
            // tick and reaches -1 after 64 more ticks; the next tick sets it to 0, which stops the
            // overlay updates.
            if(this.heartbeat>255)
                this.heartbeat=255;
            else
                this.heartbeat = this.heartbeat - 4;



            int opacity = this.heartbeat;
            if(opacity < 0)
                opacity = 0;
            Overlay.addOverlay(new Overlay("heartbeat", 0, 0, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_(), new Vec2(1, 1), 0, new Vector4f(opacity), 2));
        }
    }
}
