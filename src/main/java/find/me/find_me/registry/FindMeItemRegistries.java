/*
 * Returns a new mutable list holding the CAMERA and ZAPPER items, resolved on each call so edits
 * by one caller never reach another.
 */
package find.me.find_me.registry;

import find.me.find_me.data.FindMeItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public class FindMeItemRegistries {

    public static List<Item> electricItems() {
        return new ArrayList<>(List.of(
                FindMeItems.CAMERA.get(),
                FindMeItems.ZAPPER.get()
        ));
    }

}
