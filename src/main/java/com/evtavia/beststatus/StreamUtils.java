package com.evtavia.beststatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * a class used to deal with I/O streams.
 */
public class StreamUtils {

    /**
     * copies an input stream to an output stream
     *
     * @param input  the input stream to read from
     * @param output the output stream to write to
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Neither stream is closed here. A failed read or write ends the copy and is thrown on, so
        // the caller knows the output may hold only part of the input.
        try {
            // buffer size
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                // Only the bytes this read returned are written; a read can fill less than the
                // 1024-byte buffer.
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            throw e;
        }
    }
}
