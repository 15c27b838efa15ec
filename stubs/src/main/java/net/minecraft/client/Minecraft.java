// Stand-in for Minecraft's Minecraft (not the real class): the client: level view, local player, screen, toasts, sounds, renderers; draws headless.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.toasts.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.client.resources.*;
import net.minecraft.client.sounds.*;
import net.minecraft.world.entity.*;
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
    public int guiWidth = 427;
    public int guiHeight = 240;
    public double mouseX;
    public double mouseY;

    private final ToastComponent toasts = new ToastComponent(this);
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() {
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
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, guiWidth, guiHeight);
    }

    public ToastComponent getToasts() { return toasts; }
    public SoundManager getSoundManager() { return soundManager; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public void loadRenderers(Consumer<EntityRenderersEvent> postModEvent) {
        EntityRenderersEvent.RegisterRenderers register = new EntityRenderersEvent.RegisterRenderers();
        postModEvent.accept(register);
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(entityRenderDispatcher, font);
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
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
