/*
 * Builds a small in-memory world with one tree and an axe-holding player, breaks the tree's lowest
 * log as the game would, and prints the logs and leaves standing before and after. main constructs
 * KokKiranMod so its config is loaded from run/config, registers TreeBreakHandler on the Forge
 * bus, breaks ORIGIN through the player's game mode, and then drains the server queue, since
 * anything queued during the break runs only then.
 */
package tr.cylenex.kokkiran;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import tr.cylenex.kokkiran.event.TreeBreakHandler;

// The host's part, as Forge and the game do it: a tree's lowest log broken with an axe.
public final class Example {
    static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    /**
     * One shared state with only the logs tag, reused at every log position.
     */
    static final BlockState LOG = new BlockState(Set.of(BlockTags.f_13106_), Map.of());

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = new ServerLevel(server);
    final ServerPlayer player = new ServerPlayer(level);

    // 4 logs up, 1 diagonal, 9 natural leaves and 1 placed; the player holds an axe.
    Example() {
        for (int y = 0; y < 4; y++) {
            level.setBlock(ORIGIN.m_7918_(0, y, 0), LOG);
        }
        // At (1, 68, 1) this log meets the trunk top (0, 67, 0) only at a corner, so only a
        // diagonal search reaches it.
        level.setBlock(ORIGIN.m_7918_(1, 4, 1), LOG);
        for (int i = 0; i < 9; i++) {
            // x = i / 3 and z = i % 3 give a 3x3 layer at y 69; for example i = 5 gives (1, 69,
            // 2).
            level.setBlock(ORIGIN.m_7918_(i / 3, 5, i % 3), leaf(false));
        }
        level.setBlock(ORIGIN.m_7918_(1, 6, 1), leaf(true));
        // The selected slot defaults to 0, so the axe is the main-hand item.
        player.m_150109_().f_35974_.set(0, new ItemStack(Set.of(ItemTags.f_271207_)));
    }

    public static void main(String[] args) {
        new KokKiranMod(new FMLJavaModLoadingContext(Path.of("run", "config")));
        MinecraftForge.EVENT_BUS.register(TreeBreakHandler.class);
        Example world = new Example();
        System.out.println("before: " + world);
        world.player.f_8941_.m_9280_(ORIGIN);
        world.server.runTasks();
        System.out.println("after: " + world);
    }

    private static BlockState leaf(boolean persistent) {
        return new BlockState(Set.of(BlockTags.f_13035_), Map.of(BlockStateProperties.f_61447_, persistent));
    }

    @Override
    public String toString() {
        return "logs " + standing(BlockTags.f_13106_) + ", leaves " + standing(BlockTags.f_13035_);
    }

    // That tag's blocks in a 7x13x7 box around the tree.
    List<BlockPos> standing(TagKey tag) {
        List<BlockPos> found = new ArrayList<>();
        for (int i = 0; i < 7 * 7 * 13; i++) {
            // x and z run from -3 to 3 and y from -3 to 9 around ORIGIN; for example i = 636 gives
            // (3, 73, 3).
            BlockPos pos = ORIGIN.m_7918_(i % 7 - 3, i / 49 - 3, i / 7 % 7 - 3);
            if (level.m_8055_(pos).m_204336_(tag)) {
                found.add(pos);
            }
        }
        return found;
    }
}
