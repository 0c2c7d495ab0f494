/*
 * Defines the android model's looping keyframe animations (walking, idle, sitting, powered off,
 * working, waving, tinkering, and singing and dancing variants) as static AnimationDefinition
 * constants built once when the class initialises. Each constant starts from loop(length) and adds
 * one channel per model part name through addAnimation, and build() then freezes it. The channels
 * come from rot or pos, which read a flat float list four values at a time: a keyframe time in
 * seconds, then x, y and z. Rotation values are in degrees, position values in model units, and
 * every keyframe uses Catmull-Rom interpolation.
 */
package com.velsavan.createandroids.client;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Declared final with only static members, so nothing can subclass it or add per-instance state;
 * callers read the public constants directly.
 */
public final class AndroidAnimations {

    /**
     * Private so the class is never instantiated; the helpers and constants are reached only
     * statically.
     */
    private AndroidAnimations() {
    }

    /**
     * Builds a rotation channel from groups of four floats (time, x°, y°, z°). For example, rot(0,
     * 32, 0, 0, 0.5F, -32, 0, 0, 1.0F, 32, 0, 0), as used for WALK's right_leg, yields three
     * keyframes: 32° pitch at 0 s, -32° at 0.5 s and 32° again at 1.0 s. Times are taken as given
     * and are not sorted or checked against the loop length, so callers must list them in
     * ascending order within the definition's length.
     */
    static AnimationChannel rot(float... k) {
        // Integer division sets the keyframe count, so any leftover floats beyond a multiple of
        // four are dropped. For example, 13 values give 3 keyframes and the 13th value is ignored.
        // An empty argument list gives a channel with zero keyframes.
        Keyframe[] f = new Keyframe[k.length / 4];
        // Keyframe i reads the slice k[4i] to k[4i+3], so the input order must stay exactly time,
        // x, y, z for every group.
        for (int i = 0; i < f.length; i++) {
            // degreeVec converts the three degree values to radians, so the definitions can be
            // written in readable degrees. Catmull-Rom blends through neighbouring keyframes, so
            // the path between two poses is curved and can slightly overshoot them rather than
            // moving in a straight line.
            f[i] = new Keyframe(k[i * 4],
                    KeyframeAnimations.degreeVec(k[i * 4 + 1], k[i * 4 + 2], k[i * 4 + 3]),
                    AnimationChannel.Interpolations.CATMULLROM);
        }
        // The ROTATION target makes the sampled values rotate the named part. Channels for
        // different parts are independent, so one definition can give each part its own number of
        // keyframes.
        return new AnimationChannel(AnimationChannel.Targets.ROTATION, f);
    }

    /**
     * Builds a position channel with the same four-float layout as rot: time, then x, y and z
     * offsets in model units. For example, pos(0, 0, -10, 0, 3.0F, 0, -10, 0) in SIT holds the
     * whole android at y = -10 across the full 3-second loop, which lowers the model into a seated
     * height.
     */
    static AnimationChannel pos(float... k) {
        // Uses the same truncating count as rot, so a trailing partial group is silently ignored
        // and an empty list produces no keyframes.
        Keyframe[] f = new Keyframe[k.length / 4];
        // Walks the groups in input order, which must already be ascending in time.
        for (int i = 0; i < f.length; i++) {
            // posVec passes the offsets through the library's position conversion, which flips the
            // sign of y. A positive y written here, such as the 2.2 jump height in DANCE_TETO,
            // therefore moves the part upward on screen.
            f[i] = new Keyframe(k[i * 4],
                    KeyframeAnimations.posVec(k[i * 4 + 1], k[i * 4 + 2], k[i * 4 + 3]),
                    AnimationChannel.Interpolations.CATMULLROM);
        }
        // The POSITION target adds these offsets to the part's resting position instead of
        // rotating it. That is why the definitions apply pos only to the whole "android" part, for
        // sways, bounces and the lowered sitting height.
        return new AnimationChannel(AnimationChannel.Targets.POSITION, f);
    }

