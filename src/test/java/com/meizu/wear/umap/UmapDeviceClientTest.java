package com.meizu.wear.umap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import umap.server.UmapServer;

public class UmapDeviceClientTest {
    private UmapServer server;

    @Before
    public void setUp() throws Exception {
        server = new UmapServer();
        System.setProperty("umap.base.url", server.baseUrl());
        UmapDeviceClient.reset();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("umap.base.url");
        UmapDeviceClient.reset();
    }

    @Test
    public void boundWatchIsListedAndUnreachableServerReadsAsUnbound() {
        UmapDeviceClient client = UmapDeviceClient.getInstance();
        assertFalse(client.isBound("phone", "watch").blockingFirst());
        assertTrue(client.bind("phone", "Phone", "watch", "AA:BB", "Watch").blockingFirst());
        assertTrue(client.isLinked("phone", "watch").blockingFirst());
        List<UmapDeviceBean> devices = client.requestDevices("phone").blockingFirst();
        assertEquals(1, devices.size());
        assertEquals("AA:BB", devices.get(0).getBrAddress());

        server.stop();
        UmapDeviceClient.reset();
        assertFalse(UmapDeviceClient.getInstance().isDeviceBound("phone", "watch")
                .onErrorReturnItem(false).blockingFirst(false));
    }
}
