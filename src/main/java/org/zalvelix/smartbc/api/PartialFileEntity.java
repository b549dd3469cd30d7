/*
 * Sends one slice of a file as an HTTP entity, starting at offset and sized by getContentLength,
 * which writeTo uses as its byte limit.
 */
package org.zalvelix.smartbc.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.FileEntity;

public class PartialFileEntity extends FileEntity {
    private long offset;
    private long partSize;

    public PartialFileEntity(File file, String contentType, long offset, long partSize) {
        super(file, contentType);
        this.offset = offset;
        this.partSize = partSize;
    }

    @Override
    public long getContentLength() {
        long fileSize = file.length();
        long availableForReadSize = fileSize - offset;
        long partFileLength = availableForReadSize;
        if (availableForReadSize > partSize) {
            partFileLength = partSize;
        }
        // A full-size part is stretched to the end of the file when the tail left after it is
        // under half a part. File 2400, offset 1000, part 1000: available 1400, tail 400 < 500, so
        // 1400 bytes are sent. With a 2500-byte file the tail is 500 and the part stays 1000.
        if (partFileLength == partSize && (availableForReadSize - partFileLength < partSize / 2)) {
            partFileLength = availableForReadSize; // append file tail;
        }
        return partFileLength;
    }

    @Override
    public InputStream getContent() throws IOException {
        // The stream starts at offset but is not limited to the part length; only writeTo applies
        // that limit.
        FileInputStream inputStream = new FileInputStream(file);
        inputStream.skip(offset);
        return inputStream;
    }

    @Override
    public void writeTo(final OutputStream outStream) throws IOException {
        if (outStream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        InputStream stream = new FileInputStream(file);
        stream.skip(offset);
        try {
            byte[] buffer = new byte[4096];
            int readSize;
            long remaining = getContentLength();
            while (remaining > 0 && (readSize = stream.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                outStream.write(buffer, 0, readSize);
                remaining -= readSize;
            }
            outStream.flush();
        } finally {
            stream.close();
        }
    }
}
