// Stand-in for the host (software.bernie.geckolib.core.object), written for this project.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
