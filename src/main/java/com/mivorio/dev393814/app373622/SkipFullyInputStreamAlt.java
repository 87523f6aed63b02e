/*
 * Wraps a stream so skip loops until the full count is skipped, returning fewer only at end of
 * stream; zero or negative counts return 0.
 */
package com.mivorio.dev393814.app373622;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStreamAlt extends FilterInputStream {
	
    public SkipFullyInputStreamAlt(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped = 0;
        while (skipped < byteCount) {
            long result = in.skip(byteCount - skipped);
            // Example: skip(5) where the inner stream skips 3, then 0, and read gets a byte: 3
            // plus 1, then the loop asks for 1 more.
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
