package sms;

import client.ServiceClient;

// Plain stand-in for Play services' SMS retriever client, reached only by a merged dispatch branch.
public class SmsClient extends ServiceClient {

    public SmsClient() {
    }
}
