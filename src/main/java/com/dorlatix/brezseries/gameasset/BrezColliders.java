/*
 * Defines fixed hitbox shapes for the mod's weapon strikes and area skills as static Epic Fight
 * MultiOBBCollider constants, each built once when the class loads. Each takes a collider count,
 * three half-extents along x, y and z, then a centre offset. For example, BERSERK_BLADE has a z
 * half-extent of 1.3 around a centre of -1.15, so it spans z from -2.45 to 0.15.
 */
package com.dorlatix.brezseries.gameasset;

import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;

public class BrezColliders {
    public static final Collider BERSERK_BLADE = (new MultiOBBCollider(3, 0.5D, 0.8D, 1.3D, 0.D, 0.D, -1.15)); //斩击
    public static final Collider BERSERK_BLADE_BIG = (new MultiOBBCollider(3, 0.7D, 0.9D, 1.6D,  0.D, 0.D, -1.45));//双手
    /**
     * The area shapes pair wide x and z half-extents with a positive y centre, so the box sits
     * around and above the origin: the roar box spans y from -0.2 to 3.8.
     */
    public static final Collider BERSERK_ROAR_AOE = (new MultiOBBCollider(3, 4.5D, 2.D, 4.5D, 0.D, 1.8D, 0.D)); //狂暴咆哮aoe
    public static final Collider BERSERK_GROUNDSLAM_AOE = (new MultiOBBCollider(3, 3D, 1.2D, 3D, 0.D, 1D, 0.D)); //陨星aoe
    public static final Collider LEVIATHAN_AXE = (new MultiOBBCollider(3, 0.4D, 0.6D, 0.9D, 0.D, 0.D,-0.8)); //利维坦系列，留有借鉴用
    /**
     * A y half-extent of 20 centred at -20 covers y from -40 to 0, and this shape uses four
     * colliders instead of three.
     */
    public static final Collider BEAM_LASER = (new MultiOBBCollider(4, 0.5D, 20D, 0.5D, 0.D, -20D, 0.0)); //激光的横面
    public static final Collider HELTOUCH_AOE = (new MultiOBBCollider(3, 2.25D, 1.25D, 2.25D, 0.D, 1.25D, -0.5D)); //夜幕
    /**
     * The three thrust boxes share a 0.4 cross-section: TOP covers z from -1.9 to 0, FULL from
     * -1.75 to 1.25, and BOTTOM from -0.45 to 0.95.
     */
    public static final Collider DRAUPNIR_SPEAR_TOP = (new MultiOBBCollider(3, 0.4D, 0.4D, 0.95D, 0.D, 0.D,-0.95)); //刺击下半
    public static final Collider DRAUPNIR_SPEAR_FULL = (new MultiOBBCollider(3, 0.4D, 0.4D, 1.5D, 0.D, 0.D,-0.25D)); //前捅
    public static final Collider DRAUPNIR_SPEAR_BOTTOM = (new MultiOBBCollider(3, 0.4D, 0.4D, 0.7D, 0.D, 0.D, 0.25D)); //刺击上半
    public static final Collider DRAUPNIR_SPEAR_AOE1 = (new MultiOBBCollider(3, 1.5D, 0.7D, 1.55D, 0.D, 0.2D,-0.1D)); //开天门
    public static final Collider DRAUPNIR_SPEAR_AOE2 = (new MultiOBBCollider(3, 0.6D, 0.6D, 1.75D, 0.D, 0.0D,-0.35D)); //盾形勇者
    public static final Collider HACK_KNIFE = (new MultiOBBCollider(3, 0.4D, 0.4D, 0.6D, 0.D, 0.D, -0.15)); //匕首横砍
    public static final Collider HACK_KNIFE_AOE1 = (new MultiOBBCollider(3, 1.2D, 0.5D, 0.7D, 0.D, 0.3D, 0.0D)); //切杀乱舞
    public static final Collider HACK_KNIFE_AOE2 = (new MultiOBBCollider(3, 2.0D, 1.2D, 2.0D, 0.D, 1.0D, 0.0D)); //鬼宅
    /**
     * Only the two knife shapes have a nonzero x centre (-0.4 and -0.5), which shifts them
     * sideways off the central axis.
     */
    public static final Collider HACK_KNIVES_COL = (new MultiOBBCollider(3, 0.6D, 0.3D, 0.65D, -0.4D, 0.25D, -0.15D)); //匕首普通形态
    public static final Collider HACK_KNIVES_COL2 = (new MultiOBBCollider(3, 0.6D, 0.4D, 0.6D, -0.5D, 0.0D, -0.15D)); //匕首后缩形态
}
