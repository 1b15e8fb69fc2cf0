// Stand-in for Chivox's AIRecorder (not served by any registry): records 16 kHz mono 16-bit audio from the microphone into a WAV file and hands each chunk on.
package com.chivox;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

public class AIRecorder {
    private static final int RATE = 16000;
    private volatile boolean running;
    private Thread thread;

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts recording to path; returns 0, or -1 when the microphone cannot be opened. Then the
     * callback hears onStarted and onStopped with no data between, so a listener sees an empty recording.
     */
    public int start(final String path, final Callback callback) {
        if (running) {
            return -1;
        }
        final int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (RuntimeException e) {
            callback.onStarted();
            callback.onStopped();
            return -1;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            callback.onStarted();
            callback.onStopped();
            return -1;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long total = 0;
                try (RandomAccessFile wav = new RandomAccessFile(path, "rw")) {
                    wav.setLength(0);
                    wav.write(new byte[44]);
                    record.startRecording();
                    callback.onStarted();
                    byte[] buffer = new byte[size];
                    while (running) {
                        int n = record.read(buffer, 0, buffer.length);
                        if (n < 0) {
                            break;
                        }
                        if (n > 0) {
                            wav.write(buffer, 0, n);
                            total += n;
                            callback.onData(buffer, n);
                        }
                    }
                    wav.seek(0);
                    wav.write(wavHeader(total));
                } catch (IOException | RuntimeException e) {
                    // the file or the microphone failed; what was written stays
                } finally {
                    running = false;
                    try {
                        record.stop();
                    } catch (RuntimeException e) {
                        // never started
                    }
                    record.release();
                    callback.onStopped();
                }
            }
        }, "AIRecorder");
        thread.start();
        return 0;
    }

    /** Stops recording; the callback hears onStopped once the file is complete. */
    public void stop() {
        running = false;
    }

    private static byte[] wavHeader(long dataBytes) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataBytes);
        return b.array();
    }

    public interface Callback {
        void onStarted();

        void onStopped();

        void onData(byte[] buffer, int size);
    }
}
