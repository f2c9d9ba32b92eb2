// Stand-in for the host (software.bernie.geckolib.core.animatable.model), written for this project.
package software.bernie.geckolib.core.animatable.model;

public class CoreGeoBone {
    public final String name;
    public float rotX, rotY;

    public CoreGeoBone(String name) { this.name = name; }
    public void setRotX(float rot) { rotX = rot; }
    public void setRotY(float rot) { rotY = rot; }
}
