/*
 * Serves an in-memory byte array to ExoPlayer through the DataSource contract. open checks the
 * requested range and sets the read cursor and the count of bytes left. read copies out chunks
 * while advancing both. close reports the end of a transfer only when open succeeded. The transfer
 * calls keep BaseDataSource's listeners informed in the order initializing, started, bytes
 * transferred, ended.
 */
package com.welvafen.koreanvasa.utils;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * Plays audio that is already in memory, such as a decrypted file. Unlike ExoPlayer's own byte
 * array source, getUri answers before open, so a media source can be built from it.
 */
public class MByteArrayDataSource extends BaseDataSource {
    private static final Uri URI = Uri.parse("memory://audio");
    private final byte[] data;
    private int readPosition;
    private int bytesRemaining;
    private boolean opened;

    public MByteArrayDataSource(byte[] data) {
        // Passing false marks the source as non-network for BaseDataSource's transfer listeners.
        super(false);
        this.data = data;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        readPosition = (int) dataSpec.position;
        // An unset length means read to the end: for a 1000-byte array opened at position 200,
        // bytesRemaining is 800.
        bytesRemaining = (int) (dataSpec.length == C.LENGTH_UNSET ? data.length - dataSpec.position : dataSpec.length);
        // Rejects a start past the end or a range that overruns the array, before opened is set,
        // so a close after a failed open reports nothing.
        if (readPosition > data.length || bytesRemaining < 0 || readPosition + bytesRemaining > data.length) {
            throw new IOException("Unsatisfiable range " + readPosition + "+" + bytesRemaining + " of " + data.length);
        }
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        // A zero-length request returns 0 even when the data is exhausted.
        if (readLength == 0) {
            return 0;
        }
        // Signals the end only once every requested byte has been handed out.
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        // Copies at most what is left: with 800 remaining and a 4096-byte request, 800 bytes are
        // returned and the next call reports end of input.
        int length = Math.min(readLength, bytesRemaining);
        System.arraycopy(data, readPosition, buffer, offset, length);
        readPosition += length;
        bytesRemaining -= length;
        bytesTransferred(length);
        return length;
    }

    @Override
    public Uri getUri() {
        return URI;
    }

    @Override
    public void close() {
        // The flag keeps repeated or unopened closes from reporting a second transfer end.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }
}
