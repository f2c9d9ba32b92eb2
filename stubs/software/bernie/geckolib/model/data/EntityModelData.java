// Stand-in for the host (software.bernie.geckolib.model.data), written for this project.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {}
