/*
 * Poses a baked android part tree each frame. setupAnim resets every part, sets the half scale,
 * turns the head when the android is powered and plays the entity's keyframe animation states. It
 * then adds procedural motion: a forward carry arm, an attack swing, tail and drill whips, and
 * spinning gears. Gears, tails and drills are looked up only if the baked layer has them, so
 * variants with different geometry share this class, and null checks skip their motion.
 * translateToHand walks the same part chain so held items follow the arm.
 */
package com.velsavan.createandroids.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velsavan.createandroids.entity.AndroidAction;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.entity.AndroidVariant;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

/** Android model: baked geometry posed and animated in setupAnim. */
public class AndroidModel extends HierarchicalModel<AndroidEntity> implements ArmedModel, HeadedModel {
    private final ModelPart root, android, waist, body, head, rightArm, leftArm;
    private final ModelPart rightGear, leftGear;
    private final ModelPart rightTail, leftTail, rightTailEnd, leftTailEnd;
    private final ModelPart rightDrillTip, leftDrillTip;
    /**
     * Used only to pick the sing and dance clips.
     */
    private final AndroidVariant variant;

    public AndroidModel(ModelPart root, AndroidVariant variant) {
        this.root = root;
        this.variant = variant;
        this.android = root.getChild("android");
        this.waist = android.getChild("waist");
        this.body = waist.getChild("body");
        this.head = body.getChild("head");
        this.rightArm = body.getChild("right_arm");
        this.leftArm = body.getChild("left_arm");
        // Null when the baked layer has no such part.
        this.rightGear = head.hasChild("right_gear") ? head.getChild("right_gear") : null;
        this.leftGear = head.hasChild("left_gear") ? head.getChild("left_gear") : null;
        this.rightTail = head.hasChild("right_tail") ? head.getChild("right_tail") : null;
        this.leftTail = head.hasChild("left_tail") ? head.getChild("left_tail") : null;
        // If a tail exists, its end part must exist too, because getChild is called without a
        // check.
        this.rightTailEnd = rightTail != null ? rightTail.getChild("right_tail_end") : null;
        this.leftTailEnd = leftTail != null ? leftTail.getChild("left_tail_end") : null;
        // The drills are kept only as locals; just their tips are animated.
        ModelPart rd = head.hasChild("right_drill") ? head.getChild("right_drill") : null;
        ModelPart ld = head.hasChild("left_drill") ? head.getChild("left_drill") : null;
        this.rightDrillTip = rd != null ? rd.getChild("right_drill_tip") : null;
        this.leftDrillTip = ld != null ? ld.getChild("left_drill_tip") : null;
    }

    @Override public ModelPart root() { return root; }
    @Override public ModelPart getHead() { return head; }

