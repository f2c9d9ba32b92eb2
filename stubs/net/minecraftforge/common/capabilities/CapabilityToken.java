// Stand-in for the host (net.minecraftforge.common.capabilities), written for this project.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.*;

/** Subclassed anonymously so that the type argument can be read back. */
public abstract class CapabilityToken<T> {
    String getType() {
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (t instanceof ParameterizedType p ? p.getRawType() : t).getTypeName();
    }
}
