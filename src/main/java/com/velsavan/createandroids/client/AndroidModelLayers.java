package com.velsavan.createandroids.client;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Layer definitions of the three android variants: one cube per part. AndroidModel draws the
 * "android" part at half scale, so the figure is 64 units tall here and about 2 blocks on screen.
 */
public final class AndroidModelLayers {
    private AndroidModelLayers() {}

    private static final int TEX_W = 128, TEX_H = 128;

    /** Adds a part with a single box (x, y, z, w, h, d) at the pivot (px, py, pz). */
    private static PartDefinition part(PartDefinition parent, String name, int u, int v,
                                       float x, float y, float z, float w, float h, float d,
                                       float px, float py, float pz) {
        return parent.addOrReplaceChild(name, CubeListBuilder.create().texOffs(u, v).addBox(x, y, z, w, h, d),
                PartPose.offset(px, py, pz));
    }

    /** The shared figure; returns the head, where the variant parts attach. */
    private static PartDefinition humanoid(MeshDefinition mesh, boolean skirt) {
        PartDefinition android = mesh.getRoot().addOrReplaceChild("android", CubeListBuilder.create(),
                PartPose.offset(0, 24, 0));
        PartDefinition waist = part(android, "waist", 0, 64, -8, -4, -4, 16, 4, 8, 0, -24, 0);
        part(waist, "right_leg", 48, 32, -4, 0, -4, 8, 24, 8, -4, 0, 0);
        part(waist, "left_leg", 80, 32, -4, 0, -4, 8, 24, 8, 4, 0, 0);
        if (skirt) part(waist, "skirt", 48, 64, -9, 0, -5, 18, 10, 10, 0, -1, 0);
        PartDefinition body = part(waist, "body", 64, 0, -8, -20, -4, 16, 20, 8, 0, -4, 0);
        part(body, "right_arm", 0, 32, -3, -2, -3, 6, 24, 6, -11, -18, 0);
        part(body, "left_arm", 24, 32, -3, -2, -3, 6, 24, 6, 11, -18, 0);
        return part(body, "head", 0, 0, -8, -16, -8, 16, 16, 16, 0, -20, 0);
    }

    /** The prototype: a chimney on top of the head and a gear on each side. */
    public static LayerDefinition createPrototypeS0() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition head = humanoid(mesh, false);
        part(head, "chimney", 0, 84, -2, -8, -2, 4, 8, 4, 3, -16, 0);
        part(head, "right_gear", 16, 84, -2, -3, -3, 2, 6, 6, -8, -8, 0);
        part(head, "left_gear", 32, 84, 0, -3, -3, 2, 6, 6, 8, -8, 0);
        return LayerDefinition.create(mesh, TEX_W, TEX_H);
    }

    /** Miku: two long tails of two segments each and a short ponytail. */
    public static LayerDefinition createHatsuneMiku() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition head = humanoid(mesh, true);
        PartDefinition rt = part(head, "right_tail", 0, 96, -2, 0, -2, 4, 16, 4, -10, -13, 2);
        part(rt, "right_tail_end", 16, 96, -2, 0, -2, 4, 16, 4, 0, 16, 0);
        PartDefinition lt = part(head, "left_tail", 32, 96, -2, 0, -2, 4, 16, 4, 10, -13, 2);
        part(lt, "left_tail_end", 48, 96, -2, 0, -2, 4, 16, 4, 0, 16, 0);
        part(head, "ponytail", 64, 96, -2, 0, 0, 4, 10, 4, 0, -10, 8);
        return LayerDefinition.create(mesh, TEX_W, TEX_H);
    }

    /** Teto: a drill of two segments on each side of the head and an ahoge. */
    public static LayerDefinition createKasaneTeto() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition head = humanoid(mesh, true);
        PartDefinition rd = part(head, "right_drill", 0, 96, -3, 0, -3, 6, 10, 6, -10, -10, 0);
        part(rd, "right_drill_tip", 24, 96, -2, 0, -2, 4, 8, 4, 0, 10, 0);
        PartDefinition ld = part(head, "left_drill", 40, 96, -3, 0, -3, 6, 10, 6, 10, -10, 0);
        part(ld, "left_drill_tip", 64, 96, -2, 0, -2, 4, 8, 4, 0, 10, 0);
        part(head, "ahoge", 96, 96, -0.5f, -6, -2, 1, 6, 4, 0, -16, -2);
        return LayerDefinition.create(mesh, TEX_W, TEX_H);
    }
}
