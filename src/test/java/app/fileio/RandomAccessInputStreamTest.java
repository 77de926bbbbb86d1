/*
 * Checks that RandomAccessInputStream reads from the file's current pointer, so a seek on the
 * RandomAccessFile moves the stream. It also checks that the stream returns -1 at the end, and
 * that close shuts both the channel and the file.
 */
package app.fileio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

public class RandomAccessInputStreamTest {

    @Test
    public void readsAtTheFilePointerAndClosesChannelAndFile() throws IOException {
        File file = File.createTempFile("ras", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5});
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        RandomAccessInputStream in = new RandomAccessInputStream(raf, raf.getChannel());
        assertEquals(1, in.read());
        // After reading byte 1 at offset 0, seeking to 3 makes the next read see 4 and 5.
        raf.seek(3);
        byte[] buffer = new byte[4];
        // Asking for 3 bytes at offset 1 with 2 left returns 2 and fills buffer[1] and buffer[2],
        // leaving 0 at both ends.
        assertEquals(2, in.read(buffer, 1, 3));
        assertArrayEquals(new byte[]{0, 4, 5, 0}, buffer);
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer));
        in.close();
        assertFalse(raf.getChannel().isOpen());
        // Reading the closed file throws, which shows the file itself was closed and not just its
        // channel.
        assertThrows(IOException.class, raf::read);

        // A failing close reaches the caller as the IOException it is.
        RandomAccessFile failing = new RandomAccessFile(file, "r") {
            @Override
            public void close() throws IOException {
                throw new IOException("busy");
            }
        };
        RandomAccessInputStream stream = new RandomAccessInputStream(failing, failing.getChannel());
        assertEquals("busy", assertThrows(IOException.class, stream::close).getMessage());
    }
}
