package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** The stream's clipboard channel to the host: what ClipboardSync writes is sent on each flush as one POST (api/v1/clipboard/message). */
public final class ClipboardChannel extends ByteArrayOutputStream {
    public final ClientProvider provider;

    public ClipboardChannel(ClientProvider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized void flush() throws IOException {
        NvHttpClient client = (NvHttpClient) provider.get();
        // With no client yet, written messages stay buffered for a later flush.
        if (client == null || size() == 0) {
            return;
        }
        // The buffer is taken and cleared before the POST, so a failed post loses those messages
        // rather than resending them.
        byte[] messages = toByteArray();
        reset();
        client.post(client.longConnectTransport, client.openConnection(true), "api/v1/clipboard/message", null, "application/octet-stream", null, messages);
    }
}
