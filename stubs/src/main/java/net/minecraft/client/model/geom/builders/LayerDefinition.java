// Stand-in for Minecraft's LayerDefinition: a bakeable mesh.
package net.minecraft.client.model.geom.builders;

public record LayerDefinition(MeshDefinition mesh, int texW, int texH) {
	public static LayerDefinition create(MeshDefinition mesh, int texW, int texH) { return new LayerDefinition(mesh, texW, texH); }
	public net.minecraft.client.model.geom.ModelPart bakeRoot() { return mesh.getRoot().bake(texW, texH); }
}