    @Override
    public void setupAnim(AndroidEntity e, float limbSwing, float limbSwingAmount,
                          float age, float netHeadYaw, float headPitch) {
        // Reset first, because the steps below add to rotations with += and would otherwise build
        // up across frames.
        root.getAllParts().forEach(ModelPart::resetPose);
        // render the whole model at half scale
        android.xScale = 0.5f;
        android.yScale = 0.5f;
        android.zScale = 0.5f;
        boolean sitting = e.isSittingPose();
        AndroidAction action = e.getAction();

        if (e.isPowered()) {
            // While dancing the head follows only 30% of the yaw. Example: 40° becomes 12°, about
            // 0.21 rad.
            float aim = action == AndroidAction.DANCE ? 0.3f : 1f;
            head.yRot = netHeadYaw * Mth.DEG_TO_RAD * aim;
            head.xRot = headPitch * Mth.DEG_TO_RAD;
        }

        if (!sitting) {
            animateWalk(AndroidAnimations.WALK, limbSwing, limbSwingAmount, 2f, 2.5f);
        }
        // Each call does something only while its AnimationState is running, so several clips can
        // layer.
        animate(e.idleAnim, AndroidAnimations.IDLE, age);
        animate(e.sitAnim, AndroidAnimations.SIT, age);
        animate(e.offAnim, AndroidAnimations.OFF, age);
        animate(e.workAnim, AndroidAnimations.WORK, age);
        animate(e.waveAnim, AndroidAnimations.WAVE, age);
        animate(e.tinkerAnim, AndroidAnimations.TINKER, age);
        // Teto has her own sing and dance; every other variant uses Miku's.
        animate(e.singAnim,
                variant == AndroidVariant.TETO ? AndroidAnimations.SING_TETO : AndroidAnimations.SING_MIKU, age);
        animate(e.danceAnim,
                variant == AndroidVariant.TETO ? AndroidAnimations.DANCE_TETO : AndroidAnimations.DANCE_MIKU, age);

        if (!e.getMainHandItem().isEmpty() && action == AndroidAction.NONE && !sitting) {
            rightArm.xRot -= 0.3f; // carry: arm brought forward
        }

        if (attackTime > 0f) { // attack swing
            // swing peaks at attackTime 0.5, while swingFront uses the square root and peaks
            // earlier. At 0.25, swingFront is 1 and swing is about 0.71.
            float swing = Mth.sin(attackTime * Mth.PI);
            float swingFront = Mth.sin(Mth.sqrt(attackTime) * Mth.PI);
            body.yRot += swingFront * 0.25f;
            rightArm.xRot -= swing * 1.6f + swingFront * 0.4f;
            rightArm.zRot += Mth.sin(attackTime * Mth.PI) * -0.3f;
        }

        // Tail whip — most exaggerated while walking, gentle otherwise
        float whip = Mth.sin(age * 0.09f) * 0.04f + Mth.cos(limbSwing * 0.6662f) * 0.12f * limbSwingAmount;
        // Only the right tail is checked, so the layer must have both tails or neither. The same
        // holds for the drill tips and the gears below.
        if (rightTail != null) {
            // Counter most of the head pitch so the tails don't follow the head fully.
            rightTail.xRot -= head.xRot * 0.85f;
            leftTail.xRot  -= head.xRot * 0.85f;
            rightTail.xRot += limbSwingAmount * 0.25f;
            leftTail.xRot  += limbSwingAmount * 0.25f;
            rightTailEnd.xRot += whip + limbSwingAmount * 0.2f;
            // The left side uses the opposite whip sign so the two tails mirror each other.
            leftTailEnd.xRot  += -whip + limbSwingAmount * 0.2f;
            rightTailEnd.zRot += Mth.sin(age * 0.07f) * 0.03f;
            // A 1 rad phase offset keeps the two tips from swaying in step.
            leftTailEnd.zRot  -= Mth.sin(age * 0.07f + 1f) * 0.03f;
        }
        if (rightDrillTip != null) {
            rightDrillTip.xRot += whip * 1.5f;
            leftDrillTip.xRot  += -whip * 1.5f;
        }

        if (rightGear != null && e.isPowered()) {
            // The angle is age times the rate and is not accumulated. Example: age 100 gives 45
            // rad while working or tinkering and 8 rad otherwise, with the two gears turning
            // opposite ways.
            float radiansPerTick = action == AndroidAction.WORK || action == AndroidAction.TINKER ? 0.45f : 0.08f;
            rightGear.xRot = age * radiansPerTick;
            leftGear.xRot = -age * radiansPerTick;
        }
    }

    /**
     * Applies the same root-to-arm chain the renderer uses, so the transform includes the half
     * scale and the arm's current pose.
     */
    public void translateToHand(HumanoidArm arm, PoseStack pose) {
        root.translateAndRotate(pose);
        android.translateAndRotate(pose);
        waist.translateAndRotate(pose);
        body.translateAndRotate(pose);
        (arm == HumanoidArm.LEFT ? leftArm : rightArm).translateAndRotate(pose);

        // Undo the half scale for the held item and nudge it slightly outward.
        pose.scale(2.0f, 2.0f, 2.0f);
        pose.translate(arm == HumanoidArm.LEFT ? -0.02f : 0.02f, 0.02f, 0f);
    }
}
