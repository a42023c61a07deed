package G1;

// Plain stand-in for the reasons a transport event is dropped under the shrunk build's name (the
// shrunk build's own spelling kept).
public enum c_2 {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
