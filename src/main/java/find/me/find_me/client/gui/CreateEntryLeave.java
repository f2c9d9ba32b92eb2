/*
 * Creates and deletes up to six numbered data entries kept in the persistent data of the block
 * entity one block below the given position. entryLeave reads a sound recording from slot1 and a
 * photograph from slot2, takes the first free index and asks GetAnomalyEntryType for a type. It
 * then hands everything to putInEntry, which writes the per-index keys, stores a rating from
 * AnomalyEntryRanking and may raise a world progression value. entryDelete reads a 1-based slot
 * number from the "text:delete" EditBox in the passed map and removes every key of that index.
 * Both methods branch on m_5776_ to decide where chat messages and progression updates happen.
 */
package find.me.find_me.client.gui;

import find.me.find_me.api.misc.entries.AnomalyEntryRanking;
import find.me.find_me.api.misc.entries.GetAnomalyEntryType;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.ProgressionHelper;

import java.util.HashMap;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CreateEntryLeave {
	/**
	 * Every exit except the all-slots-full one ends with m_6915_ on the player.
	 */
	public static void entryLeave(Player player, HashMap guistate, int x, int y, int z, ItemStack slot1, ItemStack slot2) {
		BlockEntity blockEntity = player.m_9236_().m_7702_(BlockPos.m_274561_(x, y-1, z));
		
		if (blockEntity == null) {
			player.m_6915_();
			return;
		}

		// The defaults are the literal text "null", not null references, so the stored keys always
		// receive a real string when an item lacks the tags.
		String recording = "null";
		float pitch = 1;
		String source = "null";
		String photo_texture = "null";
		String photo_entity = "null";
        int photo_quality = 0;
		// slot1 is the sound recording, slot2 the photograph (the camera's last photo); an item
		// without these tags keeps the "null" above.
		if (slot1.m_41784_().m_128441_("sound")) { recording = slot1.m_41784_().m_128461_("sound"); pitch = slot1.m_41784_().m_128457_("pitch"); source = slot1.m_41784_().m_128461_("sound_source"); }
		if (slot2.m_41784_().m_128441_("photo_entity")) { photo_entity = slot2.m_41784_().m_128461_("photo_entity"); photo_quality = slot2.m_41784_().m_128451_("photo_quality"); photo_texture = slot2.m_41784_().m_128461_("photo_texture"); }

		// Find the first free data slot
		int dataSlot = 0;
		// The scan stops at the first index whose Type reads as an empty string, so gaps left by
		// entryDelete are filled first: with entries at 0, 1 and 3, the new one goes to 2.
		while (true) {
			if (!blockEntity.getPersistentData().m_128461_("Type" + dataSlot).equals("")) {
				dataSlot++;
				continue;
			}
			break;
		}
		// Indices 0 to 5 are the six entries; when all are taken the scan ends at 6 and the method
		// returns with no message and without m_6915_.
		if (dataSlot > 5) {
			return;
		}

		String type = GetAnomalyEntryType.makeEntryType(source, photo_entity);
		if (type.equals("none")) {
			// $$ in the text is replaced with the 1-based slot number, so index 2 shows as 3;
			// every message in this class uses the same rule.
			player.m_5661_(Component.m_237113_(Component.m_237115_("gui.entry_maker.invalid_created_entry").getString().replace("$$", String.valueOf(dataSlot+1))), false);
			player.m_6915_();
			return;
		}

		putInEntry(player, blockEntity, dataSlot, type, recording, pitch, photo_texture, photo_entity, photo_quality, slot1);

		String dataEntryCreated = Component.m_237115_("gui.entry_maker.created_entry").getString().replace("$$", String.valueOf(dataSlot+1));

		// The success message is only sent when m_5776_ is false.
		if (!player.m_9236_().m_5776_()) {
            player.m_5661_(Component.m_237113_(dataEntryCreated), false);
        }
		player.m_6915_();
	}

	/**
	 * Writes the six per-index keys, then the rating and the mismatch flag, all under the same
	 * index suffix, so entryDelete can remove them as one set.
	 */
	private static void putInEntry(Player player, BlockEntity blockEntity, int dataSlot, String type, String sound, float pitch, String photo_texture, String photo_entity, int photo_quality, ItemStack itemStack) {
		blockEntity.getPersistentData().m_128359_("Type" + dataSlot, type);
		blockEntity.getPersistentData().m_128359_("Sound" + dataSlot, sound);
		blockEntity.getPersistentData().m_128350_("Pitch" + dataSlot, pitch);
		blockEntity.getPersistentData().m_128359_("PhotoTexture" + dataSlot, photo_texture);
		blockEntity.getPersistentData().m_128359_("PhotoEntity" + dataSlot, photo_entity);
        blockEntity.getPersistentData().m_128405_("PhotoQuality" + dataSlot, photo_quality);

		double stars = AnomalyEntryRanking.makeEntryRanking(itemStack, type, sound, pitch, photo_entity, photo_quality);
		blockEntity.getPersistentData().m_128347_("Stars" + dataSlot, stars);

		// AnomalyEntryRanking.mismatch is a static read right after makeEntryRanking, so the value
		// it holds at that moment is what gets stored.
		blockEntity.getPersistentData().m_128379_("Mismatch" + dataSlot, AnomalyEntryRanking.mismatch);
		// The progression update runs only when m_5776_ is true and EntryHelper.checkForServer()
		// is false.
		if (!player.m_9236_().m_5776_()) return;
		if (EntryHelper.checkForServer()) return;

        // The progression value only ever rises: a stored 1.5 with new stars 2.0 becomes 2.0,
        // while new stars 1.0 leave it at 1.5.
        if (WorldProgressionFile.checkWorldProgressionNumber(player.m_20194_(), ProgressionHelper.getFileEntryName(type)) < stars) {
            WorldProgressionFile.setWorldProgressionValue(ProgressionHelper.getFileEntryName(type), stars, player.m_20194_());
        }
    }

	/**
	 * Expects the map to hold the EditBox under "text:delete", as CreateEntryScreen puts it into
	 * guistate; with no such key or empty text, nothing happens.
	 */
	public static void entryDelete(Player player, HashMap gui, int x, int y, int z) {
		BlockEntity blockEntity = player.m_9236_().m_7702_(BlockPos.m_274561_(x, y-1, z));
		if (blockEntity == null) {
			return;
		}

		String dataValue;
		if (gui.containsKey("text:delete")) {
			EditBox textbox = (EditBox) gui.get("text:delete");
			dataValue = textbox.m_94155_();
		} else {
			dataValue = "";
		}

		if (dataValue.equals("")) return;

		// The text is truncated to an int, so "2.7" selects slot 2. Text that Float.parseFloat
		// rejects counts as slot 0 and is reported as invalid.
		int dataSlot;
		try {
			dataSlot = (int) Float.parseFloat(dataValue);
		} catch (NumberFormatException e) {
			dataSlot = 0;
		}
		// Only 1 to 6 are accepted: "7" reports 7 as invalid and "abc" reports 0.
		if (dataSlot < 1 || dataSlot > 6) {
			String dataInvalidDeleted = Component.m_237115_("gui.entry_maker.invalid_deleted_entry").getString().replace("$$", String.valueOf(dataSlot));

			if (player.m_9236_().m_5776_()) {
				player.m_5661_(Component.m_237113_(dataInvalidDeleted), false);
			}
			return;
		}
		// Converts the 1-based number to the 0-based index used in the keys.
		dataSlot--;

		if (blockEntity.getPersistentData().m_128461_("Type"+dataSlot).equals("")) {
			String dataNoData = Component.m_237115_("gui.entry_maker.no_data_entry").getString().replace("$$", String.valueOf(dataSlot+1));

			if (player.m_9236_().m_5776_()) {
				player.m_5661_(Component.m_237113_(dataNoData), false);
			}
			return;
		}

		// This call comes before the keys are removed, so the slot's data is still present when it
		// runs.
		if (player.m_9236_().m_5776_()) {
			EntryHelper.pleaseDontMakeTheServerCrash(blockEntity, dataSlot);
		}

		// All eight keys of the index go, matching the set putInEntry writes, so the free-slot
		// scan in entryLeave can reuse this index.
		blockEntity.getPersistentData().m_128473_("Type"+dataSlot);
		blockEntity.getPersistentData().m_128473_("Sound"+dataSlot);
		blockEntity.getPersistentData().m_128473_("Pitch"+dataSlot);
		blockEntity.getPersistentData().m_128473_("PhotoTexture"+dataSlot);
		blockEntity.getPersistentData().m_128473_("PhotoEntity"+dataSlot);
		blockEntity.getPersistentData().m_128473_("PhotoQuality"+dataSlot);
        blockEntity.getPersistentData().m_128473_("Stars"+dataSlot);
        blockEntity.getPersistentData().m_128473_("Mismatch"+dataSlot);

        if (player.m_9236_().m_5776_()) {
            String dataCompilationDeleted = Component.m_237115_("gui.entry_maker.deleted_entry").getString().replace("$$", String.valueOf(dataSlot+1));

            player.m_5661_(Component.m_237113_(dataCompilationDeleted), false);
        }
    }
}
