// Stand-in for FML's FMLClientSetupEvent (not the real class): client setup on the mod bus; queued work runs at once.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
