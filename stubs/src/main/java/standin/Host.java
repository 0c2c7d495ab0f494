// Stand-in for the host loader and the worlds the mod runs in.
package standin;

import com.google.gson.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;

public final class Host {
	public static ServerLevel level;
	public static ServerPlayer serverPlayer;
	public static RecipeManager recipes;
	public static ModContainer container;
	public static final List<Object> jeiPlugins = new ArrayList<>();
	private static final RegistryAccess ACCESS = new RegistryAccess() {};
	private static final Map<String, String> DATA = new TreeMap<>();

	public static RegistryAccess registryAccess() { return ACCESS; }

	private static void load() throws Exception {
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		for (String c : List.of("sounds.SoundEvents", "world.level.material.Fluids", "world.level.block.Blocks", "world.item.Items", "world.entity.EntityType",
				"world.level.block.entity.BlockEntityType", "core.component.DataComponents"))
			Class.forName("net.minecraft." + c);
		List<Class<?>> classes = scan();
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
		IEventBus modBus = BusBuilder.builder().markerType(net.neoforged.fml.event.IModBusEvent.class).build();
		container = new ModContainer(modClass.getAnnotation(Mod.class).value());
		var ctor = modClass.getDeclaredConstructors()[0];
		ctor.setAccessible(true);
		// Every other parameter gets Dist.CLIENT, so the mod always sees a client.
		ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : Dist.CLIENT).toArray());
		for (Class<?> c : classes) {
			EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
			// Game-bus subscribers are never registered, unlike in FML.
			if (s != null && s.bus() == EventBusSubscriber.Bus.MOD && Arrays.asList(s.value()).contains(Dist.CLIENT)) modBus.register(c);
		}
		for (Registry<?> r : BuiltInRegistries.REGISTRY) modBus.post(new net.neoforged.neoforge.registries.RegisterEvent(r));

		Map<String, String> lang = new HashMap<>();
		Map<ResourceLocation, net.minecraft.nbt.Tag> found = new LinkedHashMap<>();
		// Only en_us language files, tags and recipes are read here; other data and asset JSON is
		// ignored.
		DATA.forEach((path, text) -> {
			String[] p = path.split("/", 4);
			if (p.length < 4) return;
			String r = p[3].replace(".json", ""), q[] = r.split("/", 2);
			if (p[2].equals("lang") && q[0].equals("en_us")) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
			if (p[2].equals("tags")) tag(q[0], p[1] + ":" + q[1]);
			if (p[2].equals("recipe")) found.put(ResourceLocation.fromNamespaceAndPath(p[1], r), Json.toTag(JsonParser.parseString(text)));
		});
		net.minecraft.locale.Language.inject(new net.minecraft.locale.Language(lang));
		recipes = new RecipeManager();
		recipes.load(found);
		RegisterCapabilitiesEvent caps = new RegisterCapabilitiesEvent();
		// Only chests and barrels get the item-handler capability, where NeoForge covers more
		// vanilla containers.
		for (BlockEntityType<?> type : List.of(BlockEntityType.CHEST, BlockEntityType.BARREL))
			caps.registerBlockEntity(Capabilities.ItemHandler.BLOCK, type, (be, side) -> new net.neoforged.neoforge.items.wrapper.InvWrapper((net.minecraft.world.Container) be));
		// Client setup follows straight after these registration events, and no common setup event
		// is ever posted.
		for (Event e : List.of(new net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent(), caps, new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent(),
				new EntityRenderersEvent.RegisterLayerDefinitions(), new EntityRenderersEvent.RegisterRenderers(), new RegisterMenuScreensEvent(),
				new net.neoforged.fml.event.lifecycle.FMLClientSetupEvent())) modBus.post(e);
		for (Class<?> c : classes)
			if (c.isAnnotationPresent(mezz.jei.api.JeiPlugin.class)) jeiPlugins.add(c.getConstructor().newInstance());
	}

	// Binds the tag of data/NS/tags/TYPE/PATH.json and its nested tags.
	private static Set<Object> tag(String type, String tagId) {
		Set<Object> values = new LinkedHashSet<>();
		Registry registry = BuiltInRegistries.REGISTRY.get(ResourceLocation.withDefaultNamespace(type));
		if (registry == null) return values;
		ResourceLocation id = ResourceLocation.parse(tagId);
		TagKey tag = TagKey.create(registry.key(), id);
		for (Object h : registry.getTagOrEmpty(tag)) values.add(((Holder) h).value());
		String data = DATA.get("data/" + id.getNamespace() + "/tags/" + type + "/" + id.getPath() + ".json");
		// An entry naming no registered value is skipped without error, where Minecraft fails a
		// tag with a missing required entry.
		if (data != null) for (JsonElement e : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("values")) {
			String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
			if (entry.startsWith("#")) values.addAll(tag(type, entry.substring(1)));
			else registry.getOptional(ResourceLocation.parse(entry)).ifPresent(values::add);
		}
		for (Object v : values) registry.bindTag(tag, v);
		return values;
	}

	public static synchronized void newWorld() {
		if (container == null) try {
			load();
		} catch (Exception e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
		MinecraftServer server = new MinecraftServer();
		level = new ServerLevel(server, net.minecraft.world.level.Level.OVERWORLD);
		var profile = new com.mojang.authlib.GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
		level.addFreshEntity(serverPlayer = new ServerPlayer(server, level, profile));
		Minecraft mc = Minecraft.getInstance();
		mc.setScreen(null);
		mc.level = new net.minecraft.client.multiplayer.ClientLevel();
		mc.level.addFreshEntity(mc.player = new net.minecraft.client.player.LocalPlayer(mc.level, profile));
		for (Object plugin : jeiPlugins) JeiRuntime.run(plugin);
	}

	public static void tick() {
		level.tick();
		Client.tick();
	}

	private static List<Class<?>> scan() throws Exception {
		List<Class<?>> classes = new ArrayList<>();
		ClassLoader cl = Host.class.getClassLoader();
		// Only directory roots are scanned, so classes and JSON inside JARs are never seen.
		for (var u : Collections.list(cl.getResources(""))) {
			if (!u.getProtocol().equals("file")) continue;
			Path root = Paths.get(u.toURI());
			for (Path f : (Iterable<Path>) Files.walk(root).filter(Files::isRegularFile)::iterator) {
				String path = root.relativize(f).toString().replace('\\', '/');
				if (path.matches("(data|assets)/.*\\.json")) DATA.putIfAbsent(path, Files.readString(f));
				else if (path.endsWith(".class"))
					classes.add(Class.forName(path.replace(".class", "").replace('/', '.'), false, cl));
			}
		}
		return classes;
	}
}
