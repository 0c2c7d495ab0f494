// Stand-in glue: the loader and the worlds the mod runs in.
package standin;

import com.google.gson.*;
import com.mojang.authlib.GameProfile;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
	public static ServerLevel level;
	public static ServerPlayer serverPlayer;
	public static RecipeManager recipes;
	public static IEventBus modBus;
	public static ModContainer container;
	/** The @JeiPlugin instances; newWorld() runs them once the client level exists, as JEI does on joining a world. */
	public static final List<Object> jeiPlugins = new ArrayList<>();
	private static final RegistryAccess ACCESS = new RegistryAccess() {};
	private static final Map<String, byte[]> DATA = new TreeMap<>();
	private static boolean started;

	public static RegistryAccess registryAccess() { return ACCESS; }

	public static synchronized void start() {
		if (started) return;
		started = true;
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		try {
			load();
		} catch (Exception e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
	}

	private static void load() throws Exception {
		for (String c : List.of("sounds.SoundEvents", "world.level.material.Fluids", "world.level.block.Blocks", "world.item.Items", "world.entity.EntityType",
				"world.level.block.entity.BlockEntityType", "core.component.DataComponents"))
			Class.forName("net.minecraft." + c);
		List<Class<?>> classes = scan();
		Map<String, String> lang = new HashMap<>();
		DATA.forEach((path, bytes) -> {
			if (path.matches("assets/[^/]+/lang/en_us\\.json")) json(bytes).getAsJsonObject().entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
		});
		Language.inject(new Language(lang));

		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class found"));
		String id = modClass.getAnnotation(Mod.class).value();
		modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		container = new ModContainer(id);
		Constructor<?> ctor = modClass.getDeclaredConstructors()[0];
		ctor.setAccessible(true);
		ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : Dist.CLIENT).toArray());
		for (Class<?> c : classes) {
			EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
			if (s != null && s.bus() == EventBusSubscriber.Bus.MOD && Arrays.asList(s.value()).contains(Dist.CLIENT) && (s.modid().isEmpty() || s.modid().equals(id))) modBus.register(c);
		}

		for (Registry<?> r : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(r));
		Map<String, Set<Object>> tags = new HashMap<>();
		for (String path : DATA.keySet()) {
			String[] p = path.split("/", 5);
			if (p.length == 5 && p[2].equals("tags")) tag(p[3], p[1] + ":" + p[4].replace(".json", ""), tags);
		}
		modBus.post(new EntityAttributeCreationEvent());
		RegisterCapabilitiesEvent caps = new RegisterCapabilitiesEvent();
		for (BlockEntityType<?> type : List.of(BlockEntityType.CHEST, BlockEntityType.BARREL))
			caps.registerBlockEntity(Capabilities.ItemHandler.BLOCK, type, (be, side) -> new InvWrapper((Container) be));
		for (Event e : List.of(caps, new RegisterPayloadHandlersEvent(), new EntityRenderersEvent.RegisterLayerDefinitions(), new EntityRenderersEvent.RegisterRenderers(),
				new RegisterMenuScreensEvent(), new FMLClientSetupEvent())) modBus.post(e);

		Map<ResourceLocation, Tag> found = new LinkedHashMap<>();
		DATA.forEach((path, bytes) -> {
			String[] p = path.split("/", 4);
			if (p.length == 4 && p[2].equals("recipe")) found.put(ResourceLocation.fromNamespaceAndPath(p[1], p[3].replace(".json", "")), Json.toTag(json(bytes)));
		});
		recipes = new RecipeManager();
		recipes.load(found);
		for (Class<?> c : classes)
			if (Arrays.stream(c.getAnnotations()).anyMatch(a -> a.annotationType().getName().equals("mezz.jei.api.JeiPlugin"))) jeiPlugins.add(c.getConstructor().newInstance());
	}

	/** Binds the tag of data/NS/tags/TYPE/PATH.json (type "block", "item", ...): its values and those of its nested tags. */
	private static Set<Object> tag(String type, String tagId, Map<String, Set<Object>> done) {
		Set<Object> values = done.get(type + tagId);
		if (values != null) return values;
		done.put(type + tagId, values = new LinkedHashSet<>());
		Registry registry = BuiltInRegistries.REGISTRY.get(ResourceLocation.withDefaultNamespace(type));
		ResourceLocation id = ResourceLocation.parse(tagId);
		if (registry == null) return values;
		TagKey tag = TagKey.create(registry.key(), id);
		for (Object h : registry.getTagOrEmpty(tag)) values.add(((Holder<?>) h).value());
		byte[] data = DATA.get("data/" + id.getNamespace() + "/tags/" + type + "/" + id.getPath() + ".json");
		if (data != null) for (JsonElement e : json(data).getAsJsonObject().getAsJsonArray("values")) {
			String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
			if (entry.startsWith("#")) values.addAll(tag(type, entry.substring(1), done));
			else registry.getOptional(ResourceLocation.parse(entry)).ifPresent(values::add);
		}
		for (Object v : values) registry.bindTag(tag, v);
		return values;
	}

	/** A fresh server level with a player, and the client's level and player; then JEI starts. */
	public static void newWorld() {
		start();
		MinecraftServer server = new MinecraftServer();
		level = new ServerLevel(server, Level.OVERWORLD);
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
		level.addFreshEntity(serverPlayer = new ServerPlayer(server, level, profile));
		Minecraft mc = Minecraft.getInstance();
		mc.setScreen(null);
		mc.level = new ClientLevel();
		mc.level.addFreshEntity(mc.player = new LocalPlayer(mc.level, profile));
		for (Object plugin : jeiPlugins) JeiRuntime.run(plugin);
	}

	public static void tick() {
		level.tick();
		Client.tick();
	}

	private static JsonElement json(byte[] data) { return JsonParser.parseString(new String(data, StandardCharsets.UTF_8)); }

	/** Reads the class path's folders: keeps the data files and loads the classes that carry a loader annotation. */
	private static List<Class<?>> scan() throws Exception {
		Set<Path> roots = new LinkedHashSet<>();
		for (String e : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) roots.add(Paths.get(e));
		for (URL u : Collections.list(Host.class.getClassLoader().getResources(""))) if (u.getProtocol().equals("file")) roots.add(Paths.get(u.toURI()));
		List<Class<?>> classes = new ArrayList<>();
		for (Path root : roots) {
			if (!Files.isDirectory(root)) continue;
			try (Stream<Path> files = Files.walk(root)) {
				for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
					String path = root.relativize(f).toString().replace('\\', '/');
					if (path.matches("(data|assets)/.*\\.json")) DATA.putIfAbsent(path, Files.readAllBytes(f));
					else if (path.endsWith(".class") && !path.matches("(net/minecraft|net/neoforged|com/mojang|mezz/jei|standin)/.*")
							&& new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1).matches("(?s).*L(net/neoforged/fml/common/(Mod|EventBusSubscriber)|mezz/jei/api/JeiPlugin);.*"))
						classes.add(Class.forName(path.replace(".class", "").replace('/', '.'), false, Host.class.getClassLoader()));
				}
			}
		}
		return classes;
	}
}
