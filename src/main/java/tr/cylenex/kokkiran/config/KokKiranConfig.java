/*
 * Declares the common options that TreeBreakHandler reads, all built from one shared Builder, and
 * the SPEC that KokKiranMod registers. The handler reads each value with get() each time it uses
 * it, so it sees the values currently loaded.
 */
package tr.cylenex.kokkiran.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class KokKiranConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLED = BUILDER
        .comment("KokKiran ozelligini acip kapatir.")
        .define("enabled", true);

    public static final ForgeConfigSpec.BooleanValue SNEAK_TO_DISABLE = BUILDER
        .comment("Oyuncu comelirken agacin normal sekilde tek blok olarak kirilmasini saglar.")
        .define("sneakToDisable", true);

    public static final ForgeConfigSpec.BooleanValue REQUIRE_LEAVES = BUILDER
        .comment("Yaprak bulunmayan odun yapilarini yanlislikla yikmamak icin yakinda yaprak arar.")
        .define("requireLeaves", true);

    public static final ForgeConfigSpec.BooleanValue SEARCH_DIAGONALLY = BUILDER
        .comment("Akasiya gibi capraz dallanan agaclari bulur.")
        .define("searchDiagonally", true);

    public static final ForgeConfigSpec.BooleanValue BREAK_LEAVES = BUILDER
        .comment("Agac devrilince yakindaki yapraklari da kirar.")
        .define("breakLeaves", true);

    public static final ForgeConfigSpec.BooleanValue ONLY_NATURAL_LEAVES = BUILDER
        .comment("Oyuncu tarafindan koyulmus kalici yapraklari korur.")
        .define("onlyNaturalLeaves", true);

    /**
     * Range 2 to 2048; the handler's search stops once this many are found.
     */
    public static final ForgeConfigSpec.IntValue MAX_LOGS = BUILDER
        .comment("Tek seferde kirilabilecek en fazla kutuk sayisi.")
        .defineInRange("maxLogs", 256, 2, 2048);

    /**
     * Each unit adds 2 to the side of the cube searched around every log, so 12 gives 25 per side.
     */
    public static final ForgeConfigSpec.IntValue LEAF_BREAK_RADIUS = BUILDER
        .comment("Kirilacak yapraklar icin kutuklerden disari dogru aranacak blok mesafesi.")
        .defineInRange("leafBreakRadius", 5, 1, 12);

    /**
     * 0 is allowed and makes the collected leaf list always empty.
     */
    public static final ForgeConfigSpec.IntValue MAX_LEAVES = BUILDER
        .comment("Tek seferde kirilabilecek en fazla yaprak sayisi.")
        .defineInRange("maxLeaves", 512, 0, 4096);

    /**
     * Must stay after every define, because static fields initialize in text order and an option
     * declared below build() would be left out of SPEC.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private KokKiranConfig() {
    }
}
