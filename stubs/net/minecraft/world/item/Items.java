// Stand-in for the host (net.minecraft.world.item), written for this project.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    /**
     * Air is a plain Item, unlike the game's AirItem.
     */
    public static final Item f_41852_ = r("air"), f_42413_ = r("coal"), f_42415_ = r("diamond"), f_42451_ = r("redstone"), f_42516_ = r("paper"),
        f_42616_ = r("emerald"), f_151050_ = r("raw_iron"), f_151051_ = r("raw_copper"), f_151053_ = r("raw_gold");
    static Item r(String id) { return BuiltInRegistries.f_257033_.register(id, new Item(new Item.Properties())); }
}
