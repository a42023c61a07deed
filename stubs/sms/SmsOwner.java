package sms;

// Plain stand-in for the SMS retriever client's owner under the name the code uses.
public class SmsOwner {
}
