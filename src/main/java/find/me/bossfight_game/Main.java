/*
 * Keeps the game's shared state in static fields and drives it from there. load must run first: it
 * sets up the render system and shaders, starts the tick timer, creates the player and a seeded
 * random, then start opens a battle screen. tick runs the render system at most once per call, and
 * only after 20 ms have passed. setScreen swaps the current screen, and mouseClicked forwards
 * clicks to whichever screen is current.
 */
package find.me.bossfight_game;

import find.me.bossfight_game.components.GameScreen;
import find.me.bossfight_game.components.Player;
import find.me.bossfight_game.components.Projectile;
import find.me.bossfight_game.components.enemies.NothingEnemy;
import find.me.bossfight_game.components.screens.BattleScreen;
import find.me.bossfight_game.components.screens.NothingBackgroundDrawer;
import find.me.bossfight_game.rendering.RenderSystem;
import find.me.find_me.api.shaders.ShaderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;

public class Main {
	private static Minecraft minecraft;
	private static RenderSystem renderSystem;

	/**
	 * Null until the first setScreen, which is why mouseClicked checks it.
	 */
	public static GameScreen screen = null;
	public static boolean loaded = false;
	public static boolean isPlaying = false;

	public static Player player = null;


	private static long startingTime = 0;

	
	/**
	 * Shared list that Enemy.spawnProjectile appends to; it lives outside any one screen.
	 */
	public static List<Projectile> projectiles = new ArrayList<>();
	public static Random seededRandom;
	public static long seed;

	public static void load(Minecraft minecraftInstance) {
		loaded = true;
		minecraft = minecraftInstance;
		renderSystem = new RenderSystem(minecraftInstance);
		ShaderManager.registerShaders();
		ShaderManager.disableAllShaders();
		startingTime = System.nanoTime();
		player = new Player();

		seededRandom = new Random();
		// The seed is drawn from [0, 9999999999999) and fed back into the same generator, so the
		// stored seed is enough to replay seededRandom from this point.
		seed = seededRandom.nextLong(0, 9999999999999L);
		seededRandom.setSeed(seed);

		start();
	}

	private static void loading() {
		load(Minecraft.m_91087_());
	}

	public static void start() {
		setScreen(new BattleScreen(new NothingEnemy(), new NothingBackgroundDrawer()));

	}

	public static void tick() {
		// Resetting startingTime to now, rather than adding 20 ms, means a long gap still gives
		// only one runtick; for example, 50 ms between calls gives one run, not two.
		if (System.nanoTime() - startingTime >= 20000000) { // every 20 ms
			startingTime = System.nanoTime();
			runtick();
		}

	}


	private static void runtick() {
		// Before load, both minecraft and renderSystem are null, so ticks that arrive early do
		// nothing.
		if (minecraft == null) {
			return;
		}

		renderSystem.renderTick();
	}

	public static void mouseClicked(double x, double y) {
		if (screen != null) {
			screen.click(x, y);
		}
	}


	public static void setScreen(GameScreen newScreen) {
		// The new screen is created before the old screen's delete runs, and the old screen
		// receives the new one as its argument.
		newScreen.create();
		if (screen != null) {
			screen.delete(newScreen);
		}
		screen = newScreen;
	}
}
