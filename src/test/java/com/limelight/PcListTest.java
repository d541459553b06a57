package com.limelight;

import static org.junit.Assert.*;

import com.limelight.stub.HostStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComputerDetails;
import unnamed.HostAddress;
import unnamed.HostHttpException;
import unnamed.HostState;
import unnamed.NvHttpClient;
import unnamed.PairingState;
import unnamed.PairingTask;

@RunWith(RobolectricTestRunner.class)
public class PcListTest {
    // The host client polls the stand-in host: details come from its state; an unpaired client is refused.
    @Test
    public void pollsHostAndRejectsUnpairedClient() throws Exception {
        try (HostStandIn host = new HostStandIn("DESKTOP-1")) {
            HostAddress address = HostAddress.parse("127.0.0.1:" + host.port());
            NvHttpClient client = new NvHttpClient(address, 0, "client1", "", null, new PairingTask(RuntimeEnvironment.getApplication()));
            ComputerDetails details = client.parseComputerDetails(client.fetchServerInfo(true));
            assertEquals("DESKTOP-1", details.name);
            assertEquals(host.uuid, details.uuid);
            assertEquals(HostState.ONLINE, details.state);
            assertEquals(PairingState.NOT_PAIRED, details.pairState);
            assertEquals(host.httpsPort, details.httpsPort);
            try {
                client.quitApp();
                fail();
            } catch (HostHttpException e) {
                assertEquals(401, e.statusCode);
            }
            host.pairedClients.add("client1");
            host.currentGame = 5;
            assertEquals(PairingState.PAIRED, client.parseComputerDetails(client.fetchServerInfo(true)).pairState);
            assertTrue(client.quitApp());
            assertEquals(0, host.currentGame);
        }
    }
}
