// Stand-in for the host (net.minecraft.server.packs.repository), written for this project.
package net.minecraft.server.packs.repository;

import net.minecraft.SharedConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

/**
 * The factory here lets an error from opening a pack or reading its metadata propagate and never
 * closes what it opened, where the game closes it and returns null.
 */
public class Pack {
    @FunctionalInterface public interface ResourcesSupplier { PackResources open(String id); }
    public record Info(Component description, int format) {}
    public enum Position { TOP, BOTTOM }
    private final String id;
    private final boolean required, fixedPosition;
    private final ResourcesSupplier resources;
    private final Component title;
    private final Info info;
    private final PackCompatibility compatibility;
    private final Position defaultPosition;
    private final PackSource packSource;
    private boolean hidden;
    public Pack(String id, boolean required, ResourcesSupplier resources, Component title, Info info, PackCompatibility compatibility, Position defaultPosition, boolean fixedPosition, PackSource packSource) {
        this.id = id; this.required = required; this.resources = resources; this.title = title; this.info = info;
        this.compatibility = compatibility; this.defaultPosition = defaultPosition; this.fixedPosition = fixedPosition; this.packSource = packSource;
    }
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        PackMetadataSection meta = resources.open(id).metadata();
        if (meta == null) return null;
        return new Pack(id, required, resources, title, new Info(meta.description(), meta.packFormat()),
                PackCompatibility.forFormat(meta.packFormat(), SharedConstants.m_183709_().m_264084_(type)), position, false, source);
    }
    public String getId() { return id; }
    public boolean isRequired() { return required; }
    public PackResources m_10445_() { return resources.open(id); }
}
