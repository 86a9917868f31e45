/*
 * Checks the mod's particles end to end: every option set must round-trip through the network
 * buffer, its command text and its codec; particles spawned on the client must show up in rendered
 * frames and live out their lifetime; and a frosted zombie must send snowflakes that the client
 * draws and later drops. Each test starts its own Game. The lifetime test taps the four-float
 * m_85950_ call with an anonymous BufferBuilder to sample the alpha of one particle frame by
 * frame.
 */
package com.dorlatix.brezseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.*;
import com.dorlatix.brezseries.init.ModParticles;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;
import standin.Game;

class ParticlesTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyParticleTypeSurvivesTheNetworkTheCommandAndItsCodec() throws CommandSyntaxException {
        Game.start();
        // The three plain registered types plus one instance of each options class, built with
        // distinct non-default values, so a field that is dropped or swapped while serializing
        // breaks equality.
        List<ParticleOptions> all = List.of(ModParticles.SMOKE_MODIFIED.get(), ModParticles.SNOWFLAKE.get(), ModParticles.ELECTRICITY.get(),
                new DustParticleOptions(1F, 0.5F, 0.25F, 1.5F, DustParticle.PhysicsType.CONSTANT),
                new LineParticleOptions(0.1F, 0.2F, 0.3F, 0.4F, 2.5F, 0.2F, 17),
                new RingParticleOptions(10F, -20F, 15, 255, 100, 50, 0.8F, 2F, true, 3),
                new RoarParticleOptions(12, 200, 150, 100, 0.7F, 1F, 0.5F, 5F),
                new StormParticleOptions(0.9F, 0.8F, 0.7F, 2F, 3F, 42),
                new FrostSerpentParticleOptions(0.6F, 0.7F, 0.8F, 0.5F, 0.25F, 1.5F, 7),
                new WhisperTrailParticleOptions(0.3F, 0.2F, 0.1F, 0.75F, 0.5F, 2F, 9),
                new RainFogParticleOptions(0.4F, 0.5F, 0.6F, 0.3F, 2F),
                new LightningZapParticleOptions(0.5F, 0.6F, 1F, 0.1F, 0.2F, 0.3F, 0.4F, 0.05F));
        for (ParticleOptions options : all) {
            ParticleType type = options.m_6012_();
            String text = options.m_5942_();
            FriendlyByteBuf buf = new FriendlyByteBuf();
            options.m_7711_(buf);
            // Decoding must rebuild an equal object and consume every written byte; leftover bytes
            // would mean writing and reading disagree on the fields.
            assertEquals(options, type.m_123743_().m_6507_(type, buf), text);
            assertEquals(0, buf.readableBytes(), text);
            // The m_5942_ text begins with the type id, so everything up to the first space is cut
            // off, and the rest, still starting with a space, is fed to the command deserializer,
            // which must use all of it.
            StringReader reader = new StringReader(text.substring(text.split(" ")[0].length()));
            assertEquals(options, type.m_123743_().m_5739_(type, reader), text);
            assertFalse(reader.canRead(), text);
            // Codec round-trip through JsonOps; orElseThrow fails the test when encoding or
            // parsing returns no result.
            JsonElement json = (JsonElement) type.m_7652_().encodeStart(JsonOps.INSTANCE, options).result().orElseThrow();
            assertEquals(options, type.m_7652_().parse(JsonOps.INSTANCE, json).result().orElseThrow(), text + " " + json);
        }
        // This hand-written dust text must make the deserializer throw CommandSyntaxException.
        assertThrows(CommandSyntaxException.class, () -> DustParticleOptions.DESERIALIZER.m_5739_(ModParticles.DUST_PARTICLE.get(), new StringReader(" 1 1 1 1 constant")));
    }

    @Test
    void clientParticlesAreAddedOnceAndLiveTheirLifetimeFadingFromTheirAlpha() {
        Game game = Game.start();
        Minecraft mc = Minecraft.m_91087_();
        // Both particles go through m_7106_ on the client level at 0, 1, 3; after 9 ticks each
        // must be drawn exactly once, the modified smoke under minecraft:large_smoke.
        mc.f_91073_.m_7106_(ModParticles.SMOKE_MODIFIED.get(), 0, 1, 3, 0, 0, 0);
        mc.f_91073_.m_7106_(new LightningZapParticleOptions(0.4F, 0.8F, 1F, 0.05F, 0.25F, 0.17F, 0.25F, 0.1F), 0, 1, 3, 0, 2, 3);
        game.exec("tick 9");
        List<String> frame = game.exec("render");
        assertTrue(frame.stream().anyMatch(l -> l.startsWith("particles minecraft:large_smoke x1 ")), frame.toString());
        assertTrue(frame.stream().anyMatch(l -> l.startsWith("particles efm_retaliation:lightning_zap x1 ")), frame.toString());

        List<Float> alphas = new ArrayList<>();
        // Records the last argument of each m_85950_ call and passes all four on unchanged, so
        // every alpha the line particle emits is sampled.
        BufferBuilder recorder = new BufferBuilder() {
            @Override
            public VertexConsumer m_85950_(float r, float g, float b, float a) {
                alphas.add(a);
                return super.m_85950_(r, g, b, a);
            }
        };
        recorder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);
        // A line particle with 0.5 as its fourth value and 20 as its last; the loop renders and
        // ticks it until m_107276_ turns false, sampling every frame of its life.
        Particle line = mc.f_91061_.m_107370_(new LineParticleOptions(1F, 1F, 1F, 0.5F, 1F, 0.1F, 20), 0, 1, 3, 0, 0.1, 0);
        while (line.m_107276_()) {
            line.m_5744_(recorder, mc.f_91063_.m_109153_(), 1F);
            game.exec("tick 1");
        }
        // The highest recorded alpha must equal the 0.5 it was given, and none may fall below 0.
        assertTrue(Collections.max(alphas) == 0.5F && Collections.min(alphas) >= 0F, alphas.toString());
    }

    @Test
    void frostedZombieSnowflakesReachTheClientAreDrawnAndDie() {
        Game game = Game.start();
        game.exec("summon minecraft:zombie 0 0 3");
        game.exec("effect give @e[type=minecraft:zombie] efm_retaliation:frosted 10 0");
        List<String> out = game.exec("tick 20");
        // Over 20 ticks the server must emit exactly seven snowflake lines for the frosted zombie,
        // and the client must receive them.
        assertEquals(7, out.stream().filter("particle efm_retaliation:snowflake x1"::equals).count(), out.toString());
        assertTrue(out.contains("client particles efm_retaliation:snowflake x1"), out.toString());

        String drawn = game.exec("render").stream().filter(l -> l.startsWith("particles efm_retaliation:snowflake")).findFirst().orElseThrow();
        // Splitting on brackets and spaces turns the render line into fields: f[2] minus its first
        // character is the particle count n, which must be drawn with 4 * n vertices, one quad
        // each.
        String[] f = drawn.split("[\\[\\] ]+");
        int n = Integer.parseInt(f[2].substring(1));
        assertTrue(n > 0 && drawn.contains(" " + 4 * n + " vertices"), drawn);
        // Fields 6, 8 and 12 must lie within limits around the zombie's spot at z 3.
        assertTrue(Double.parseDouble(f[6]) > -1.5 && Double.parseDouble(f[8]) > 1.5 && Double.parseDouble(f[12]) < 4.5, drawn);

        game.exec("effect clear @e[type=minecraft:zombie]");
        // Once the effect is cleared, 100 ticks let every remaining snowflake expire, so none is
        // drawn.
        game.exec("tick 100");
        assertTrue(game.exec("render").stream().noneMatch(l -> l.contains("snowflake")));
    }
}
