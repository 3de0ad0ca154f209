/*
 * Mod entry point that registers KokKiranConfig.SPEC as the COMMON config, saved as
 * kokkiran-common.toml (MOD_ID plus "-common.toml").
 */
package tr.cylenex.kokkiran;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import tr.cylenex.kokkiran.config.KokKiranConfig;

@Mod(KokKiranMod.MOD_ID)
public final class KokKiranMod {
    /**
     * Also the mod id under which TreeBreakHandler subscribes to events.
     */
    public static final String MOD_ID = "kokkiran";

    public KokKiranMod(FMLJavaModLoadingContext context) {
        context.registerConfig(ModConfig.Type.COMMON, KokKiranConfig.SPEC, MOD_ID + "-common.toml");
    }
}
