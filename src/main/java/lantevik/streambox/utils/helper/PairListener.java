package lantevik.streambox.utils.helper;

// Receives key/value pairs one by one.
public interface PairListener {
    void storePair(KeyValue keyValue);
}
