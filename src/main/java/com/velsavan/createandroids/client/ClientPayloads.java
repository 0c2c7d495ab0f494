/*
 * Opens the tablet screen on the client with the entries carried in a received payload.
 */
package com.velsavan.createandroids.client;

import com.velsavan.createandroids.client.screen.TabletScreen;
import com.velsavan.createandroids.network.ModNetwork;

import net.minecraft.client.Minecraft;

/** Client-only payload handlers. */
public final class ClientPayloads {
    private ClientPayloads() {}

    public static void openTablet(ModNetwork.TabletData data) {
        Minecraft.getInstance().setScreen(new TabletScreen(data.entries()));
    }
}
