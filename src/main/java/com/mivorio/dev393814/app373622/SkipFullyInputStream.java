/*
 * Input stream wrapper whose skip keeps calling the wrapped stream until byteCount bytes are
 * skipped or the stream ends.
 */
package com.mivorio.dev393814.app373622;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
	
    public SkipFullyInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped = 0;
        while (skipped < byteCount) {
            long result = in.skip(byteCount - skipped);
            // A zero skip does not prove end of stream, so one byte is read: -1 returns the count
            // so far, else it counts as one skipped.
            if (result == 0)
                if (read() < 0)
                    return skipped;
                else
                    result = 1;
            skipped += result;
        }
        return skipped;
    }
}