    /**
     * Starts a definition whose length is len seconds and which repeats once it reaches the end.
     * Callers must chain addAnimation for each part and finish with build(). The definitions below
     * set len equal to their last keyframe time (WALK 1.0, WORK 0.6, DANCE_MIKU 2.4) and usually
     * repeat a channel's first pose at that final time, so the wrap back to zero has no visible
     * jump. Changing a length without moving the final keyframes would either cut a cycle short or
     * leave the parts held still until the loop restarts.
     */
    static AnimationDefinition.Builder loop(float len) {
        return AnimationDefinition.Builder.withLength(len).looping();
    }

    // 步行 — 腿擺正負 32°、手臂反向擺動、身體左右旋轉
    public static final AnimationDefinition WALK = loop(1.0F)
            .addAnimation("right_leg", rot(0, 32, 0, 0, 0.5F, -32, 0, 0, 1.0F, 32, 0, 0))
            .addAnimation("left_leg", rot(0, -32, 0, 0, 0.5F, 32, 0, 0, 1.0F, -32, 0, 0))
            .addAnimation("right_arm", rot(0, -26, 0, 3, 0.5F, 26, 0, 3, 1.0F, -26, 0, 3))
            .addAnimation("left_arm", rot(0, 26, 0, -3, 0.5F, -26, 0, -3, 1.0F, 26, 0, -3))
            // 行走時左右微移
            .addAnimation("android", pos(0, 0, 0, 0, 0.25F, 0.6F, 0, 0, 0.5F, 0, 0, 0, 0.75F, 0.6F, 0, 0, 1.0F, 0, 0, 0))
            // 身體與裙襬隨步伐擺動
            .addAnimation("body", rot(0, 0, 4, 0, 0.5F, 0, -4, 0, 1.0F, 0, 4, 0))
            .addAnimation("skirt", rot(0, 0, 0, 2, 0.5F, 0, 0, -2, 1.0F, 0, 0, 2))
            .addAnimation("right_tail", rot(0, 8, 0, 3, 0.5F, 14, 0, -2, 1.0F, 8, 0, 3))
            .addAnimation("left_tail", rot(0, 14, 0, 2, 0.5F, 8, 0, -3, 1.0F, 14, 0, 2))
            // 鑽頭隨步伐小幅擺動
            .addAnimation("right_drill", rot(0, 0, 0, 0, 0.25F, 8, 0, 4, 0.5F, 0, 0, 0, 0.75F, 8, 0, 4, 1.0F, 0, 0, 0))
            .addAnimation("left_drill", rot(0, 0, 0, 0, 0.25F, 8, 0, -4, 0.5F, 0, 0, 0, 0.75F, 8, 0, -4, 1.0F, 0, 0, 0))
            // 馬尾隨步伐甩動
            .addAnimation("ponytail", rot(0, 6, 0, 0, 0.25F, 14, 0, 4, 0.5F, 6, 0, 0, 0.75F, 14, 0, -4, 1.0F, 6, 0, 0))
            .addAnimation("ahoge", rot(0, 0, 0, 6, 0.5F, 0, 0, -6, 1.0F, 0, 0, 6))
            .build();

    // 待機 — 緩慢呼吸感：身體前後微晃、手臂與馬尾小擺
    public static final AnimationDefinition IDLE = loop(4.0F)
            // 呼吸 — 身體輕晃
            .addAnimation("body", rot(0, 0, 0, 0, 2.0F, 1.5F, 0, 0, 4.0F, 0, 0, 0))
            .addAnimation("head", rot(0, 0, 0, 0, 1.2F, 1.0F, 0, 2, 2.6F, -1.0F, 0, -2, 4.0F, 0, 0, 0))
            // 雙臂自然下垂、微擺
            .addAnimation("right_arm", rot(0, 0, 0, 2, 2.0F, -2.0F, 0, 5, 4.0F, 0, 0, 2))
            .addAnimation("left_arm", rot(0, 0, 0, -2, 2.0F, -2.0F, 0, -5, 4.0F, 0, 0, -2))
            // 馬尾左右微擺
            .addAnimation("right_tail", rot(0, 0, 0, 0, 2.0F, 3.0F, 0, 3, 4.0F, 0, 0, 0))
            .addAnimation("left_tail", rot(0, 0, 0, 0, 2.0F, 3.0F, 0, -3, 4.0F, 0, 0, 0))
            // 鑽頭微擺
            .addAnimation("right_drill", rot(0, 0, 0, 0, 1.0F, 4.0F, 0, 2, 2.0F, 0, 0, 0, 3.0F, 4.0F, 0, 2, 4.0F, 0, 0, 0))
            .addAnimation("left_drill", rot(0, 0, 0, 0, 1.0F, 4.0F, 0, -2, 2.0F, 0, 0, 0, 3.0F, 4.0F, 0, -2, 4.0F, 0, 0, 0))
            // ponytail 微擺
            .addAnimation("ponytail", rot(0, 0, 0, -3, 2.0F, 4.0F, 0, 3, 4.0F, 0, 0, -3))
            // 呆毛搖晃
            .addAnimation("ahoge", rot(0, 0, 0, -8, 2.0F, 0, 0, 10, 4.0F, 0, 0, -8))
            // 煙囪保持不動
            .addAnimation("chimney", rot(0, 0, 0, 0, 2.0F, 0, 0, 0, 4.0F, 0, 0, 0))
            .build();

