import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: does the APICloud engine's part for one module. Under Robolectric, on the main
 * thread, it builds an Activity, a UZWebView on it and the module named on the command line, then
 * reads standard input, one call a line ({@code startRecord {"savePath":"fs://a.mp3"}}), and calls
 * jsmethod_<name> on a bridge thread while the main looper keeps running. Every callback is
 * printed as one line: the method, ret or err, the JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleHost {

    /**
     * The module class name travels in a system property because JUnitCore builds the test class
     * itself and passes it no arguments. The exit status is 1 when host fails.
     */
    public static void main(String[] args) {
        System.setProperty("modulehost.module", args[0]);
        System.exit(new JUnitCore().run(ModuleHost.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void host() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The microphone source is set before the module exists, so any recording the module
        // starts reads from the WAV file.
        if (System.getProperty("microphone") != null) {
            registerMicrophone(System.getProperty("microphone"));
        }
        // An err whose length() is 0 is left off the line, which leaves "method err ret".
        UZWebView webView = new UZWebView(activity, (method, ret, err) -> System.out.println(err == null
                ? method + " ret " + ret : method + " err " + ret + (err.length() > 0 ? " " + err : "")));
        // The module class needs a public constructor that takes the UZWebView.
        Object module = Class.forName(System.getProperty("modulehost.module"))
                .getConstructor(UZWebView.class).newInstance(webView);
        // A single bridge thread runs the calls one at a time in input order, so a call never
        // starts before the previous one returns.
        ExecutorService bridge = Executors.newSingleThreadExecutor();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isBlank()) {
                        String call = line.trim();
                        bridge.execute(() -> call(webView, module, call));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shutting down at end of input still lets queued calls finish, and the wait loop
            // below ends only after they have.
            bridge.shutdown();
        });
        reader.start();
        // Each pass advances the main looper's clock by 10 ms and sleeps as long in real time, so
        // posted callbacks and delayed messages run while bridge calls block.
        while (!bridge.isTerminated()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Runs whatever the last call posted after the bridge finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(UZWebView webView, Object module, String line) {
        // The name runs up to the first space and the rest is the JSON params. A line with no
        // space gets {}.
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        try {
            JSONObject params = new JSONObject(space < 0 ? "{}" : line.substring(space + 1));
            UZModuleContext context = new UZModuleContext(webView, name, params);
            // Any call with a string path has its MP3 duration registered first, so the retriever
            // reflects the file as it is now.
            if (params.opt("path") instanceof String) {
                registerDuration(context.makeRealPath(params.getString("path")));
            }
            // A missing jsmethod_ method throws NoSuchMethodException, which the second catch
            // reports. Exceptions from the method itself arrive wrapped and are unwrapped here.
            module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
        } catch (InvocationTargetException e) {
            System.err.println(name + ": " + e.getCause());
            e.getCause().printStackTrace();
        } catch (Exception e) {
            System.err.println(name + ": " + e);
        }
    }

    /**
     * The device's microphone: hands the samples of a WAV file of 16-bit mono PCM at 44100 Hz to
     * the recording in turn, then zeros once they run out.
     */
    private static void registerMicrophone(String path) throws Exception {
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
        // Skips the 12-byte RIFF header. Each chunk has an 8-byte id and size, and its body is
        // padded to an even length: a size of 17 skips 8 + 18 bytes. If there is no data chunk,
        // getInt throws IndexOutOfBoundsException.
        int at = 12;
        while (wav.getInt(at) != 0x61746164) { // the "data" chunk
            at += 8 + ((wav.getInt(at + 4) + 1) & ~1);
        }
        // The declared data size is clipped to the end of the file, and the samples start after
        // the 8-byte chunk header.
        wav.limit(Math.min(wav.capacity(), at + 8 + wav.getInt(at + 4))).position(at + 8);
        // The slice does not keep the byte order, so it is set again.
        ShortBuffer samples = wav.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public synchronized int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                // Every read reports the full size. Past the end of the data the rest is
                // zero-filled, so a read never comes back short.
                int read = Math.min(size, samples.remaining());
                samples.get(audioData, offset, read);
                Arrays.fill(audioData, offset + read, offset + size, (short) 0);
                return size;
            }
        });
    }

    /**
     * MPEG-1 Layer III bitrates in kbps by their 4-bit index. Index 0 (free format) and index 15
     * map to 0, which counts as no header.
     */
    private static final int[] BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};

    /**
     * Index 3 is reserved and is skipped below.
     */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    /**
     * The device's media framework: tells Robolectric's MediaMetadataRetriever the duration of an
     * MPEG-1 Layer III file, counted from its frame headers; a path to no file fails as a data source.
     * What it was told for an earlier call is forgotten first, as the file may have come since.
     */
    private static void registerDuration(String path) throws Exception {
        // Forgets metadata and exceptions from earlier calls.
        ShadowMediaMetadataRetriever.reset();
        File file = new File(path);
        if (!file.exists()) {
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), new IllegalArgumentException(path + " is no file"));
        }
        // For a directory, nothing is registered.
        if (!file.isFile()) {
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        long samples = 0;
        int sampleRate = 0;
        // Scans byte by byte until a header matches, then jumps a whole frame.
        for (int i = 0; i + 4 <= data.length; ) {
            int header = ((data[i] & 0xff) << 24) | ((data[i + 1] & 0xff) << 16) | ((data[i + 2] & 0xff) << 8) | (data[i + 3] & 0xff);
            // The mask checks 11 sync bits, MPEG-1 and Layer III, and ignores the protection bit.
            int bitrate = (header & 0xfffe0000) != 0xfffa0000 ? 0 : BITRATES[(header >>> 12) & 0xf];
            int rateIndex = (header >>> 10) & 3;
            if (bitrate == 0 || rateIndex == 3) {
                i++;
                continue;
            }
            sampleRate = SAMPLE_RATES[rateIndex];
            // Each MPEG-1 Layer III frame holds 1152 samples.
            samples += 1152;
            // The frame length is 144000 × kbps / rate plus the padding bit. For example, 128 kbps
            // at 44100 Hz gives 417 or 418 bytes.
            i += 144000 * bitrate / sampleRate + ((header >>> 9) & 1);
        }
        // The duration is registered only when a frame was found, using the rate of the last
        // frame. For example, 100 frames at 44100 Hz give 115200 × 1000 / 44100 = 2612 ms.
        if (sampleRate > 0) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(samples * 1000 / sampleRate));
        }
    }
}
