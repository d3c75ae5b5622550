/*
 * Replays scripted sessions against the stub server. For each named resource, every "> " line is
 * run, and the rebuilt transcript of those lines plus what they print must equal the resource text
 * exactly, so a line that nothing prints makes the test fail.
 */
package net.daldeno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.*;
import java.util.*;
import net.minecraft.server.Main;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class EnchantmentlevelbreakTest {
    static final Path FILE = Path.of("target/world/serverconfig/daldeno-server.toml");
    static final List<String> out = new ArrayList<>();
    /**
     * Static, so a server started by "> start" in one session is still used by the sessions run
     * after it.
     */
    static Main server;

    // Runs each "> " line and checks what it prints; "> config: " writes the config file, "> grep " shows its lines.
    @ParameterizedTest
    @ValueSource(strings = {"config", "combine", "disenchant", "cenchant", "rules"})
    void session(String name) throws Exception {
        String expected = new String(getClass().getResourceAsStream(name + ".txt").readAllBytes());
        String actual = "";
        for (String line : expected.split("\n")) {
            if (!line.startsWith("> ")) continue;
            out.clear();
            // substring(9) drops "> config:", and each literal \n becomes a newline, so a whole
            // TOML file fits on one script line.
            if (line.startsWith("> config:")) Files.writeString(Files.createDirectories(FILE.getParent()).resolve(FILE.getFileName()), line.substring(9).replace("\\n", "\n"));
            else if (line.startsWith("> grep ")) Files.lines(FILE).filter(l -> l.startsWith(line.substring(7))).forEach(out::add);
            else if (line.equals("> start")) server = new Main(Enchantmentlevelbreak.class.getName(), Path.of("target/world"), out::add);
            else server.run(line.substring(2));
            actual += line + "\n";
            // Printed lines lose "minecraft:" prefixes and the "output: " label, and the config
            // path becomes FILE, which keeps scripts short.
            for (String printed : out) actual += printed.replace("minecraft:", "").replace("output: ", "").replace(FILE.toString(), "FILE") + "\n";
        }
        assertEquals(expected, actual);
    }
}
