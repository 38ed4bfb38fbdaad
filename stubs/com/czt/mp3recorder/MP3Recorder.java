/*
 * Stand-in for com.czt.mp3recorder.MP3Recorder, which is not served: it records 16-bit mono PCM
 * from android.media.AudioRecord on its own thread until stop(), works out the volume of each
 * buffer, and encodes the samples into an MP3 file with jump3r's LAME encoder.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 44100;

    /** Samples read at a time: 0.1 s of sound. */
    private static final int BUFFER_SAMPLES = SAMPLE_RATE / 10;

    public interface OnVolumeListener {
        void onVolume(int volume);
    }

    private final File recordFile;

    private volatile boolean recording;

    private volatile int realVolume;

    private volatile OnVolumeListener volumeListener;

    private Thread recordThread;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        final OutputStream out = new FileOutputStream(recordFile);
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBuffer, BUFFER_SAMPLES * 2));
        final LameEncoder encoder = new LameEncoder(
                new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                128, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        audioRecord.startRecording();
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioRecord, encoder, out);
            }
        }, "MP3Recorder");
        recordThread.start();
    }

    public void stop() {
        recording = false;
        Thread thread = recordThread;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }

    /** The root mean square of the last buffer's samples. */
    public int getRealVolume() {
        return realVolume;
    }

    public void setOnVolumeListener(OnVolumeListener listener) {
        this.volumeListener = listener;
    }

    private void record(AudioRecord audioRecord, LameEncoder encoder, OutputStream out) {
        short[] samples = new short[BUFFER_SAMPLES];
        byte[] pcm = new byte[BUFFER_SAMPLES * 2];
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        try {
            while (recording) {
                int read = audioRecord.read(samples, 0, samples.length);
                if (read <= 0) {
                    continue;
                }
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (long) samples[i] * samples[i];
                    pcm[2 * i] = (byte) samples[i];
                    pcm[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                realVolume = (int) Math.sqrt((double) sum / read);
                OnVolumeListener listener = volumeListener;
                if (listener != null) {
                    listener.onVolume(realVolume);
                }
                int encoded = encoder.encodeBuffer(pcm, 0, read * 2, mp3);
                out.write(mp3, 0, encoded);
                // A microphone gives its samples in real time: keep the pace of one.
                Thread.sleep(read * 1000L / SAMPLE_RATE);
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            encoder.close();
            audioRecord.stop();
            audioRecord.release();
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
