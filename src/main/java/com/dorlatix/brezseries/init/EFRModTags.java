/*
 * Declares the conductor block tag and a generic tag-membership check.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.WwMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class EFRModTags {
    //建立传导性方块BLOCK标签
    public static final TagKey<Block> CONDUCTOR_BLOCK = BlockTags.create(WwMod.identifier("conductor_block"));
//检测对象是否在标签中
public static <T>boolean isInTag (T toTest,TagKey<T> key){
    Registry<T> registry = (Registry<T>) BuiltInRegistries.f_257047_.m_7745_(key.f_203867_().m_135782_());
    // The object is first mapped to its key in the registry named by the tag. orElseThrow throws
    // if it has no key there, so only objects registered in that registry may be passed.
    return registry.m_203561_(key).m_203333_(registry.m_246971_(registry.m_7854_(toTest).orElseThrow()));
}
}
