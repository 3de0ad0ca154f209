// Forge stand-in.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final Path configDir;

    public FMLJavaModLoadingContext(Path configDir) {
        this.configDir = configDir;
    }

    // A missing file is written with the defaults, a corrected one saved back.
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        // Loads at once; Forge loads registered configs later, in its config-loading phase.
        configDir.toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.of(configDir.resolve(fileName), TomlFormat.instance())) {
            config.load();
            if (spec.correct(config)) {
                config.save();
            }
        }
    }
}
