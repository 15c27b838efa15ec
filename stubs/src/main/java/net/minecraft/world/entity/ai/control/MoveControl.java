// Stand-in for Minecraft's MoveControl (not the real class): turns toward the wanted point and sets forward speed; swims vertically in fluids, jumps over walls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) { this.mob = mob; }


    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        operation = Operation.MOVE_TO;
    }

    /**
     * Only MOVE_TO moves the mob; STRAFE and JUMPING do nothing here, unlike Minecraft, and the
     * vertical push in water or lava is not part of Minecraft's base class.
     */
    public void tick() {
        if (operation != Operation.MOVE_TO) {
            mob.setZza(0.0F);
            return;
        }
        operation = Operation.WAIT;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < 1.0E-4) {
            mob.setZza(0.0F);
            return;
        }
        float yaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
        mob.setYRot(rotlerp(mob.getYRot(), yaw, 90.0F));
        mob.yBodyRot = mob.getYRot();
        float speed = (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        mob.setSpeed(speed);
        if (mob.isInWater() || mob.isInLava()) {
            mob.setDeltaMovement(mob.getDeltaMovement().add(0.0, speed * (dy / dist) * 0.02, 0.0));
        } else if (mob.onGround() && (mob.horizontalCollision || dy > 1.0 && dx * dx + dz * dz < 1.0)) {
            mob.getJumpControl().jump();
        }
    }

    protected float rotlerp(float from, float to, float max) {
        float diff = Mth.clamp(Mth.wrapDegrees(to - from), -max, max);
        return from + diff;
    }

    protected enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
