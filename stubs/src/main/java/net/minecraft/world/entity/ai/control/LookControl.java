// Stand-in for Minecraft's LookControl (not the real class): turns the head (and pitch) toward a point each tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed, xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Vec3 pos) { setLookAt(pos.x, pos.y, pos.z); }
    public void setLookAt(Entity e, float yMax, float xMax) { setLookAt(e.getX(), e.getEyeY(), e.getZ(), yMax, xMax); }
    public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, mob.getHeadRotSpeed(), mob.getMaxHeadXRot()); }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = yMax;
        xMaxRotAngle = xMax;
        lookAtCooldown = 2;
    }


    /**
     * Never resets pitch at the start of a tick and never keeps the head within its maximum turn
     * from the body while navigating, both of which Minecraft's tick does.
     */
    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
            float yaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
            float pitch = (float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * Mth.RAD_TO_DEG);
            mob.yHeadRot = mob.yHeadRot + Mth.clamp(Mth.wrapDegrees(yaw - mob.yHeadRot), -yMaxRotSpeed, yMaxRotSpeed);
            mob.setXRot(mob.getXRot() + Mth.clamp(Mth.wrapDegrees(pitch - mob.getXRot()), -xMaxRotAngle, xMaxRotAngle));
        } else {
            mob.yHeadRot = mob.yHeadRot + Mth.clamp(Mth.wrapDegrees(mob.yBodyRot - mob.yHeadRot), -10.0F, 10.0F);
        }
    }
}
