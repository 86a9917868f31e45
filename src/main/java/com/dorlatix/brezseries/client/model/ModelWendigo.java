/*
 * Builds a static Citadel entity model as a tree of boxes rooted at body. The constructor creates
 * each part, sets its pivot relative to its parent, attaches it with addChild, gives it a rest
 * rotation, and adds one or more textured cuboids cut from a 128x128 texture. Once the tree is
 * built, updateDefaultPose stores those rest values as the default pose. parts() hands only the
 * root to the renderer, and the rest of the tree is drawn through it. getAllParts() lists every
 * box so that pose handling in the Citadel base class reaches each one.
 */
package com.dorlatix.brezseries.client.model;

import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.citadel.client.model.AdvancedModelBox;
import com.github.alexthe666.citadel.client.model.ModelAnimator;
import com.github.alexthe666.citadel.client.model.basic.BasicModelPart;
import com.google.common.collect.ImmutableList;

import net.minecraft.world.entity.Entity;

public class ModelWendigo extends AdvancedEntityModel {
	/**
	 * Root of the hierarchy. Every other box hangs from it, directly or through a chain, so
	 * rotating or moving it carries the whole model.
	 */
	private final AdvancedModelBox body;
	private final AdvancedModelBox torso;
	private final AdvancedModelBox neck;
	private final AdvancedModelBox head;
	/**
	 * The _r parts are extra boxes parented to a main part so one cuboid can sit at its own tilt
	 * while still following that part's motion.
	 */
	private final AdvancedModelBox head_r1;
	private final AdvancedModelBox head_r2;
	private final AdvancedModelBox jaw;
	private final AdvancedModelBox right_ear;
	private final AdvancedModelBox left_ear;
	private final AdvancedModelBox right_horn;
	private final AdvancedModelBox right_horn_r1;
	private final AdvancedModelBox right_horn_r2;
	private final AdvancedModelBox right_horn_r3;
	private final AdvancedModelBox right_horn_r4;
	private final AdvancedModelBox right_horn_r5;
	private final AdvancedModelBox left_horn;
	private final AdvancedModelBox left_horn_r1;
	private final AdvancedModelBox left_horn_r2;
	private final AdvancedModelBox left_horn_r3;
	private final AdvancedModelBox left_horn_r4;
	private final AdvancedModelBox left_horn_r5;
	private final AdvancedModelBox left_arm1;
	private final AdvancedModelBox left_arm2;
	private final AdvancedModelBox left_paw;
	private final AdvancedModelBox left_claw1;
	private final AdvancedModelBox left_nail1;
	private final AdvancedModelBox left_claw2;
	private final AdvancedModelBox left_nail2;
	private final AdvancedModelBox left_claw3;
	private final AdvancedModelBox left_nail3;
	private final AdvancedModelBox right_arm1;
	private final AdvancedModelBox right_arm2;
	private final AdvancedModelBox right_paw;
	private final AdvancedModelBox right_claw1;
	private final AdvancedModelBox right_nail1;
	private final AdvancedModelBox right_claw2;
	private final AdvancedModelBox right_nail2;
	private final AdvancedModelBox right_claw3;
	private final AdvancedModelBox right_nail3;
	private final AdvancedModelBox belly;
	private final AdvancedModelBox tail;
	private final AdvancedModelBox right_leg1;
	private final AdvancedModelBox right_leg2;
	private final AdvancedModelBox right_leg3;
	private final AdvancedModelBox right_leg4;
	private final AdvancedModelBox left_leg1;
	private final AdvancedModelBox left_leg2;
	private final AdvancedModelBox left_leg3;
	private final AdvancedModelBox left_leg4;
	/**
	 * Created last in the constructor, after the default pose is stored.
	 */
	private final ModelAnimator animator;

