/*
 * Spawns one of each projectile and effect entity around the player, ticks once and checks the
 * render output: visible types must name their renderer and texture and draw some vertices, helper
 * types must report NullRenderer, and a frost serpent particle bound to the summoned axe must draw
 * its trail texture. A second test reads a glacial spike's top from the render line tick by tick
 * to follow it rising.
 */
package com.dorlatix.brezseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlatix.brezseries.client.particle.options.FrostSerpentParticleOptions;
import com.dorlatix.brezseries.common.entity.effect.*;
import com.dorlatix.brezseries.common.entity.projectile.*;
import com.dorlatix.brezseries.init.EFRModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class RenderersTest {
    private static final String TEX = " efm_retaliation:textures/entity/projectile/";

    /**
     * Returns the first render line for the type, or a text that fails every caller's check while
     * naming the missing type in the failure message.
     */
    private static String drawn(List<String> frame, String type) {
        return frame.stream().filter(l -> l.startsWith("render efm_retaliation:" + type + "#")).findFirst().orElse(type + " not drawn");
    }

    /**
     * m_6034_ and m_20256_ are applied before m_7967_, so the entity joins the level with both
     * values already set.
     */
    private static void add(ServerLevel level, Entity entity, double x, double y, double z, Vec3 motion) {
        entity.m_6034_(x, y, z);
        entity.m_20256_(motion);
        level.m_7967_(entity);
    }

    @Test
    void eachRegisteredTypeIsDrawnByItsRendererAndATrailWithIt() {
        Game game = Game.start();
        ServerLevel level = game.server();
        ServerPlayer player = game.player();
        game.exec("summon efm_retaliation:leviathan_axe_entity 0 0 3");
        Entity axe = level.allEntities().get(level.allEntities().size() - 1);
        // The last argument is the axe's m_19879_ value, which binds the trail particle to that
        // entity.
        level.m_8767_(new FrostSerpentParticleOptions(0.6F, 0.8F, 1F, 1F, 1F, 0.5F, axe.m_19879_()), 0, 1, 3, 1, 0, 0, 0, 0);
        game.exec("tick 1");
        add(level, new LeviathanAxeProjectile(level, player, 5F, 2), 1, 1.5, 2, new Vec3(0, 0, 0.5));
        add(level, new DraupnirSpearProjectile(level, player, 5F, 2), -1, 1.5, 2, new Vec3(0, 0, 0.5));
        level.m_7967_(new GlacialSpikeEntity(level, 0, 0, 4, 0F, 0, 4F, player));
        level.m_7967_(new DraupnirTornadoEntity(level, 0, 0, 8, 0F, player, 60, 3F));
        level.m_7967_(new DraupnirFingerStormEntity(level, 0, 0, 10, 0F, player, 210, 3F));
        level.m_7967_(new DraupnirArtilleryEntity(level, player, 0, 0, 6, 0F, 3F));
        ScreenShakeEntity.create(level, new Vec3(0, 0, 4), 4F, 0.1F, 3, 6);
        Frost_LaserBeam_Entity beam = new Frost_LaserBeam_Entity(EFRModEntities.FROST_LASERBEAM.get(), level, player, 0, 1.5, 0.5, (float) Math.toRadians(90), 0F, 55, 3F, 0F);
        // setCasterID links the beam to the player before it is added to the level.
        beam.setCasterID(player.m_19879_());
        level.m_7967_(beam);
        MistOfHelheimEntity mist = new MistOfHelheimEntity(EFRModEntities.MIST_OF_HELHEIM.get(), level);
        mist.setOwner(player);
        mist.setDuration(200);
        add(level, mist, 0, 0, 5, Vec3.f_82478_);
        game.exec("tick 1");
        List<String> frame = game.exec("render");

        Map<String, String> drawing = Map.of("leviathan_axe_entity", "LeviathanAxeEntityRenderer" + TEX + "leviathan_axe_projectile.png",
                "leviathan_axe_projectile", "LeviathanAxeProjRenderer" + TEX + "leviathan_axe_projectile.png",
                "draupnir_spear_projectile", "DraupnirSpearProjRenderer" + TEX + "draupnir_spear_projectile.png",
                "glacial_spike", "GlacialSpike_Renderer" + TEX + "glacial_spike.png",
                "frost_laser_beam", "FrostLaserBeamRenderer" + TEX + "frost_laser_beam.png");
        // Each visible type must show its renderer class and texture between spaces, and must not
        // report 0 vertices.
        drawing.forEach((type, what) -> {
            String line = drawn(frame, type);
            assertTrue(line.contains(" " + what + " ") && !line.contains(" 0 vertices"), line);
        });
        // These types must each report NullRenderer nothing.
        for (String type : List.of("screen_shake", "mist_of_helheim", "draupnir_tornado", "draupnir_finger_storm", "draupnir_artillery")) {
            assertTrue(drawn(frame, type).endsWith(" NullRenderer nothing"), drawn(frame, type));
        }
        // For this beam's arguments, the beam's render line must end with the bracketed value
        // 30.50.
        assertTrue(drawn(frame, "frost_laser_beam").endsWith(" 30.50]"), drawn(frame, "frost_laser_beam"));
        String trail = frame.stream().filter(l -> l.startsWith("particles efm_retaliation:frost_serpent x1 ")).findFirst().orElse(frame.toString());
        assertTrue(trail.contains(" efm_retaliation:textures/particle/frost_serpent_new.png ") && !trail.contains(" 0 vertices"), trail);
    }

    @Test
    void glacialSpikeWaitsUnderGroundThenRises() {
        Game game = Game.start();
        // The spike is built with 4 in the argument where the first test passed 0, and each tick
        // the second-to-last field of its render line is read as its top.
        game.server().m_7967_(new GlacialSpikeEntity(game.server(), 0, 0, 4, 0F, 4, 4F, game.player()));
        List<Double> tops = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            game.exec("tick 1");
            String[] f = drawn(game.exec("render"), "glacial_spike").split("[\\[\\] ]+");
            tops.add(Double.parseDouble(f[f.length - 2]));
        }
        // For the first four ticks the top stays below 0; from the fifth it climbs tick after
        // tick, and by the last two ticks it has stopped above 0.5.
        assertTrue(tops.subList(0, 4).stream().allMatch(top -> top < 0), tops.toString());
        assertTrue(tops.get(4) < tops.get(5) && tops.get(5) < tops.get(6), tops.toString());
        assertEquals(tops.get(10), tops.get(11), tops.toString());
        assertTrue(tops.get(11) > 0.5, tops.toString());
    }
}
