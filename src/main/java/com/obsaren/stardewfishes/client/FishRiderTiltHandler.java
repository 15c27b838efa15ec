/*
 * Holds only a private constructor, so it cannot be instantiated.
 */
package com.obsaren.stardewfishes.client;

public final class FishRiderTiltHandler {
    private FishRiderTiltHandler() {}
}
