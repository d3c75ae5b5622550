// Stand-in for NeoForge's ModConfigSpec, over night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedFileConfig config;

    // Reads, corrects and writes back the file.
    public void load(Path file) {
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        config.load();
        spec.correct(config);
        comments.forEach(config::setComment);
        config.save();
    }

    public static class Builder {
        private final ModConfigSpec built = new ModConfigSpec();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public ModConfigSpec build() { return built; }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            built.spec.define(commented(path), defaultValue);
            // Reads the file's current value on every call; NeoForge's ConfigValue caches it until
            // the config reloads.
            return () -> built.config.get(path);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            built.spec.define(commented(path), defaultValue);
            return () -> built.config.get(path);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            built.spec.defineInRange(commented(path), defaultValue, min, max);
            return () -> built.config.get(path);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            built.spec.defineList(commented(path), defaultValue, elementValidator);
            return () -> built.config.get(path);
        }

        private String commented(String path) {
            built.comments.put(path, comment);
            comment = null;
            return path;
        }
    }

    public interface ConfigValue<T> { T get(); }
    public interface IntValue extends ConfigValue<Integer> {}
    public interface BooleanValue extends ConfigValue<Boolean> {}
}
