/*
 * When a server player holding an item in ItemTags.f_271207_ breaks a block in BlockTags.f_13106_,
 * collects the connected blocks of that tag at or above it and breaks them too. onBlockBreak does
 * the checks and searches at once, using findConnectedLogs, hasNearbyLeaves and findNearbyLeaves,
 * then hands the lists to fellTree as a later task. CHAIN_BREAKING, shared by both, makes
 * onBlockBreak ignore the breaks that fellTree causes.
 */
package tr.cylenex.kokkiran.event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tr.cylenex.kokkiran.KokKiranMod;
import tr.cylenex.kokkiran.config.KokKiranConfig;

@Mod.EventBusSubscriber(modid = KokKiranMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TreeBreakHandler {
    /**
     * Only hasNearbyLeaves uses this; leafBreakRadius does not affect it.
     */
    private static final int LEAF_SEARCH_RADIUS = 3;
    // Set while this handler breaks blocks itself, so those breaks are not chained again.
    private static final ThreadLocal<Boolean> CHAIN_BREAKING = ThreadLocal.withInitial(() -> false);

    private TreeBreakHandler() {
    }

    /**
     * LOWEST runs this after other listeners, so the isCanceled check sees their cancellations.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.isCanceled() || CHAIN_BREAKING.get() || !KokKiranConfig.ENABLED.get()) {
            return;
        }
        // Only a ServerPlayer breaking a BlockTags.f_13106_ state in a ServerLevel can start a
        // chain.
        if (!(event.getLevel() instanceof ServerLevel level)
            || !(event.getPlayer() instanceof ServerPlayer player)
            || !event.getState().m_204336_(BlockTags.f_13106_)) {
            return;
        }

        ItemStack tool = player.m_21205_();
        // With sneakToDisable on, player.m_6144_() being true keeps the break to one block.
        if (!tool.m_204117_(ItemTags.f_271207_) || (KokKiranConfig.SNEAK_TO_DISABLE.get() && player.m_6144_())) {
            return;
        }

        BlockPos origin = event.getPos().m_7949_();
        List<BlockPos> logs = findConnectedLogs(level, origin);
        // 0 or 1 entries mean nothing beyond the broken block was found, so nothing is chained.
        if (logs.size() <= 1 || (KokKiranConfig.REQUIRE_LEAVES.get() && !hasNearbyLeaves(level, logs))) {
            return;
        }

        // Gathered before origin is removed, so the area around the broken block is searched too.
        List<BlockPos> leaves = KokKiranConfig.BREAK_LEAVES.get()
            ? findNearbyLeaves(level, logs)
            : new ArrayList<>();
        logs.remove(origin);
        // Largest m_123342_ first: the values 64, 70, 66 become 70, 66, 64.
        logs.sort(Comparator.comparingInt(BlockPos::m_123342_).reversed());
        leaves.sort(Comparator.comparingInt(BlockPos::m_123342_).reversed());

        // Captured so fellTree can abort if the player switched slots meanwhile.
        int selectedSlot = player.m_150109_().f_35977_;
        // Deferred so the origin block is already broken by the time the rest of the tree falls.
        level.m_7654_().execute(() -> fellTree(level, player, origin, logs, leaves, selectedSlot));
    }

    /**
     * The lists were built when the event fired, so the player and every position are checked
     * again here.
     */
    private static void fellTree(
        ServerLevel level,
        ServerPlayer player,
        BlockPos origin,
        List<BlockPos> logs,
        List<BlockPos> leaves,
        int selectedSlot
    ) {
        // Aborts when the player fails m_6084_(), is in another level or changed slot, or when
        // origin still holds a tagged state, meaning the first break did not happen.
        if (!player.m_6084_()
            || player.m_9236_() != level
            || player.m_150109_().f_35977_ != selectedSlot
            || level.m_8055_(origin).m_204336_(BlockTags.f_13106_)) {
            return;
        }

        // remove() in finally resets the flag to its initial false even if a break throws.
        CHAIN_BREAKING.set(true);
        try {
            for (BlockPos pos : logs) {
                // Re-read for each position; once the stack leaves the tag, the remaining logs
                // stay, but the leaf loop still runs.
                ItemStack currentTool = player.m_21205_();
                if (!currentTool.m_204117_(ItemTags.f_271207_)) {
                    break;
                }
                // Positions that changed since the search are skipped.
                if (level.m_8055_(pos).m_204336_(BlockTags.f_13106_)) {
                    player.f_8941_.m_9280_(pos);
                }
            }

            if (KokKiranConfig.BREAK_LEAVES.get()) {
                for (BlockPos pos : leaves) {
                    if (isBreakableLeaf(level.m_8055_(pos))) {
                        // Leaves go through level.m_46953_, so the tool check above does not apply
                        // to them.
                        level.m_46953_(pos, true, player);
                    }
                }
            }
        } finally {
            CHAIN_BREAKING.remove();
        }
    }

    /**
     * Breadth-first from origin; each position enters visited once, matching or not, and the
     * search ends when the queue empties or logs reaches maxLogs (256 by default).
     */
    private static List<BlockPos> findConnectedLogs(ServerLevel level, BlockPos origin) {
        int limit = KokKiranConfig.MAX_LOGS.get();
        boolean diagonal = KokKiranConfig.SEARCH_DIAGONALLY.get();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> logs = new ArrayList<>();

        queue.add(origin);
        visited.add(origin);

        while (!queue.isEmpty() && logs.size() < limit) {
            BlockPos current = queue.removeFirst();
            if (!isSearchable(level, current, origin.m_123342_()) || !level.m_8055_(current).m_204336_(BlockTags.f_13106_)) {
                continue;
            }

            logs.add(current);
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        int distance = Math.abs(x) + Math.abs(y) + Math.abs(z);
                        // With diagonal on, all 26 offsets are used; with it off, only the 6 with
                        // |x|+|y|+|z| = 1, so (1,1,0) is skipped.
                        if (distance == 0 || (!diagonal && distance != 1)) {
                            continue;
                        }

                        BlockPos next = current.m_7918_(x, y, z).m_7949_();
                        // Never search below the block that was broken.
                        if (next.m_123342_() >= origin.m_123342_() && visited.add(next)) {
                            queue.addLast(next);
                        }
                    }
                }
            }
        }

        return logs;
    }

    /**
     * Checks a 7-wide cube (343 positions) around each log and returns at the first
     * BlockTags.f_13035_ state; an empty list gives false.
     */
    private static boolean hasNearbyLeaves(ServerLevel level, List<BlockPos> logs) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (BlockPos log : logs) {
            for (int x = -LEAF_SEARCH_RADIUS; x <= LEAF_SEARCH_RADIUS; x++) {
                for (int y = -LEAF_SEARCH_RADIUS; y <= LEAF_SEARCH_RADIUS; y++) {
                    for (int z = -LEAF_SEARCH_RADIUS; z <= LEAF_SEARCH_RADIUS; z++) {
                        cursor.m_122178_(log.m_123341_() + x, log.m_123342_() + y, log.m_123343_() + z);
                        // The lower bound is level.m_141937_(), so positions below origin count.
                        if (isSearchable(level, cursor, level.m_141937_())
                            && level.m_8055_(cursor).m_204336_(BlockTags.f_13035_)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The cube side is 2 * leafBreakRadius + 1, which gives 11 per side and 1331 positions per log
     * at the default 5; visited stops overlapping cubes from adding a position twice, and a
     * maxLeaves of 0 yields an empty list.
     */
    private static List<BlockPos> findNearbyLeaves(ServerLevel level, List<BlockPos> logs) {
        int radius = KokKiranConfig.LEAF_BREAK_RADIUS.get();
        int limit = KokKiranConfig.MAX_LEAVES.get();
        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> leaves = new ArrayList<>();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (BlockPos log : logs) {
            if (leaves.size() >= limit) {
                break;
            }

            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius && leaves.size() < limit; z++) {
                        cursor.m_122178_(log.m_123341_() + x, log.m_123342_() + y, log.m_123343_() + z);
                        // cursor changes on every step, so cursor.m_7949_() is stored, never
                        // cursor itself.
                        BlockPos leafPos = cursor.m_7949_();
                        if (visited.add(leafPos)
                            && isSearchable(level, leafPos, level.m_141937_())
                            && isBreakableLeaf(level.m_8055_(leafPos))) {
                            leaves.add(leafPos);
                        }
                    }
                }
            }
        }

        return leaves;
    }

    private static boolean isBreakableLeaf(BlockState state) {
        if (!state.m_204336_(BlockTags.f_13035_)) {
            return false;
        }
        // With onlyNaturalLeaves on, a leaf is kept only when it has the persistent property and
        // it is true.
        return !KokKiranConfig.ONLY_NATURAL_LEAVES.get()
            || !state.m_61138_(BlockStateProperties.f_61447_)
            || !state.m_61143_(BlockStateProperties.f_61447_);
    }

    private static boolean isSearchable(ServerLevel level, BlockPos pos, int minimumY) {
        // minimumY is inclusive and the upper bound exclusive; the chunk of pos must also be
        // loaded.
        return pos.m_123342_() >= minimumY
            && pos.m_123342_() < level.m_151558_()
            && level.m_7232_(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()));
    }
}
