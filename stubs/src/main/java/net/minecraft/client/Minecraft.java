// Stand-in for Minecraft's Minecraft (not the real class): the client: level view, local player, screen, toasts, sounds, renderers; draws headless.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.toasts.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.client.resources.*;
import net.minecraft.client.sounds.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.*;



public class Minecraft {
    public static final int FULL_BRIGHT = 0x00F000F0;
    private static Minecraft instance;

    public final Font font = new Font();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    /**
     * The GUI size is fixed here, while the game takes it from the window's scaled size.
     */
    public int guiWidth = 427;
    public int guiHeight = 240;
    public double mouseX;
    public double mouseY;

    private final ToastComponent toasts = new ToastComponent(this);
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    /**
     * Takes no arguments and only records itself as the instance, whereas the game's constructor
     * takes its launch configuration and sets up the window, resources and renderers.
     */
    public Minecraft() { instance = this; }

    public static Minecraft getInstance() {
        // Creates an instance on the first call when none exists; the game's getInstance only
        // returns the instance its constructor stored.
        if (instance == null) new Minecraft();
        return instance;
    }

    public static Minecraft startSingleplayer(MinecraftServer server, ServerPlayer serverPlayer) {
        Minecraft mc = new Minecraft();
        mc.level = new ClientLevel(serverPlayer.level());
        mc.player = new LocalPlayer(mc.level, serverPlayer);
        mc.loadRenderers(ModLoader::postModBusEvent);
        return mc;
    }

    public void setScreen(Screen newScreen) {
        if (screen != null && screen != newScreen) screen.removed();
        // A null screen just closes the current one here; the game instead opens the title screen
        // when no level is loaded, or the death screen when the player is dying.
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, guiWidth, guiHeight);
    }

    public GuiGraphics renderGui(float partialTick) {
        GuiGraphics g = new GuiGraphics(guiWidth, guiHeight, 2);
        if (screen != null) screen.render(g, (int) mouseX, (int) mouseY, partialTick);
        toasts.render(g);
        return g;
    }

    /** Draws every entity (the local player as itself) and block entity; the buffers record the draws. */
    public MultiBufferSource.BufferSource renderWorld(float partialTick) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        for (Object o : drawable()) render(o, partialTick, buffers);
        return buffers;
    }

    private List<Object> drawable() {
        List<Object> all = new ArrayList<>(level.getAllEntities());
        all.addAll(level.blockEntities());
        return all;
    }

    public void render(Object what, float pt, MultiBufferSource buffers) {
        if (what instanceof BlockEntity be) blockEntityRenderDispatcher.render(be, pt, new PoseStack(), buffers);
        else if (what instanceof Entity e0) {
            Entity e = player != null && e0.getUUID().equals(player.getUUID()) ? player : e0;
            entityRenderDispatcher.render(e, Mth.lerp(pt, e.xo, e.getX()), Mth.lerp(pt, e.yo, e.getY()), Mth.lerp(pt, e.zo, e.getZ()),
                    e.getViewYRot(pt), pt, new PoseStack(), buffers, FULL_BRIGHT);
        }
    }

    /** Console: prints the draws of the target, else of the block entity looked at (6 blocks), or of everything if all. */
    public void printDraws(Object target, boolean all) {
        Vec3 eye = player.getEyePosition(), look = player.getLookAngle();
        for (double d = 0; target == null && !all && d < 6; d += 0.05) target = level.getBlockEntity(BlockPos.containing(eye.add(look.scale(d))));
        for (Object o : all ? drawable() : target == null ? List.of() : List.of(target)) {
            MultiBufferSource.BufferSource b = new MultiBufferSource.BufferSource();
            render(o, 1, b);
            System.out.println(o instanceof Entity e ? BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()) + " at " + e.position()
                    : BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(((BlockEntity) o).getType()) + " at " + ((BlockEntity) o).getBlockPos());
            b.draws().forEach(d -> System.out.println("  " + d));
        }
        if (target == null && !all) System.out.println("draw: nothing looked at");
    }

    public ToastComponent getToasts() { return toasts; }
    public SoundManager getSoundManager() { return soundManager; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public void loadRenderers(Consumer<EntityRenderersEvent> postModEvent) {
        EntityRenderersEvent.RegisterRenderers register = new EntityRenderersEvent.RegisterRenderers();
        postModEvent.accept(register);
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(entityRenderDispatcher, font);
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        // Besides the renderers mods register, only the fishing bobber and the two player models
        // get renderers; the game registers one for every vanilla entity and block entity type.
        renderers.put(EntityType.FISHING_BOBBER, new FishingHookRenderer(ctx));
        register.getEntityRenderers().forEach((type, provider) -> renderers.put(type, provider.create(ctx)));
        Map<PlayerSkin.Model, EntityRenderer<? extends Player>> skins = new EnumMap<>(PlayerSkin.Model.class);
        skins.put(PlayerSkin.Model.WIDE, new PlayerRenderer(ctx, false));
        skins.put(PlayerSkin.Model.SLIM, new PlayerRenderer(ctx, true));
        entityRenderDispatcher.setRenderers(renderers, skins);
        BlockEntityRendererProvider.Context beCtx = new BlockEntityRendererProvider.Context(blockEntityRenderDispatcher, font);
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> beRenderers = new LinkedHashMap<>();
        register.getBlockEntityRenderers().forEach((type, provider) -> beRenderers.put(type, provider.create(beCtx)));
        blockEntityRenderDispatcher.setRenderers(beRenderers);
        postModEvent.accept(new EntityRenderersEvent.AddLayers(renderers, skins, ctx));
    }

    public void tick() {
        if (player != null && player.getServerPlayer().level() != level.getServerLevel()) {
            level = new ClientLevel(player.getServerPlayer().level());
            player.setLevel(level);
        }
        if (player != null) player.syncFromServer();
        if (screen != null) screen.tick();
        toasts.tick();
        if (player != null) player.sendInputToServer();
    }


}