	public ModelWendigo() {
		// Texture offsets below are pixel positions in this 128x128 sheet. A box claims the usual
		// unwrapped area of 2*(width+depth) by depth+height, so the 10x9x12 torso box at (0,0)
		// covers 44x21 pixels.
		this.textureWidth = 128;
		this.textureHeight = 128;

		this.body = new AdvancedModelBox(this);
		// Pivot y of -10 and the -1.1345 rad (about -65 degrees) X tilt apply to every descendant,
		// because children inherit the parent's transform.
		this.body.setRotationPoint(0.0F, -10.0F, -6.0F);
		setRotationAngle(this.body, -1.1345F,0,0);
		this.torso = new AdvancedModelBox(this);
		this.torso.setRotationPoint(0.0F, -0.5F, 5.0F);
		this.body.addChild(this.torso);
		// addBox takes the corner offset from the pivot, then the size, an inflate amount and a
		// mirror flag. This box spans x -5..5, so it is centred on the pivot.
		this.torso.setTextureOffset(0, 0).addBox(-5.0F, -4.5F, -11.0F, 10.0F, 9.0F, 12.0F, 0.0F, false);
		// A box of zero width on x gives a flat 3x12 sheet standing on the torso top, running from
		// y -7.5 up to -4.5 where the main box begins.
		this.torso.setTextureOffset(25, 16).addBox(0.0F, -7.5F, -11.0F, 0.0F, 3.0F, 12.0F, 0.0F, false);

		this.neck = new AdvancedModelBox(this);
		this.neck.setRotationPoint(0.0F, -2.0F, -10.5F);
		this.torso.addChild(this.neck);
		// Neck and head rotate only about X, as do their ancestors body and torso, so their angles
		// simply add up. The head frame ends at -1.1345 + 0.1309 + 1.3090 = 0.3054 rad, about 17.5
		// degrees.
		setRotationAngle(this.neck, 0.1309F, 0.0F, 0.0F);
		this.neck.setTextureOffset(27, 31).addBox(-2.5F, -2.5F, -8.0F, 5.0F, 6.0F, 9.0F, 0.0F, false);
		this.neck.setTextureOffset(46, 23).addBox(0.0F, -5.5F, -7.0F, 0.0F, 3.0F, 8.0F, 0.0F, false);

		this.head = new AdvancedModelBox(this);
		this.head.setRotationPoint(0.0F, 0.0F, -7.5F);
		this.neck.addChild(this.head);
		setRotationAngle(this.head, 1.3090F, 0.0F, 0.0F);
		this.head.setTextureOffset(37, 14).addBox(-3.0F, -3.0F, -5.5F, 6.0F, 7.0F, 7.0F, 0.0F, false);
		this.head.setTextureOffset(46, 34).addBox(-1.5F, 3.0F, -10.5F, 3.0F, 1.0F, 5.0F, 0.0F, false);
		this.head.setTextureOffset(50, 44).addBox(-2.0F, 1.0F, -10.5F, 4.0F, 2.0F, 5.0F, 0.0F, false);

		this.head_r1 = new AdvancedModelBox(this);
		this.head_r1.setRotationPoint(0.0F, 1.0F, -8.5F);
		this.head.addChild(this.head_r1);
		setRotationAngle(this.head_r1, 0.5236F, 0.0F, 0.0F);
		this.head_r1.setTextureOffset(58, 30).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 4.0F, 0.0F, false);

		this.head_r2 = new AdvancedModelBox(this);
		this.head_r2.setRotationPoint(0.0F, 1.0F, -10.5F);
		this.head.addChild(this.head_r2);
		setRotationAngle(this.head_r2, -0.7854F, 0.0F, 0.0F);
		// An inflate of -0.125 shrinks the box by 0.125 on each face, so it draws as
		// 2.75x1.75x1.75 while its texture area still uses the 3x2x2 size.
		this.head_r2.setTextureOffset(0, 6).addBox(-1.5F, -1.0F, -0.5F, 3.0F, 2.0F, 2.0F, -0.125F, false);

		this.jaw = new AdvancedModelBox(this);
		// The jaw pivots at the lower front corner of the head box (y 3 is where the 7-high box
		// from -3 ends, z -5.5 is its front face), so a change to its X angle swings it from
		// there.
		this.jaw.setRotationPoint(0.0F, 3.0F, -5.5F);
		this.head.addChild(this.jaw);
		setRotationAngle(this.jaw, 0.0873F, 0.0F, 0.0F);
		this.jaw.setTextureOffset(56, 9).addBox(-1.5F, 0.0F, -5.0F, 3.0F, 1.0F, 5.0F, 0.0F, false);
		this.jaw.setTextureOffset(56, 15).addBox(-1.0F, -1.0F, -5.0F, 2.0F, 1.0F, 5.0F, 0.0F, false);

