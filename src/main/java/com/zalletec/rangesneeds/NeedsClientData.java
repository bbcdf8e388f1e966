/*
 * Holds the latest needs snapshot from the server in a volatile static field, so every reader sees
 * one whole record. Until the first packet arrives, all nine feature bits are set.
 */
package com.zalletec.rangesneeds;

public final class NeedsClientData {
    private static volatile NeedsNetwork.Snapshot last = new NeedsNetwork.Snapshot(
            20, 80, 0, 100, 0, 0,
            100, 100, 100, 100, 100,
            0, 512,
            false,
            0b111111111,
            20, 5f, 0
    );

    public static NeedsNetwork.Snapshot get() {
        return last;
    }

    public static void accept(NeedsNetwork.Snapshot s) {
        last = s;
    }

    private NeedsClientData() {
    }
}
