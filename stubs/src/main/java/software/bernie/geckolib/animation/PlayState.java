// Stand-in for GeckoLib's PlayState (not the real class): whether a controller keeps playing this frame.
package software.bernie.geckolib.animation;

public enum PlayState { CONTINUE, STOP }
