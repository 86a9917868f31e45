/*
 * Checks that registering the mod id efn in ModList before Game.start makes startup load the
 * EFNightfallCompat module, which shows as a line sent to Out.
 */
package com.dorlatix.brezseries.compat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Out;

class EFNightfallCompatTest {
    @Test
    void withNightfallLoadedTheModuleRunsOnTheBuses() {
        List<String> out = new ArrayList<>();
        // Out.to is set before start so that the load line is captured.
        Out.to(out::add);
        ModList.get().add("efn");
        Game.start();
        assertTrue(out.contains("loaded mod compat EFNightfallCompat"), out.toString());
    }
}