    // 坐下 — 身體下移、雙腿前伸
    public static final AnimationDefinition SIT = loop(3.0F)
            .addAnimation("android", pos(0, 0, -10, 0, 3.0F, 0, -10, 0))
            .addAnimation("right_leg", rot(0, -88, 10, 0, 3.0F, -88, 10, 0))
            .addAnimation("left_leg", rot(0, -88, -10, 0, 3.0F, -88, -10, 0))
            .addAnimation("skirt", rot(0, -32, 0, 0, 3.0F, -32, 0, 0))
            .addAnimation("right_arm", rot(0, -32, 6, 6, 1.5F, -36, 6, 8, 3.0F, -32, 6, 6))
            .addAnimation("left_arm", rot(0, -32, -6, -6, 1.5F, -36, -6, -8, 3.0F, -32, -6, -6))
            .addAnimation("body", rot(0, -4, 0, 0, 1.5F, -2, 0, 0, 3.0F, -4, 0, 0))
            .addAnimation("right_tail", rot(0, -15, 0, 30, 3.0F, -15, 0, 30))
            .addAnimation("left_tail", rot(0, -15, 0, -30, 3.0F, -15, 0, -30))
            .build();

    // 關機 — 癱坐、頭垂下、四肢鬆垂
    public static final AnimationDefinition OFF = loop(1.0F)
            // 整體下移
            .addAnimation("android", pos(0, 0, -10, 0, 1.0F, 0, -10, 0))
            // 兩條腿往兩側撇
            .addAnimation("right_leg", rot(0, -85, 18, 0, 1.0F, -85, 18, 0))
            .addAnimation("left_leg", rot(0, -85, -18, 0, 1.0F, -85, -18, 0))
            .addAnimation("skirt", rot(0, -30, 0, 0, 1.0F, -30, 0, 0))
            // 身體前傾
            .addAnimation("body", rot(0, 14, 0, 0, 1.0F, 14, 0, 0))
            // 頭垂下
            .addAnimation("head", rot(0, 38, 0, 6, 1.0F, 38, 0, 6))
            // 雙臂外垂
            .addAnimation("right_arm", rot(0, -6, 0, 10, 1.0F, -6, 0, 10))
            .addAnimation("left_arm", rot(0, -6, 0, -10, 1.0F, -6, 0, -10))
            // 馬尾外垂
            .addAnimation("right_tail", rot(0, -10, 0, 30, 1.0F, -10, 0, 30))
            .addAnimation("left_tail", rot(0, -10, 0, -30, 1.0F, -10, 0, -30))
            .build();

    // 工作 — 0.6 秒一循環：右臂高舉後揮下，身體與頭隨之擺動
    public static final AnimationDefinition WORK = loop(0.6F)
            // 右臂：自 -150° 高舉揮至 -35°，再回到高舉
            .addAnimation("right_arm", rot(
                    0.00F, -150, 0, 6,    0.22F, -35, 8, 0,    0.60F, -150, 0, 6))
            // 左臂：小幅擺動
            .addAnimation("left_arm", rot(
                    0.00F, -40, 0, -6,    0.22F, -25, 0, -8,    0.60F, -40, 0, -6))
            // 身體與頭隨揮動擺動
            .addAnimation("body", rot(0, 4, -10, 0,   0.22F, 10, 12, 0,   0.60F, 4, -10, 0))
            .addAnimation("head", rot(0, 8, 0, 0,     0.22F, 14, 0, 0,    0.60F, 8, 0, 0))
            .build();

