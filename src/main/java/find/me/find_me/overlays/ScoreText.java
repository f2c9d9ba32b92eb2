/*
 * A floating score label that rises and fades as onRender is called.
 */
package find.me.find_me.overlays;

import org.joml.Vector4f;

public class ScoreText {
   public float x;
   public float y;
   public Vector4f color;
   public final int score;
   public boolean delete = false;
   private int timer = 0;
   private long time = System.nanoTime();

   public ScoreText(float x, float y, Vector4f color, int score) {
      this.x = x;
      this.y = y;
      this.color = color;
      this.score = score;
   }

   public void onRender() {
      // At most one 20 ms step runs per call: y rises by 0.1. From step 100 every channel, alpha
      // included, loses 12.75 in place (twenty steps remove 255), and delete is set at step 120.
      if (System.nanoTime() - this.time >= 20000000L) {
         this.time = System.nanoTime();
         this.y -= 0.1F;
         ++this.timer;
         this.delete = this.timer >= 120;
         if (this.timer >= 100) {
            this.color.sub(new Vector4f(12.75F, 12.75F, 12.75F, 12.75F));
         }
      }

   }
}
