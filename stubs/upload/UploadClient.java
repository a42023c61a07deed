package upload;

import client.ServiceClient;

// Plain stand-in for a Play services upload client, reached only by a merged dispatch branch.
public class UploadClient extends ServiceClient {

    public UploadClient() {
    }
}
