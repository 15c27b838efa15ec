/*
 * Registers a gamemaster-only `stardewfishes jump <targets>` Brigadier command when the
 * command-registration event fires, and runs it by asking each selected StardewFishEntity to start
 * its cinematic jump. runJump resolves the entity selector and sorts each target into one of three
 * counts: fish that jumped, fish whose triggerCinematicJump returned false, and non-fish entities.
 * It then sends one success or failure message built from those counts and returns the jumped
 * count as the command result.
 */
package com.obsaren.stardewfishes.command;

import com.obsaren.stardewfishes.entity.fish.StardewFishEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "stardew_fishes")
public final class ModCommands {

    private ModCommands() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The permission check sits on the root literal, so it guards the jump subcommand and
        // anything added under it later.
        dispatcher.register(Commands.literal("stardewfishes")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("jump")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .executes(ModCommands::runJump))));
    }

    /**
     * Example: two fish that accept, one fish that refuses and one cow give jumped=2,
     * skippedNotInWater=1, skippedNotFish=1, and the command returns 2.
     */
    private static int runJump(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.getEntities(ctx, "targets");

        int jumped = 0;
        int skippedNotFish = 0;
        int skippedNotInWater = 0;

        for (Entity entity : targets) {
            if (entity instanceof StardewFishEntity fish) {
                if (fish.triggerCinematicJump()) {
                    jumped++;
                } else {
                    skippedNotInWater++;
                }
            } else {
                skippedNotFish++;
            }
        }

        CommandSourceStack source = ctx.getSource();
        if (jumped > 0) {
            // The supplier passed to sendSuccess may only capture effectively final locals, so the
            // mutable counters are copied first; the trailing true also broadcasts the message to
            // other operators.
            final int jumpedCount = jumped;
            final int notFishCount = skippedNotFish;
            final int notInWaterCount = skippedNotInWater;
            source.sendSuccess(() -> Component.literal(
                    "물고기 " + jumpedCount + "마리가 곧 점프합니다(수면과 멀면 먼저 떠오른 뒤 점프)."
                            + (notInWaterCount > 0 ? " (물 밖에 있어서 " + notInWaterCount + "마리 제외)" : "")
                            + (notFishCount > 0 ? " (물고기 아닌 대상 " + notFishCount + "개 제외)" : "")
            ), true);
        } else {
            // Reached whenever nothing jumped, including when every target was a non-fish entity;
            // the counts explain why.
            source.sendFailure(Component.literal(
                    "점프시킬 대상이 없습니다."
                            + (skippedNotInWater > 0 ? " (물 밖에 있음 " + skippedNotInWater + "마리)" : "")
                            + (skippedNotFish > 0 ? " (물고기 아닌 대상 " + skippedNotFish + "개)" : "")
            ));
        }
        return jumped;
    }
}
