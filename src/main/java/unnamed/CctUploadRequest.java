package unnamed;

import java.net.URL;

/**
 * One CCT upload: the endpoint, the optional API key and the batch of logs to post.
 */
public final class CctUploadRequest {
    public final URL url;
    public final String apiKey;
    public final LogBatch body;

    /**
     * Note the order: body comes before apiKey, unlike the fields.
     */
    public CctUploadRequest(URL url, LogBatch body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