    // 招手 — 揮右臂
    public static final AnimationDefinition WAVE = loop(2.0F)
            .addAnimation("right_arm", rot(0, 0, 0, 0,
                    0.3F, -10, 0, 150, 0.6F, -10, 0, 120, 0.9F, -10, 0, 155,
                    1.2F, -10, 0, 120, 1.5F, -10, 0, 150, 2.0F, 0, 0, 0))
            .addAnimation("head", rot(0, 0, 0, 0, 0.4F, 0, 0, 8, 1.6F, 0, 0, 8, 2.0F, 0, 0, 0))
            .addAnimation("left_arm", rot(0, 0, 0, 0, 1.0F, 0, 0, -6, 2.0F, 0, 0, 0))
            .build();

    // 修理 — 低頭、雙手在身前操作
    public static final AnimationDefinition TINKER = loop(4.0F)
            // 低頭（28–32°）並左右微轉
            .addAnimation("head", rot(
                    0.0F, 28, 0, 0,
                    1.0F, 32, 6, 0,
                    2.0F, 28, -6, 0,
                    3.0F, 32, 0, 4,
                    4.0F, 28, 0, 0))
            // 右手在身前上下擺動（每 0.5 秒一次）
            .addAnimation("right_arm", rot(
                    0.00F, -58, -22, 0,
                    0.50F, -68, -22, 0,
                    1.00F, -58, -22, 0,
                    1.50F, -68, -18, 0,
                    2.00F, -58, -22, 0,
                    2.50F, -68, -22, 0,
                    3.00F, -58, -22, 0,
                    3.50F, -68, -18, 0,
                    4.00F, -58, -22, 0))
            // 左手在身前緩慢擺動
            .addAnimation("left_arm", rot(
                    0.0F, -52, 24, 0,
                    2.0F, -56, 20, 0,
                    4.0F, -52, 24, 0))
            .addAnimation("body", rot(0.0F, 6, 0, 0, 2.0F, 8, 0, 0, 4.0F, 6, 0, 0))
            // 煙囪在循環前段晃動
            .addAnimation("chimney", rot(
                    0.0F, 0, 0, 0,
                    0.5F, 0, 0, 5,
                    1.0F, 0, 0, -5,
                    1.5F, 0, 0, 0,
                    4.0F, 0, 0, 0))
            .build();

    // ── 演唱 / 跳舞

    // 演唱 Miku — 右臂前舉，左臂擺動；頭與身體左右搖擺；全身輕微上下彈動
    public static final AnimationDefinition SING_MIKU = loop(2.0F)
            .addAnimation("right_arm", rot(0, -100, -28, 0, 1.0F, -104, -24, 0, 2.0F, -100, -28, 0))
            .addAnimation("left_arm", rot(0, -20, 0, -40, 0.5F, -35, 0, -60, 1.0F, -20, 0, -45, 1.5F, -35, 0, -62, 2.0F, -20, 0, -40))
            .addAnimation("head", rot(0, -10, 0, 8, 1.0F, -14, 0, -8, 2.0F, -10, 0, 8))
            .addAnimation("body", rot(0, 0, 0, 3, 1.0F, 0, 0, -3, 2.0F, 0, 0, 3))
            .addAnimation("android", pos(0, 0, 0, 0, 0.5F, 0, 0.5F, 0, 1.0F, 0, 0, 0, 1.5F, 0, 0.5F, 0, 2.0F, 0, 0, 0))
            .addAnimation("right_tail", rot(0, 6, 0, 8, 1.0F, 10, 0, -4, 2.0F, 6, 0, 8))
            .addAnimation("left_tail", rot(0, 10, 0, 4, 1.0F, 6, 0, -8, 2.0F, 10, 0, 4))
            .build();