		this.right_ear = new AdvancedModelBox(this);
		this.right_ear.setRotationPoint(-3.0F, -1.5F, 1.0F);
		this.head.addChild(this.right_ear);
		// The left ear below mirrors this one by negating the pivot x and the Y and Z angles and
		// by setting the mirror flag. Any change to one side must be made to the other in the same
		// way to keep the head symmetric.
		setRotationAngle(this.right_ear, -1.3090F, -0.1745F, -0.3491F);
		this.right_ear.setTextureOffset(32, 0).addBox(-0.5F, -3.0F, -1.5F, 1.0F, 4.0F, 3.0F, 0.0F, false);
		this.right_ear.setTextureOffset(31, 24).addBox(-0.5F, -5.0F, -1.5F, 1.0F, 2.0F, 2.0F, 0.0F, false);

		this.left_ear = new AdvancedModelBox(this);
		this.left_ear.setRotationPoint(3.0F, -1.5F, 1.0F);
		this.head.addChild(this.left_ear);
		setRotationAngle(this.left_ear, -1.3090F, 0.1745F, 0.3491F);
		this.left_ear.setTextureOffset(32, 0).addBox(-0.5F, -3.0F, -1.5F, 1.0F, 4.0F, 3.0F, 0.0F, true);
		this.left_ear.setTextureOffset(31, 24).addBox(-0.5F, -5.0F, -1.5F, 1.0F, 2.0F, 2.0F, 0.0F, true);

