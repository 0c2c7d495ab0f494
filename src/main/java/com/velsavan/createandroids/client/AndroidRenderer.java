/*
 * Draws an android with the model baked from its variant's layer, adds a held-item layer, and
 * picks a texture from the android's emotion, swapping in the blink texture on a fixed cycle.
 */
package com.velsavan.createandroids.client;

import com.velsavan.createandroids.CreateAndroids;
import com.velsavan.createandroids.entity.AndroidEmotion;
import com.velsavan.createandroids.entity.AndroidEntity;
import com.velsavan.createandroids.entity.AndroidVariant;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class AndroidRenderer extends MobRenderer<AndroidEntity, AndroidModel> {
    /**
     * One texture per emotion, indexed by ordinal and built once in the constructor.
     */
    private final ResourceLocation[] textures = new ResourceLocation[AndroidEmotion.values().length];

    public AndroidRenderer(EntityRendererProvider.Context ctx, ModelLayerLocation layer, AndroidVariant variant) {
        // The 0.42 passed to MobRenderer is the shadow radius.
        super(ctx, new AndroidModel(ctx.bakeLayer(layer), variant), 0.42f);
        for (AndroidEmotion e : AndroidEmotion.values()) {
            // NEUTRAL uses the bare variant name; every other emotion adds "_" plus its id.
            textures[e.ordinal()] = CreateAndroids.id("textures/entity/" + variant.id
                    + (e == AndroidEmotion.NEUTRAL ? "" : "_" + e.id) + ".png");
        }
        addLayer(new ItemInHandLayer<>(this, ctx.getItemInHandRenderer()));
    }

    @Override
    public ResourceLocation getTextureLocation(AndroidEntity e) {
        // Periodic blink: 3 ticks in every 97, offset per entity, with a second
        // short blink for every third android.
        AndroidEmotion emo = e.getEmotion();
        if (emo.blinks()) {
            // Example: an android with id 3 at tickCount 93 gives (93 + 111) % 97 = 10, which is
            // inside the second blink window.
            int t = (e.tickCount + e.getId() * 37) % 97;
            if (t < 3 || (e.getId() % 3 == 0 && t >= 9 && t < 11)) emo = AndroidEmotion.BLINK;
        }
        return textures[emo.ordinal()];
    }
}