    // 跳舞 Miku — 2.4 秒循環：雙臂輪流高舉、雙腿輪流抬起、全身跳動
    public static final AnimationDefinition DANCE_MIKU = loop(2.4F)
            // 右手：前半段高舉快速擺動，後半段放下
            .addAnimation("right_arm", rot(
                    0, -165, 0, 18, 0.15F, -120, 0, 30, 0.3F, -165, 0, 18,
                    0.45F, -120, 0, 30, 0.6F, -165, 0, 18, 0.75F, -120, 0, 30,
                    0.9F, -165, 0, 18, 1.2F, -10, 0, 25, 2.1F, -10, 0, 25, 2.4F, -165, 0, 18))
            // 左手：前半段放下，後半段高舉快速擺動
            .addAnimation("left_arm", rot(
                    0, -10, 0, -25, 1.05F, -10, 0, -25, 1.2F, -165, 0, -18,
                    1.35F, -120, 0, -30, 1.5F, -165, 0, -18, 1.65F, -120, 0, -30,
                    1.8F, -165, 0, -18, 1.95F, -120, 0, -30, 2.1F, -165, 0, -18, 2.4F, -10, 0, -25))
            // 雙腿輪流抬起
            .addAnimation("right_leg", rot(0, 0, 0, 0, 0.3F, -28, 0, 4, 0.6F, 0, 0, 0, 0.9F, -28, 0, 4, 1.2F, 0, 0, 0, 1.5F, 0, 0, 0, 1.8F, 0, 0, 0, 2.1F, 0, 0, 0, 2.4F, 0, 0, 0))
            .addAnimation("left_leg", rot(0, 0, 0, 0, 1.2F, 0, 0, 0, 1.5F, -28, 0, -4, 1.8F, 0, 0, 0, 2.1F, -28, 0, -4, 2.4F, 0, 0, 0))
            // 全身上下跳動
            .addAnimation("android", pos(0, 0, 0, 0, 0.15F, 0, 1.0F, 0, 0.3F, 0, 0, 0, 0.45F, 0, 1.0F, 0, 0.6F, 0, 0, 0, 0.75F, 0, 1.0F, 0, 0.9F, 0, 0, 0,
                    1.2F, 0, 0, 0, 1.35F, 0, 1.0F, 0, 1.5F, 0, 0, 0, 1.65F, 0, 1.0F, 0, 1.8F, 0, 0, 0, 1.95F, 0, 1.0F, 0, 2.1F, 0, 0, 0, 2.4F, 0, 0, 0))
            // 身體左右傾斜
            .addAnimation("body", rot(0, 0, 0, -6, 1.2F, 0, 0, 6, 2.4F, 0, 0, -6))
            // 頭左右轉動並傾斜
            .addAnimation("head", rot(0, 0, 10, -8, 0.6F, 0, 14, -4, 1.2F, 0, -10, 8, 1.8F, 0, -14, 4, 2.4F, 0, 10, -8))
            // 裙角波動
            .addAnimation("skirt", rot(0, 0, 0, -6, 0.6F, 6, 0, 0, 1.2F, 0, 0, 6, 1.8F, 6, 0, 0, 2.4F, 0, 0, -6))
            // 雙馬尾大幅甩動
            .addAnimation("right_tail", rot(0, 10, 0, 25, 0.6F, 30, 0, 10, 1.2F, 12, 0, -10, 1.8F, 30, 0, 10, 2.4F, 10, 0, 25))
            .addAnimation("left_tail", rot(0, 12, 0, 10, 0.6F, 30, 0, -10, 1.2F, 10, 0, -25, 1.8F, 30, 0, -10, 2.4F, 12, 0, 10))
            .build();

    // 演唱 Teto — 雙臂前舉微擺；頭與身體擺動；鑽頭與呆毛隨節拍晃動
    public static final AnimationDefinition SING_TETO = loop(2.0F)
            .addAnimation("right_arm", rot(0, -78, -30, 0, 1.0F, -84, -30, 0, 2.0F, -78, -30, 0))
            .addAnimation("left_arm", rot(0, -70, 34, 0, 1.0F, -76, 34, 0, 2.0F, -70, 34, 0))
            .addAnimation("head", rot(0, -12, 0, -6, 0.5F, -6, 0, 0, 1.0F, -12, 0, 6, 1.5F, -6, 0, 0, 2.0F, -12, 0, -6))
            .addAnimation("body", rot(0, -3, 0, 0, 1.0F, 2, 0, 0, 2.0F, -3, 0, 0))
            .addAnimation("android", pos(0, 0, 0, 0, 0.5F, 0, 0.6F, 0, 1.0F, 0, 0, 0, 1.5F, 0, 0.6F, 0, 2.0F, 0, 0, 0))
            .addAnimation("right_drill", rot(0, 0, 0, 0, 0.5F, 10, 0, 6, 1.0F, 0, 0, 0, 1.5F, 10, 0, 6, 2.0F, 0, 0, 0))
            .addAnimation("left_drill", rot(0, 0, 0, 0, 0.5F, 10, 0, -6, 1.0F, 0, 0, 0, 1.5F, 10, 0, -6, 2.0F, 0, 0, 0))
            .addAnimation("ahoge", rot(0, 0, 0, -12, 1.0F, 0, 0, 12, 2.0F, 0, 0, -12))
            .build();

