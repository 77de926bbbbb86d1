package app.fileio;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

/**
 * InputStream view of a RandomAccessFile; every read delegates to the file, so reads advance and
 * share the file's own pointer with any other user of that file.
 */
public final class RandomAccessInputStream extends InputStream {

    public static final int ZERO = 0;

    public final RandomAccessFile file;
    public final FileChannel channel;

    /**
     * Creates a new {@link InputStream} from a {@link RandomAccessFile}
     *
     * @param file    The {@link RandomAccessFile} to turn into an
     *                {@link InputStream}
     * @param channel The {@link FileChannel} closed together with the file
     */
    public RandomAccessInputStream(RandomAccessFile file, FileChannel channel) {
        super();
        this.file = file;
        this.channel = channel;
    }

    /**
     * Closes the underlying {@link FileChannel} and {@link RandomAccessFile}
     *
     * @inheritDoc
     * @see java.io.InputStream#close()
     */
    @Override
    public final void close() {
        try {
            // The channel is closed before the file; if closing the channel throws, the file is
            // left open.
            channel.close();
            file.close();
        } catch (Throwable throwable) {
            // Checked IOException from either close is rethrown unchecked, so close() needs no
            // throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Reads a byte from the underlying {@link RandomAccessFile}
     *
     * @inheritDoc
     * @see java.io.InputStream#read()
     */
    @Override
    public final int read() throws IOException {
        // Returns -1 at end of file, as InputStream requires.
        return file.read();
    }

    /**
     * Reads a {@link RandomAccessFile} into an byte array
     *
     * @inheritDoc
     * @see java.io.InputStream#read(byte[])
     */
    @Override
    public final int read(byte[] bytes) throws IOException {
        return file.read(bytes);
    }

    /**
     * Reads a certain number of bytes from the {@link RandomAccessFile}
     *
     * @inheritDoc
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public final int read(byte[] bytes, int off, int len) throws IOException {
        return file.read(bytes, off, len);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged; the
        // declared return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
