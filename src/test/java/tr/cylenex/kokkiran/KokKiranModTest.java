/*
 * Runs the mod's tree felling end to end on Example's world under varied configs and interference.
 * fell() writes the TOML file, constructs the mod so it loads that file, builds a fresh Example,
 * runs a setup hook, breaks ORIGIN and drains the server queue. The static block registers
 * TreeBreakHandler and this class's HIGHEST-priority onBreak, which passes each BreakEvent to
 * beforeHandler, so a hook can act on a break before lower-priority listeners see it.
 */
package tr.cylenex.kokkiran;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tr.cylenex.kokkiran.Example.ORIGIN;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.cylenex.kokkiran.config.KokKiranConfig;
import tr.cylenex.kokkiran.event.TreeBreakHandler;

// fell() breaks Example's tree (5 logs, 10 leaves) and reads "logs/leaves" left.
public class KokKiranModTest {
    private static Consumer<BlockEvent.BreakEvent> beforeHandler;

    static {
        // This runs once per class load, because EventBus.register appends without checking and
        // registering per test would call each listener more than once.
        MinecraftForge.EVENT_BUS.register(TreeBreakHandler.class);
        MinecraftForge.EVENT_BUS.register(KokKiranModTest.class);
    }

    @TempDir
    Path dir;
    private Example world;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BlockEvent.BreakEvent event) {
        // It also sees the chained breaks, not only ORIGIN's, and queuedTaskAborts relies on that.
        beforeHandler.accept(event);
    }

    private String fell(String toml, Runnable before) throws IOException {
        Files.writeString(dir.resolve("kokkiran-common.toml"), toml);
        // A new mod on each call re-reads the file just written.
        new KokKiranMod(new FMLJavaModLoadingContext(dir));
        // It is reset before the hook runs, so a hook can replace it and no hook leaks into the
        // next call.
        beforeHandler = event -> { };
        world = new Example();
        before.run();
        world.player.f_8941_.m_9280_(ORIGIN);
        world.server.runTasks();
        return world.standing(BlockTags.f_13106_).size() + "/" + world.standing(BlockTags.f_13035_).size();
    }

    @Test
    void configIsWrittenReadAndSetBack() throws IOException {
        new KokKiranMod(new FMLJavaModLoadingContext(dir.resolve("config")));
        assertTrue(Files.readString(dir.resolve("config/kokkiran-common.toml"))
            .contains("yaprak sayisi.\nmaxLeaves = 512"));
        // The two changes hold, so felling is off; the bad values are set back.
        assertEquals("4/10", fell("enabled = false\nleafBreakRadius = 8\nmaxLogs = 1\nbreakLeaves = 3\n", () -> { }));
        String saved = Files.readString(dir.resolve("kokkiran-common.toml"));
        // maxLogs 1 is outside its range and goes back to 256; 3 is not a Boolean, so breakLeaves
        // is true again.
        assertEquals(List.of(false, 8, 256, true), List.of(KokKiranConfig.ENABLED.get(),
            KokKiranConfig.LEAF_BREAK_RADIUS.get(), KokKiranConfig.MAX_LOGS.get(), KokKiranConfig.BREAK_LEAVES.get()));
        assertTrue(saved.contains("enabled = false") && saved.contains("maxLogs = 256"), saved);
    }

    @Test
    void axeFellsTreeAndNaturalLeaves() throws IOException {
        // Every log, the diagonal one too, and the nine natural leaves fall; the placed leaf
        // stays.
        assertEquals("0/1", fell("", () -> { }));
    }

    @Test
    void stopsLeaveTreeStanding() throws IOException {
        // With an empty main hand only the broken log goes.
        assertEquals("4/10", fell("", () -> world.player.m_150109_().f_35974_.set(0, ItemStack.f_41583_)));
        assertEquals("4/10", fell("", () -> world.player.setShiftKeyDown(true)));
        // With every leaf removed first, the logs are not felled.
        assertEquals("4/0", fell("", () -> world.standing(BlockTags.f_13035_)
            .forEach(pos -> world.level.m_46953_(pos, false, null))));
        // Canceled at HIGHEST, the break is stopped, so not even ORIGIN is removed.
        assertEquals("5/10", fell("", () -> beforeHandler = event -> event.setCanceled(true)));
    }

    @Test
    void settingsAndBrokenLogBoundWhatFalls() throws IOException {
        // Three logs go, the broken one included, and the natural leaves still fall.
        assertEquals("2/1", fell("maxLogs = 3", () -> { }));
        assertEquals("1/1", fell("searchDiagonally = false", () -> { }));
        assertEquals("0/10", fell("breakLeaves = false", () -> { }));
        assertEquals("0/0", fell("onlyNaturalLeaves = false", () -> { }));
        // Only two of the ten leaves fall.
        assertEquals("0/8", fell("maxLeaves = 2", () -> { }));
        // A log below ORIGIN is left standing.
        assertEquals("1/1", fell("", () -> world.level.setBlock(ORIGIN.m_7918_(0, -1, 0), Example.LOG)));
    }

    @Test
    void queuedTaskAborts() throws IOException {
        // Queued before the break, the slot switch runs before the felling task.
        assertEquals("4/10", fell("", () -> world.server.execute(() -> world.player.m_150109_().f_35977_ = 1)));
        // The first chained break takes the axe away, so the chain stops after it.
        assertEquals("3/1", fell("", () -> beforeHandler = event -> {
            // ORIGIN's own event is passed over, so the first break keeps the axe; two logs go and
            // the natural leaves still fall.
            if (!event.getPos().equals(ORIGIN)) {
                world.player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
            }
        }));
    }
}