    // 跳舞 Teto — 2 秒循環：連續跳躍、雙臂交替高舉
    public static final AnimationDefinition DANCE_TETO = loop(2.0F)
            // 每 0.5 秒跳起一次（高度 2.2）
            .addAnimation("android", pos(
                    0, 0, 0, 0, 0.25F, 0, 2.2F, 0, 0.5F, 0, 0, 0, 0.75F, 0, 2.2F, 0,
                    1.0F, 0, 0, 0, 1.25F, 0, 2.2F, 0, 1.5F, 0, 0, 0, 1.75F, 0, 2.2F, 0, 2.0F, 0, 0, 0))
            // 右手：高舉與放下交替
            .addAnimation("right_arm", rot(
                    0, -170, 0, 10, 0.5F, -20, 0, 30, 1.0F, -170, 0, 10,
                    1.5F, -20, 0, 30, 2.0F, -170, 0, 10))
            // 左手：與右手相反交替
            .addAnimation("left_arm", rot(
                    0, -20, 0, -30, 0.5F, -170, 0, -10, 1.0F, -20, 0, -30,
                    1.5F, -170, 0, -10, 2.0F, -20, 0, -30))
            // 雙腿輪流踢起
            .addAnimation("right_leg", rot(0, 0, 0, 6, 0.25F, -20, 0, 8, 0.5F, 0, 0, 6, 1.0F, 0, 0, 6, 1.25F, -20, 0, 8, 1.5F, 0, 0, 6, 2.0F, 0, 0, 6))
            .addAnimation("left_leg", rot(0, 0, 0, -6, 0.5F, 0, 0, -6, 0.75F, -20, 0, -8, 1.0F, 0, 0, -6, 1.5F, 0, 0, -6, 1.75F, -20, 0, -8, 2.0F, 0, 0, -6))
            // 身體左右扭動跟拍
            .addAnimation("body", rot(0, 0, 12, 0, 0.5F, 0, -12, 0, 1.0F, 0, 12, 0, 1.5F, 0, -12, 0, 2.0F, 0, 12, 0))
            // 頭左右傾斜
            .addAnimation("head", rot(0, 0, 0, 10, 0.5F, 0, 0, -10, 1.0F, 0, 0, 10, 1.5F, 0, 0, -10, 2.0F, 0, 0, 10))
            // 裙子波動
            .addAnimation("skirt", rot(0, 6, 0, 0, 0.25F, -4, 0, 0, 0.5F, 6, 0, 0, 0.75F, -4, 0, 0, 1.0F, 6, 0, 0, 1.25F, -4, 0, 0, 1.5F, 6, 0, 0, 1.75F, -4, 0, 0, 2.0F, 6, 0, 0))
            // 鑽頭隨節拍擺動
            .addAnimation("right_drill", rot(0, 0, 0, 0, 0.25F, -18, 0, 12, 0.5F, 0, 0, 0, 0.75F, -18, 0, 12, 1.0F, 0, 0, 0, 1.25F, -18, 0, 12, 1.5F, 0, 0, 0, 1.75F, -18, 0, 12, 2.0F, 0, 0, 0))
            .addAnimation("left_drill", rot(0, 0, 0, 0, 0.25F, -18, 0, -12, 0.5F, 0, 0, 0, 0.75F, -18, 0, -12, 1.0F, 0, 0, 0, 1.25F, -18, 0, -12, 1.5F, 0, 0, 0, 1.75F, -18, 0, -12, 2.0F, 0, 0, 0))
            // 呆毛波動
            .addAnimation("ahoge", rot(0, 0, 0, -15, 0.5F, 0, 0, 15, 1.0F, 0, 0, -15, 1.5F, 0, 0, 15, 2.0F, 0, 0, -15))
            .build();
}
