/*
 * Syncs the needs system from server to client as one Snapshot payload carrying every need value,
 * the player's vanilla food data and a bitmask of enabled features. The server builds and sends
 * the payload through sync. On the client, the registered handler passes the decoded record to the
 * main thread and stores it in NeedsClientData, where the HUD and screens read it. The encoder and
 * decoder must keep the same field order and the same encoding for each field.
 */
package com.zalletec.rangesneeds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class NeedsNetwork {
    /**
     * Single-bit masks, one per configurable feature; flags() ORs them together and the client
     * tests them with &.
     */
    public static final int HUNGER = 1, THIRST = 2, COMFORT = 4, TEMPERATURE = 8, DIET = 16, WEIGHT = 32, COMFORT_SPRINT = 64, HYGIENE = 128, SICKNESS = 256;

    private NeedsNetwork() {
    }

    public static int flags() {
        int f = 0;

        if (Config.HUNGER.get()) {
            f |= HUNGER;
        }

        if (Config.THIRST.get()) {
            f |= THIRST;
        }

        if (Config.COMFORT.get()) {
            f |= COMFORT;
        }

        if (Config.TEMPERATURE.get()) {
            f |= TEMPERATURE;
        }

        if (Config.DIET.get()) {
            f |= DIET;
        }

        if (Config.WEIGHT.get()) {
            f |= WEIGHT;
        }

        // The sprint lock is only reported when comfort itself is on, so the client never sees
        // COMFORT_SPRINT without COMFORT.
        if (Config.COMFORT.get() && Config.COMFORT_SPRINT.get()) {
            f |= COMFORT_SPRINT;
        }

        if (Config.HYGIENE.get()) {
            f |= HYGIENE;
        }

        if (Config.SICKNESS.get()) {
            f |= SICKNESS;
        }

        return f;
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // The payload is handed to enqueueWork rather than stored directly, so the snapshot is
        // replaced on the main thread. "3" is the channel version NeoForge compares between client
        // and server.
        event.registrar("3").playToClient(Snapshot.TYPE, Snapshot.CODEC, (msg, ctx) -> ctx.enqueueWork(() -> NeedsClientData.accept(msg)));
    }

    public static void sync(ServerPlayer player, NeedsState n) {
        // Diet slots 0 to 4 map to protein, dairy, vegetable, fruit and grain, the order the diet
        // screen lists them in. Flags are read from the config at send time, so a config change
        // reaches the client with the next sync.
        PacketDistributor.sendToPlayer(
                player,
                new Snapshot(
                        n.thirst,
                        n.comfort,
                        n.temperature,
                        n.hygiene,
                        n.illnessType,
                        n.illnessSeverity,
                        n.diet[0],
                        n.diet[1],
                        n.diet[2],
                        n.diet[3],
                        n.diet[4],
                        n.weight,
                        n.limit,
                        n.overloaded,
                        flags(),
                        player.getFoodData().getFoodLevel(),
                        player.getFoodData().getSaturationLevel(),
                        player.getFoodData().getExhaustionLevel()
                )
        );
    }

    public record Snapshot(
            int thirst,
            int comfort,
            int temp,
            int hygiene,
            int illnessType,
            int illnessSeverity,
            int protein,
            int dairy,
            int vegetable,
            int fruit,
            int grain,
            double weight,
            double limit,
            boolean overloaded,
            int flags,
            int vanillaFood,
            float vanillaSaturation,
            float vanillaExhaustion
    ) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Snapshot> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(RangesNeeds.MODID, "snapshot"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Snapshot> CODEC = StreamCodec.of((b, v) -> {
            b.writeVarInt(v.thirst);
            b.writeVarInt(v.comfort);
            // Temperature can be negative, and a VarInt spends five bytes on any negative value,
            // so it is sent as a fixed four-byte int. The other ints are VarInts, which are short
            // for small non-negative numbers.
            b.writeInt(v.temp);
            b.writeVarInt(
                    v.hygiene
            );

            b.writeVarInt(
                    v.illnessType
            );

            b.writeVarInt(
                    v.illnessSeverity
            );

            b.writeVarInt(
                    v.protein
            );

            b.writeVarInt(
                    v.dairy
            );

            b.writeVarInt(
                    v.vegetable
            );

            b.writeVarInt(
                    v.fruit
            );

            b.writeVarInt(
                    v.grain
            );

            b.writeDouble(v.weight);
            b.writeDouble(v.limit);
            b.writeBoolean(v.overloaded);
            b.writeVarInt(
                    v.flags
            );

            b.writeVarInt(
                    v.vanillaFood
            );

            b.writeFloat(
                    v.vanillaSaturation
            );

            b.writeFloat(
                    v.vanillaExhaustion
            );
        }, b -> new Snapshot(
                b.readVarInt(),
                b.readVarInt(),
                b.readInt(),
                b.readVarInt(),
                b.readVarInt(),
                b.readVarInt(),
                b.readVarInt(),
                b.readVarInt(),
                b.readVarInt(),
                b.readVarInt(),
                b.readVarInt(),
                b.readDouble(),
                b.readDouble(),
                b.readBoolean(),
                b.readVarInt(),
                b.readVarInt(),
                b.readFloat(),
                b.readFloat()
        ));

        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
