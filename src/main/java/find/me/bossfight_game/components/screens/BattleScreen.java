/*
 * Runs one battle against an enemy. create adds two buttons and sets the enemy's defaults, and the
 * first button starts a random enemy attack. Each render draws the enemy and eases the dark
 * overlay and the spinning box in or out with fadeBG. It then ticks or ends the running attack,
 * draws all projectiles, removes the queued ones and draws the health text. renderBackground
 * layers the background drawer, a black fill, a scrolling cube tile and a wavy post shader.
 */
package find.me.bossfight_game.components.screens;

import com.mojang.math.Axis;

import find.me.bossfight_game.Main;
import find.me.bossfight_game.components.Attack;
import find.me.bossfight_game.components.BackgroundDrawer;
import find.me.bossfight_game.components.Enemy;
import find.me.bossfight_game.components.GameScreen;
import find.me.bossfight_game.components.renderables.Button;
import find.me.find_me.api.shaders.ShaderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec2;

public class BattleScreen extends GameScreen {

    public Enemy enemy = null;
    private BackgroundDrawer backgroundDrawer = null;
    
    private int greenCubeMovement = 0;
    private ResourceLocation BG_CUBE = ResourceLocation.parse("find_me:game/textures/bg/cube.png");
    private ResourceLocation BOX = ResourceLocation.parse("find_me:game/textures/ui/box.png");

    /**
     * Set while an attack is chosen; Button.onClick refuses clicks while it is non-null.
     */
    public Attack currentAttack = null;
    /**
     * Overlay strength from 0 to 1: the black fill uses half of it and the box uses all of it.
     */
    public float fadeBG = 0;
    /**
     * Indices into Main.projectiles, removed after the draw loop; duplicates are allowed.
     */
    public List<Integer> projectilesToDelete = new ArrayList<>();

    public BattleScreen(Enemy enemy, BackgroundDrawer backgroundDrawer) {
        this.enemy = enemy;
        this.backgroundDrawer = backgroundDrawer;
    }

    @Override
    public void create() {
        super.create();
        this.addComponent(new Button(10, 10, 100, 20, this::doAttack));
        this.addComponent(new Button(110, 10, 100, 20, () -> {

        }));
        this.enemy.setDefaultValues();
    }

    @Override
    public void render(GuiGraphics guiGraphics, double mouseX, double mouseY) {
        super.render(guiGraphics, mouseX, mouseY);
        enemy.render(guiGraphics);
        if(fadeBG != 0) {
            guiGraphics.m_280246_(1, 1, 1, fadeBG / 2);
            guiGraphics.m_280411_(ResourceLocation.parse("find_me:textures/screen/black.png"), 0, 0, Minecraft.m_91087_().m_91268_().m_85443_() + 20, Minecraft.m_91087_().m_91268_().m_85444_() + 20, 0, 0, 16, 128, 16, 128);
            renderBox(guiGraphics);
            guiGraphics.m_280246_(1, 1, 1, 1);
        }
        if(enemy.doingAttack && currentAttack != null) {
            Main.player.render(guiGraphics);
            if(currentAttack.tick == 0) {
                currentAttack.end(enemy);
            } else {
                currentAttack.tick(enemy);
            }

            // Steps of 0.05 take 20 renders to cross from 0 to 1. Float rounding can overshoot, so
            // the else branches clamp the value on the next render.
            if(fadeBG < 1) {
                fadeBG += 0.05f;
            } else if(fadeBG > 1) {
                fadeBG = 1;
            }
        } else {
            if(fadeBG > 0) {
                fadeBG -= 0.05f;
            } else if(fadeBG < 0) {
                fadeBG = 0;
            }
        }

        // Removals wait until after this loop so the indices handed out here stay valid. A queue
        // of [2, 5, 2] removes index 5, then index 2.
        for(int i = 0; i < Main.projectiles.size(); i++) {
            Main.projectiles.get(i).render(guiGraphics, i);
        }

        if(!projectilesToDelete.isEmpty()) {
            // Highest index first, each once, so earlier removals do not shift later ones.
            for(Integer i : new TreeSet<>(projectilesToDelete).descendingSet()) {
                Main.projectiles.remove((int)i);
            }
            projectilesToDelete.clear();
        }

        renderUI(guiGraphics);
    }

    private void renderBox(GuiGraphics graphics) {
        graphics.m_280246_(1, 1, 1, fadeBG);
        // The translation and rotation are undone by hand, in reverse order, instead of by popping
        // the pose stack.
        graphics.m_280168_().m_252880_(Main.screen.width / 2f, Main.screen.height / 2f, 0);

        // The box grows from 0 to 140 pixels and turns one full revolution as fadeBG goes from 0
        // to 1. At 0.5 it is 70 wide, offset by -35 and turned 180 degrees.
        graphics.m_280168_().m_252781_(Axis.f_252393_.m_252977_(360 * fadeBG));
        graphics.m_280411_(BOX, (int)-(140 * fadeBG / 2), (int)-(140 * fadeBG / 2), (int)(140 * fadeBG), (int)(140 * fadeBG), 0, 0, 16, 128, 16, 128);
        graphics.m_280168_().m_252781_(Axis.f_252393_.m_252977_(-360 * fadeBG));

        graphics.m_280168_().m_252880_(-Main.screen.width / 2f, -Main.screen.height / 2f, 0);
    }

    private void renderUI(GuiGraphics guiGraphics) {
        guiGraphics.m_280246_(1, 1, 1, 0.8f);

        Font font = Minecraft.m_91087_().f_91062_;
        String string = "Health: " + Main.player.hp;
        guiGraphics.m_280056_(font, string, 10, this.height - 9 - 10, 0xFF3C3C3C, false);
    }

    private void doAttack() {
        this.currentAttack = this.enemy.randomAttack();
        this.currentAttack.start(this.enemy);
        // Puts the player at the screen centre offset by 10, the same point TestAttack fires from.
        Main.player.position = new Vec2(width / 2f - 10, height / 2f - 10);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics) {
        super.renderBackground(guiGraphics);
        guiGraphics.m_280246_(1, 1, 1, 1);
        this.backgroundDrawer.renderBackground(guiGraphics);
        guiGraphics.m_280246_(1, 1, 1, 1);
        guiGraphics.m_280411_(ResourceLocation.parse("find_me:textures/screen/black.png"), 0, 0, Minecraft.m_91087_().m_91268_().m_85443_() + 20, Minecraft.m_91087_().m_91268_().m_85444_() + 20, 0, 0, 16, 128, 16, 128);
        guiGraphics.m_280246_(0.25f, 0.25f, 0.25f, 0.25f);
        // A 32-pixel tile, shifted diagonally by greenCubeMovement and tinted to quarter strength.
        // Wrapping at 32 shifts it by exactly one tile, so the pattern stays continuous.
        guiGraphics.m_280398_(BG_CUBE, -32 + greenCubeMovement, -32 + greenCubeMovement, 0, 0, 0, Minecraft.m_91087_().m_91268_().m_85443_() + 20, Minecraft.m_91087_().m_91268_().m_85444_() + 20, 32, 32);
        guiGraphics.m_280246_(1, 1, 1, 1);
        if(greenCubeMovement >= 32) {
            greenCubeMovement = 0;
        } else {
            greenCubeMovement++;
        }
        // requireNonNull throws if the wavy shader is not found.
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/wavy.json"))).m_110023_(Util.m_137550_() / 100000f);
        Minecraft.m_91087_().m_91385_().m_83947_(true);
    }
}
