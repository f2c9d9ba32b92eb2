/*
 * Handles the buttons of a database screen backed by the block entity at x, y, z, whose persistent
 * data holds numbered entries under keys such as Type0, PhotoTexture0 and Sound0. Selecting an
 * entry copies its texts and star rating into static fields of DataBaseGUIScreen and records the
 * choice in selectedEntry. The photo and sound buttons later read selectedEntry. registerHarmLevel
 * must fill the harm table before entries are shown.
 */
package find.me.find_me.client.gui;

import find.me.find_me.api.item.PhotoFrame;
import find.me.find_me.api.misc.entries.AnomalyRankingIndex;
import find.me.find_me.api.misc.entries.GetAnomalyEntryType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EntryButtonsGUI {

    /**
     * Holds the entry index plus one, so entry 0 is stored as 1 and the photo and sound buttons
     * subtract one to get the key suffix back.
     */
    public static int selectedEntry = 1;
    /**
     * Maps a type string to a harm level from 1 to 4, which becomes part of the aggressiveness
     * translation key.
     */
    private static Map<String, Integer> entityHarmLevel = new HashMap<>();

    public static void entryButton(int entry, Player player, int x, int y, int z){
        BlockEntity blockEntity = player.m_9236_().m_7702_(BlockPos.m_274561_(x,y,z));
        if(blockEntity == null){return;}
        // Set before the mismatch check, so a mismatched entry still becomes the one the photo and
        // sound buttons use.
        selectedEntry = entry + 1;
        if(blockEntity.getPersistentData().m_128471_("Mismatch" + entry)){
            DataBaseGUIScreen.mismatch = true;
            // Leaves the text fields untouched, so they keep whatever the previous selection
            // wrote.
            return;
        }
        DataBaseGUIScreen.mismatch = false;

        // A Type key that was never written reads as an empty string, so such an entry shows the
        // missing-data texts with zero stars.
        if(!blockEntity.getPersistentData().m_128461_("Type" + entry).equals("")){
            DataBaseGUIScreen.typeText = Component.m_237115_("gui.data_base.type").getString() + blockEntity.getPersistentData().m_128461_("Type" + entry);
            DataBaseGUIScreen.descriptionText = GetAnomalyEntryType.anomalyDescriptions(blockEntity.getPersistentData().m_128461_("Type" + entry));
            DataBaseGUIScreen.photoEntityText = Component.m_237115_("gui.data_base.photo_entity").getString() + blockEntity.getPersistentData().m_128461_("PhotoEntity" + entry);
            // Looks the harm level up by the raw type, so type scarecrow yields key
            // gui.data_base.harm_level_2, while a type absent from the map puts null into the key.
            DataBaseGUIScreen.codeNameText = Component.m_237115_("gui.data_base.aggressiveness").getString() + Component.m_237115_("gui.data_base.harm_level_" + entityHarmLevel.get(blockEntity.getPersistentData().m_128461_("Type" + entry))).getString();
            DataBaseGUIScreen.stars = blockEntity.getPersistentData().m_128459_("Stars"+ entry);
        } else {
            DataBaseGUIScreen.typeText = Component.m_237115_("gui.data_base.missing_type").getString();
            DataBaseGUIScreen.descriptionText = Component.m_237115_("gui.data_base.missing_description").getString();
            DataBaseGUIScreen.photoEntityText = Component.m_237115_("gui.data_base.missing_photo").getString();
            DataBaseGUIScreen.codeNameText = Component.m_237115_("gui.data_base.missing_description").getString();
            DataBaseGUIScreen.stars = 0.0;
        }
    }

    public static void photoButton(Player player, int x, int y, int z){
        LevelAccessor world = player.m_9236_();
        BlockEntity blockEntity = world.m_7702_(BlockPos.m_274561_(x,y,z));
        if(blockEntity == null){return;}
        if(!world.m_5776_()){return;}
        // Comparing against the translated missing-photo text tells whether the last selected
        // entry had a type.
        if(!Objects.equals(DataBaseGUIScreen.photoEntityText, Component.m_237115_("gui.data_base.missing_photo").getString())) {
            if (!EntryHelper.checkForServer()) {
                // Uses the texture string of the selected entry, with selectedEntry turned back
                // into its key suffix, and only when both a local server and a client level exist.
                new PhotoFrame(blockEntity.getPersistentData().m_128461_("PhotoTexture" + (selectedEntry - 1)));
            }
        }
    }

    public static void soundButton(Player player, int x, int y, int z){
        BlockEntity blockEntity = player.m_9236_().m_7702_(BlockPos.m_274561_(x,y,z));
        if(blockEntity == null){return;}
        // Stops when the entry has no sound name or the name resolves to no sound, so the non-null
        // check below cannot fail.
        if(blockEntity.getPersistentData().m_128461_("Sound" + (selectedEntry - 1)).equals("")){return;}
        if(AnomalyRankingIndex.stringToSound(blockEntity.getPersistentData().m_128461_("Sound" + (selectedEntry - 1))) == null){return;}
        // Volume is fixed at 10; the pitch is the selected entry's own.
        player.m_9236_().m_245747_(
                player.m_20183_(),
                Objects.requireNonNull(AnomalyRankingIndex.stringToSound(blockEntity.getPersistentData().m_128461_("Sound" + (selectedEntry - 1)))),
                SoundSource.BLOCKS,
                10f,
                blockEntity.getPersistentData().m_128457_("Pitch" + (selectedEntry - 1)),
                true);
    }

    /**
     * Calling this again only rewrites the same keys with the same values.
     */
    public static void registerHarmLevel(){
        entityHarmLevel.put("unknown", 1);
        entityHarmLevel.put("fake_tree", 1);
        entityHarmLevel.put("bit_destroyer", 2);
        entityHarmLevel.put("l1ght", 1);
        entityHarmLevel.put("the_dead", 1);
        entityHarmLevel.put("the_nightmare", 2);
        entityHarmLevel.put("glitch_101", 3);
        entityHarmLevel.put("scarecrow", 2);
        entityHarmLevel.put("steele", 2);
        entityHarmLevel.put("gra55", 1);
        entityHarmLevel.put("???", 4);
        entityHarmLevel.put("replacement_id_1", 4);
        entityHarmLevel.put("replacement_id_3", 4);
        entityHarmLevel.put("the_angel", 4);
        entityHarmLevel.put("test_ai", 1);
    }
}
