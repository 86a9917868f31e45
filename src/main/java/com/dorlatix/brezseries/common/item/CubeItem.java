/*
 * Defines a plain item whose m_5812_ check always passes, and whose client rendering comes from
 * CubeRenderer.
 */
package com.dorlatix.brezseries.common.item;

import com.dorlatix.brezseries.client.renderer.CubeRenderer;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class CubeItem extends Item {
    public CubeItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // A new CubeRenderer instance is created each time this is called.
        consumer.accept(new CubeRenderer());
    }
}
