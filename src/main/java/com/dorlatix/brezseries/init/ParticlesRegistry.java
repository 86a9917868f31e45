/*
 * Binds a client-side provider to each particle type declared in ModParticles when Forge fires its
 * provider-registration event. Every one of the twelve types gets exactly one binding. Sprite-set
 * bindings receive a sprite set loaded for the type's id. Special bindings hand over a single
 * ready-made provider instance that gets no sprite set.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.ElectricityParticle;
import com.dorlatix.brezseries.client.particle.FrostSerpentParticle;
import com.dorlatix.brezseries.client.particle.LightningZapParticle;
import com.dorlatix.brezseries.client.particle.LineParticle;
import com.dorlatix.brezseries.client.particle.RainFogParticle;
import com.dorlatix.brezseries.client.particle.RingParticle;
import com.dorlatix.brezseries.client.particle.RoarParticle;
import com.dorlatix.brezseries.client.particle.SmokeModifiedParticle;
import com.dorlatix.brezseries.client.particle.SnowflakeParticle;
import com.dorlatix.brezseries.client.particle.StormParticle;
import com.dorlatix.brezseries.client.particle.WhisperTrailParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes on the MOD bus and only on the client, so the server never loads the particle classes
 * referenced here.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ParticlesRegistry
{

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event)
    {
        // registerSpriteSet takes a constructor or factory reference that Forge calls with the
        // type's sprite set. For this to work, a particle definition listing textures must exist
        // under the same id.
        event.registerSpriteSet(ModParticles.SNOWFLAKE.get(), SnowflakeParticle::provider);
        event.registerSpriteSet(ModParticles.ELECTRICITY.get(), ElectricityParticle::provider);
        event.registerSpriteSet(ModParticles.DUST_PARTICLE.get(), DustParticle.Factory::new);
        // registerSpecial takes one shared provider instance and supplies no sprite set. These six
        // types must create their particles without textures from a particle definition.
        event.registerSpecial(ModParticles.LINE_PARTICLE.get(), new LineParticle.Factory());
        event.registerSpecial(ModParticles.STORM_PARTICLE.get(), new StormParticle.Factory());
        event.registerSpecial(ModParticles.FROST_SERPENT_PARTICLE.get(), new FrostSerpentParticle.Factory());
        event.registerSpecial(ModParticles.WHISPER_TRAIL.get(), new WhisperTrailParticle.Factory());
        event.registerSpecial(ModParticles.LIGHTNING_ZAP.get(), new LightningZapParticle.Factory());
        event.registerSpecial(ModParticles.SMOKE_MODIFIED.get(), new SmokeModifiedParticle.Provider());

        // Ring, roar and rain fog return to the sprite-set form. Like the first three, they rely
        // on sprite definitions existing for their ids.
        event.registerSpriteSet(ModParticles.RING.get(), RingParticle.RingFactory::new);
        event.registerSpriteSet(ModParticles.ROAR.get(), RoarParticle.RoarFactory::new);
        event.registerSpriteSet(ModParticles.RAIN_FOG.get(), RainFogParticle.Factory::new);

    }
}
