// Stand-in for the host (NeoForge 21.1): what a payload handler may do on its side.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    /** Runs the task on the receiving side's main thread. */
    void enqueueWork(Runnable task);
}