		this.right_horn = new AdvancedModelBox(this);
		this.right_horn.setRotationPoint(-1.5F, -2.0F, 0.5F);
		this.head.addChild(this.right_horn);
		setRotationAngle(this.right_horn, -0.2443F, 0.0436F, -0.6981F);
		this.right_horn.setTextureOffset(60, 0).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F, 0.0F, false);
		// The second cuboid sits at x -3..-2 inside the horn's own rotated frame. The left horn
		// mirrors it to x 2..3.
		this.right_horn.setTextureOffset(40, 6).addBox(-3.0F, -13.5F, 0.875F, 1.0F, 5.0F, 1.0F, 0.0F, false);

		this.right_horn_r1 = new AdvancedModelBox(this);
		this.right_horn_r1.setRotationPoint(0.0F, -4.5F, 0.375F);
		this.right_horn.addChild(this.right_horn_r1);
		setRotationAngle(this.right_horn_r1, -0.9599F, 0.0F, 0.0F);
		this.right_horn_r1.setTextureOffset(40, 0).addBox(-0.5F, -4.5F, -0.5F, 1.0F, 5.0F, 1.0F, 0.0F, false);

		this.right_horn_r2 = new AdvancedModelBox(this);
		this.right_horn_r2.setRotationPoint(-0.5F, -6.0F, 0.0F);
		this.right_horn.addChild(this.right_horn_r2);
		setRotationAngle(this.right_horn_r2, -0.6109F, -0.6981F, 0.0436F);
		// A height of 0 makes this a flat horizontal 4x5 sheet. The sheets in right_horn_r3 and
		// right_horn_r4 instead have zero depth and stand vertical.
		this.right_horn_r2.setTextureOffset(20, 21).addBox(-2.0F, 0.0F, -5.0F, 4.0F, 0.0F, 5.0F, 0.0F, false);

		this.right_horn_r3 = new AdvancedModelBox(this);
		this.right_horn_r3.setRotationPoint(-1.0F, -9.5F, 1.375F);
		this.right_horn.addChild(this.right_horn_r3);
		setRotationAngle(this.right_horn_r3, -0.8290F, 0.0F, 0.0F);
		this.right_horn_r3.setTextureOffset(32, 7).addBox(-2.0F, -5.0F, 0.0F, 4.0F, 5.0F, 0.0F, 0.0F, false);

		this.right_horn_r4 = new AdvancedModelBox(this);
		this.right_horn_r4.setRotationPoint(-1.0F, -13.5F, 1.375F);
		this.right_horn.addChild(this.right_horn_r4);
		setRotationAngle(this.right_horn_r4, -0.3491F, 0.0F, 0.0F);
		this.right_horn_r4.setTextureOffset(13, 40).addBox(-2.0F, -5.0F, 0.0F, 4.0F, 5.0F, 0.0F, 0.0F, false);

		this.right_horn_r5 = new AdvancedModelBox(this);
		this.right_horn_r5.setRotationPoint(0.0F, -4.75F, 0.0F);
		this.right_horn.addChild(this.right_horn_r5);
		setRotationAngle(this.right_horn_r5, -0.2618F, 0.0F, -0.5236F);
		// An inflate of -0.25 thins this 2x6x2 segment to 1.5x5.5x1.5 so it reads as narrower than
		// the 2x5x2 horn base it grows from.
		this.right_horn_r5.setTextureOffset(0, 21).addBox(-1.0F, -5.5F, -1.0F, 2.0F, 6.0F, 2.0F, -0.25F, false);

		this.left_horn = new AdvancedModelBox(this);
		this.left_horn.setRotationPoint(1.5F, -2.0F, 0.5F);
		this.head.addChild(this.left_horn);
		// Mirror of right_horn: pivot x and the Y and Z angles are negated and X is kept.
		setRotationAngle(this.left_horn, -0.2443F, -0.0436F, 0.6981F);
		this.left_horn.setTextureOffset(60, 0).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F, 0.0F, true);
		this.left_horn.setTextureOffset(40, 6).addBox(2.0F, -13.5F, 0.875F, 1.0F, 5.0F, 1.0F, 0.0F, true);

		this.left_horn_r1 = new AdvancedModelBox(this);
		this.left_horn_r1.setRotationPoint(0.0F, -4.5F, 0.375F);
		this.left_horn.addChild(this.left_horn_r1);
		setRotationAngle(this.left_horn_r1, -0.9599F, 0.0F, 0.0F);
		this.left_horn_r1.setTextureOffset(40, 0).addBox(-0.5F, -4.5F, -0.5F, 1.0F, 5.0F, 1.0F, 0.0F, true);

		this.left_horn_r2 = new AdvancedModelBox(this);
		this.left_horn_r2.setRotationPoint(0.5F, -6.0F, 0.0F);
		this.left_horn.addChild(this.left_horn_r2);
		setRotationAngle(this.left_horn_r2, -0.6109F, 0.6981F, -0.0436F);
		this.left_horn_r2.setTextureOffset(20, 21).addBox(-2.0F, 0.0F, -5.0F, 4.0F, 0.0F, 5.0F, 0.0F, true);

		this.left_horn_r3 = new AdvancedModelBox(this);
		this.left_horn_r3.setRotationPoint(1.0F, -9.5F, 1.375F);
		this.left_horn.addChild(this.left_horn_r3);
		setRotationAngle(this.left_horn_r3, -0.8290F, 0.0F, 0.0F);
		this.left_horn_r3.setTextureOffset(32, 7).addBox(-2.0F, -5.0F, 0.0F, 4.0F, 5.0F, 0.0F, 0.0F, true);

		this.left_horn_r4 = new AdvancedModelBox(this);
		this.left_horn_r4.setRotationPoint(1.0F, -13.5F, 1.375F);
		this.left_horn.addChild(this.left_horn_r4);
		setRotationAngle(this.left_horn_r4, -0.3491F, 0.0F, 0.0F);
		this.left_horn_r4.setTextureOffset(13, 40).addBox(-2.0F, -5.0F, 0.0F, 4.0F, 5.0F, 0.0F, 0.0F, true);

		this.left_horn_r5 = new AdvancedModelBox(this);
		this.left_horn_r5.setRotationPoint(0.0F, -4.75F, 0.0F);
		this.left_horn.addChild(this.left_horn_r5);
		setRotationAngle(this.left_horn_r5, -0.2618F, 0.0F, 0.5236F);
		this.left_horn_r5.setTextureOffset(0, 21).addBox(-1.0F, -5.5F, -1.0F, 2.0F, 6.0F, 2.0F, -0.25F, true);

		this.left_arm1 = new AdvancedModelBox(this);
		// A pivot x of 6 places the shoulder one unit outside the torso's half-width of 5. The
		// 1.4394 rad X angle swings the arm forward, largely undoing the body's -1.1345 rad tilt.
		this.left_arm1.setRotationPoint(6.0F, -0.5F, -9.5F);
		this.torso.addChild(this.left_arm1);
		setRotationAngle(this.left_arm1, 1.4394F, 0.0865F, -0.0987F);
		this.left_arm1.setTextureOffset(0, 40).addBox(-2.0F, -2.5F, -2.5F, 4.0F, 14.0F, 5.0F, 0.0F, true);

		this.left_arm2 = new AdvancedModelBox(this);
		// The forearm pivots at y 10.5 on an upper arm whose box runs from y -2.5 to 11.5, so the
		// two segments overlap by one unit at the elbow and leave no gap when it bends.
		this.left_arm2.setRotationPoint(0.0F, 10.5F, 0.0F);
		this.left_arm1.addChild(this.left_arm2);
		setRotationAngle(this.left_arm2, -0.6545F, 0.0F, 0.0873F);
		this.left_arm2.setTextureOffset(38, 49).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 14.0F, 3.0F, 0.0F, true);

		this.left_paw = new AdvancedModelBox(this);
		// The paw attaches at y 13, one unit short of the end of the 14-long forearm box.
		this.left_paw.setRotationPoint(0.0F, 13.0F, 0.0F);
		this.left_arm2.addChild(this.left_paw);
		setRotationAngle(this.left_paw, 0.5672F, 0.0F, 0.0F);
		this.left_paw.setTextureOffset(0, 0).addBox(-2.0F, 0.0F, -1.0F, 4.0F, 4.0F, 2.0F, 0.0F, true);

		this.left_claw1 = new AdvancedModelBox(this);
		// The three claws spread across the 4-wide paw at x 1.25, 0 and -1.25 and fan out through
		// Z angles of -0.3491, 0 and 0.3491 rad (20 degrees each way). Their X angles also differ,
		// so each curls by a different amount.
		this.left_claw1.setRotationPoint(1.25F, 3.0F, 0.25F);
		this.left_paw.addChild(this.left_claw1);
		setRotationAngle(this.left_claw1, 1.9198F, 0.0F, -0.3491F);
		// Claws share an inflate of -0.25, drawing 1.5x4.5x1.5 from a 2x5x2 texture area.
		this.left_claw1.setTextureOffset(58, 59).addBox(-1.0F, -0.25F, -1.0F, 2.0F, 5.0F, 2.0F, -0.25F, true);

		this.left_nail1 = new AdvancedModelBox(this);
		// Each nail pivots at y 4.5 near the tip of its 5-long claw and bends a further 0.3054
		// rad, so it follows any rotation of its claw.
		this.left_nail1.setRotationPoint(0.0F, 4.5F, 0.0F);
		this.left_claw1.addChild(this.left_nail1);
		setRotationAngle(this.left_nail1, 0.3054F, 0.0F, 0.0F);
		this.left_nail1.setTextureOffset(33, 21).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, true);

		this.left_claw2 = new AdvancedModelBox(this);
		this.left_claw2.setRotationPoint(0.0F, 3.5F, 0.25F);
		this.left_paw.addChild(this.left_claw2);
		setRotationAngle(this.left_claw2, 1.6144F, 0.0F, 0.0F);
		this.left_claw2.setTextureOffset(10, 59).addBox(-1.0F, -0.25F, -1.0F, 2.0F, 5.0F, 2.0F, -0.25F, true);

		this.left_nail2 = new AdvancedModelBox(this);
		this.left_nail2.setRotationPoint(0.0F, 4.5F, 0.0F);
		this.left_claw2.addChild(this.left_nail2);
		setRotationAngle(this.left_nail2, 0.3054F, 0.0F, 0.0F);
		this.left_nail2.setTextureOffset(7, 28).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, true);

		this.left_claw3 = new AdvancedModelBox(this);
		this.left_claw3.setRotationPoint(-1.25F, 3.0F, 0.25F);
		this.left_paw.addChild(this.left_claw3);
		setRotationAngle(this.left_claw3, 1.1781F, 0.0F, 0.3491F);
		this.left_claw3.setTextureOffset(50, 59).addBox(-1.0F, -0.25F, -1.0F, 2.0F, 5.0F, 2.0F, -0.25F, true);

		this.left_nail3 = new AdvancedModelBox(this);
		this.left_nail3.setRotationPoint(0.0F, 4.5F, 0.0F);
		this.left_claw3.addChild(this.left_nail3);
		setRotationAngle(this.left_nail3, 0.3054F, 0.0F, 0.0F);
		this.left_nail3.setTextureOffset(0, 29).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, true);

		this.right_arm1 = new AdvancedModelBox(this);
		// The right arm repeats the left arm with pivot x and the Y and Z angles negated and the
		// mirror flag off. Its claws below also swap their x positions and Z angle signs.
		this.right_arm1.setRotationPoint(-6.0F, -0.5F, -9.5F);
		this.torso.addChild(this.right_arm1);
		setRotationAngle(this.right_arm1, 1.4394F, -0.0865F, 0.0987F);
		this.right_arm1.setTextureOffset(0, 40).addBox(-2.0F, -2.5F, -2.5F, 4.0F, 14.0F, 5.0F, 0.0F, false);

		this.right_arm2 = new AdvancedModelBox(this);
		this.right_arm2.setRotationPoint(0.0F, 10.5F, 0.0F);
		this.right_arm1.addChild(this.right_arm2);
		setRotationAngle(this.right_arm2, -0.6545F, 0.0F, -0.0873F);
		this.right_arm2.setTextureOffset(38, 49).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 14.0F, 3.0F, 0.0F, false);

		this.right_paw = new AdvancedModelBox(this);
		this.right_paw.setRotationPoint(0.0F, 13.0F, 0.0F);
		this.right_arm2.addChild(this.right_paw);
		setRotationAngle(this.right_paw, 0.5672F, 0.0F, 0.0F);
		this.right_paw.setTextureOffset(0, 0).addBox(-2.0F, 0.0F, -1.0F, 4.0F, 4.0F, 2.0F, 0.0F, false);

		this.right_claw1 = new AdvancedModelBox(this);
		this.right_claw1.setRotationPoint(-1.25F, 3.0F, 0.25F);
		this.right_paw.addChild(this.right_claw1);
		setRotationAngle(this.right_claw1, 1.9198F, 0.0F, 0.3491F);
		this.right_claw1.setTextureOffset(58, 59).addBox(-1.0F, -0.25F, -1.0F, 2.0F, 5.0F, 2.0F, -0.25F, false);

		this.right_nail1 = new AdvancedModelBox(this);
		this.right_nail1.setRotationPoint(0.0F, 4.5F, 0.0F);
		this.right_claw1.addChild(this.right_nail1);
		setRotationAngle(this.right_nail1, 0.3054F, 0.0F, 0.0F);
		this.right_nail1.setTextureOffset(33, 21).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, false);

		this.right_claw2 = new AdvancedModelBox(this);
		this.right_claw2.setRotationPoint(0.0F, 3.5F, 0.25F);
		this.right_paw.addChild(this.right_claw2);
		setRotationAngle(this.right_claw2, 1.6144F, 0.0F, 0.0F);
		this.right_claw2.setTextureOffset(10, 59).addBox(-1.0F, -0.25F, -1.0F, 2.0F, 5.0F, 2.0F, -0.25F, false);

		this.right_nail2 = new AdvancedModelBox(this);
		this.right_nail2.setRotationPoint(0.0F, 4.5F, 0.0F);
		this.right_claw2.addChild(this.right_nail2);
		setRotationAngle(this.right_nail2, 0.3054F, 0.0F, 0.0F);
		this.right_nail2.setTextureOffset(7, 28).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, false);

		this.right_claw3 = new AdvancedModelBox(this);
		this.right_claw3.setRotationPoint(1.25F, 3.0F, 0.25F);
		this.right_paw.addChild(this.right_claw3);
		setRotationAngle(this.right_claw3, 1.1781F, 0.0F, -0.3491F);
		this.right_claw3.setTextureOffset(50, 59).addBox(-1.0F, -0.25F, -1.0F, 2.0F, 5.0F, 2.0F, -0.25F, false);

		this.right_nail3 = new AdvancedModelBox(this);
		this.right_nail3.setRotationPoint(0.0F, 4.5F, 0.0F);
		this.right_claw3.addChild(this.right_nail3);
		setRotationAngle(this.right_nail3, 0.3054F, 0.0F, 0.0F);
		this.right_nail3.setTextureOffset(0, 29).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, false);

		this.belly = new AdvancedModelBox(this);
		// The belly shares the torso's pivot on body. The torso box extends forward (z -11..1) and
		// the belly box backward (z -1..10), so the two overlap around the joint.
		this.belly.setRotationPoint(0.0F, -0.5F, 5.0F);
		this.body.addChild(this.belly);
		setRotationAngle(this.belly, -0.3491F, 0.0F, 0.0F);
		this.belly.setTextureOffset(0, 21).addBox(-3.5F, -4.0F, -1.0F, 7.0F, 8.0F, 11.0F, 0.0F, false);
		this.belly.setTextureOffset(32, 35).addBox(0.0F, -7.0F, -1.0F, 0.0F, 3.0F, 11.0F, 0.0F, false);

		this.tail = new AdvancedModelBox(this);
		// The tail hangs from the back top of the belly, just before its rear face at z 10.
		this.tail.setRotationPoint(0.0F, -3.5F, 8.0F);
		this.belly.addChild(this.tail);
		setRotationAngle(this.tail, 0.5236F, 0.0F, 0.0F);
		this.tail.setTextureOffset(50, 51).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 2.0F, 6.0F, 0.0F, false);

		this.right_leg1 = new AdvancedModelBox(this);
		// Each hind leg is a chain of four segments. The +1.4835 rad on leg2 and -1.4835 rad on
		// leg3 cancel about X, so leg3 runs close to leg1's direction, apart from leg2's small Z
		// angle.
		this.right_leg1.setRotationPoint(-2.5F, 0.0F, 9.0F);
		this.belly.addChild(this.right_leg1);
		setRotationAngle(this.right_leg1, 1.2218F, 0.0F, 0.0873F);
		this.right_leg1.setTextureOffset(18, 46).addBox(-2.0F, -2.0F, -3.0F, 4.0F, 11.0F, 6.0F, 0.0F, false);

		this.right_leg2 = new AdvancedModelBox(this);
		this.right_leg2.setRotationPoint(0.0F, 7.25F, 0.75F);
		this.right_leg1.addChild(this.right_leg2);
		setRotationAngle(this.right_leg2, 1.4835F, 0.0F, -0.0436F);
		this.right_leg2.setTextureOffset(44, 0).addBox(-2.0F, -0.25F, -2.0F, 4.0F, 10.0F, 4.0F, -0.25F, false);

		this.right_leg3 = new AdvancedModelBox(this);
		this.right_leg3.setRotationPoint(0.0F, 7.75F, -0.75F);
		this.right_leg2.addChild(this.right_leg3);
		setRotationAngle(this.right_leg3, -1.4835F, 0.0F, 0.0F);
		this.right_leg3.setTextureOffset(0, 59).addBox(-1.0F, -0.5F, -1.5F, 2.0F, 10.0F, 3.0F, 0.0F, false);

		this.right_leg4 = new AdvancedModelBox(this);
		this.right_leg4.setRotationPoint(-0.5F, 8.5F, -1.0F);
		this.right_leg3.addChild(this.right_leg4);
		setRotationAngle(this.right_leg4, 0.2618F, 0.0F, 0.0F);
		// This box spans x -1..2, and with the pivot at -0.5 it covers -1.5..1.5 around leg3.
		// left_leg4 gets the same span from pivot 0.5 and a box of -2..1.
		this.right_leg4.setTextureOffset(58, 36).addBox(-1.0F, 0.0F, -3.0F, 3.0F, 2.0F, 4.0F, 0.0F, false);

		this.left_leg1 = new AdvancedModelBox(this);
		this.left_leg1.setRotationPoint(2.5F, 0.0F, 9.0F);
		this.belly.addChild(this.left_leg1);
		setRotationAngle(this.left_leg1, 1.2218F, 0.0F, -0.0873F);
		this.left_leg1.setTextureOffset(18, 46).addBox(-2.0F, -2.0F, -3.0F, 4.0F, 11.0F, 6.0F, 0.0F, true);

		this.left_leg2 = new AdvancedModelBox(this);
		this.left_leg2.setRotationPoint(0.0F, 7.25F, 0.75F);
		this.left_leg1.addChild(this.left_leg2);
		setRotationAngle(this.left_leg2, 1.4835F, 0.0F, 0.0436F);
		this.left_leg2.setTextureOffset(44, 0).addBox(-2.0F, -0.25F, -2.0F, 4.0F, 10.0F, 4.0F, -0.25F, true);

		this.left_leg3 = new AdvancedModelBox(this);
		this.left_leg3.setRotationPoint(0.0F, 7.75F, -0.75F);
		this.left_leg2.addChild(this.left_leg3);
		setRotationAngle(this.left_leg3, -1.4835F, 0.0F, 0.0F);
		this.left_leg3.setTextureOffset(0, 59).addBox(-1.0F, -0.5F, -1.5F, 2.0F, 10.0F, 3.0F, 0.0F, true);

		this.left_leg4 = new AdvancedModelBox(this);
		// Pivot x and box x are both flipped from right_leg4, not just the pivot, so the foot
		// stays centred under the leg.
		this.left_leg4.setRotationPoint(0.5F, 8.5F, -1.0F);
		this.left_leg3.addChild(this.left_leg4);
		setRotationAngle(this.left_leg4, 0.2618F, 0.0F, 0.0F);
		this.left_leg4.setTextureOffset(58, 36).addBox(-2.0F, 0.0F, -3.0F, 3.0F, 2.0F, 4.0F, 0.0F, true);
		// Must run after every pivot and angle above has been set, because it records the current
		// values as the pose each part is reset to. Angles set after this call would not be part
		// of that default.
		updateDefaultPose();
		animator = ModelAnimator.create();
	}



	@Override
	public void animate(IAnimatedEntity entity) {
	}

	/**
	 * Writes the three angles directly, in radians, replacing any previous value. For example
	 * 0.5236 is 30 degrees and 0.7854 is 45 degrees.
	 */
	private void setRotationAngle(AdvancedModelBox modelRenderer, float x, float y, float z) {
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}

	@Override
	public Iterable<BasicModelPart> parts() {
		// Only the root is returned. Every other box is drawn through the child links made with
		// addChild, so a new part must be attached to a parent, not added here.
		return ImmutableList.of(this.body);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public Iterable<AdvancedModelBox> getAllParts() {
		// Lists all 49 boxes held in fields, in a different order from construction. This list
		// drives the pose storing done by updateDefaultPose, so any new box must also be added
		// here or it gets no stored default.
		return ImmutableList.of(body, torso, neck, head, head_r1, head_r2, jaw, right_ear, left_ear, right_horn, right_horn_r1, right_horn_r2, right_horn_r3, right_horn_r4, right_horn_r5, left_horn, left_horn_r1, left_horn_r2, left_horn_r3, left_horn_r4, left_horn_r5, right_arm1, right_arm2, right_paw, right_claw1, right_nail1, right_claw2, right_nail2, right_claw3, right_nail3, left_arm1, left_arm2, left_paw, left_claw1, left_nail1, left_claw2, left_nail2, left_claw3, left_nail3, belly, tail, right_leg1, right_leg2, right_leg3, right_leg4, left_leg1, left_leg2, left_leg3, left_leg4);
	}



}
