// Stand-in for the host (software.bernie.geckolib.core.object), written for this project.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {}
