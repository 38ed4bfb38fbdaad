/*
 * Exercises AudioRecorder's bridge methods under Robolectric. Each test builds a fresh UZWebView
 * whose callback records every answer, calls jsmethod_* with a UZModuleContext made from JSON, and
 * then checks the latest answer for that method. Audio input and media metadata come from
 * Robolectric's ShadowAudioRecord and ShadowMediaMetadataRetriever, which the tests set up before
 * the calls that read them.
 */
package com.dorrobex.audiorecorderlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    /** Each callback as [method, ret, err]. */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    private UZWebView webView;

    private AudioRecorder recorder;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Callbacks are stored as [method, ret, err] in arrival order; CopyOnWriteArrayList lets
        // an append happen during a read without ConcurrentModificationException.
        webView = new UZWebView(activity, (method, ret, err) -> calls.add(new Object[] {method, ret, err}));
        recorder = new AudioRecorder(webView);
    }

    private UZModuleContext call(String method, String params) throws Exception {
        return new UZModuleContext(webView, method, new JSONObject(params));
    }

    /**
     * Walks backwards so the newest answer for method wins, and returns only ret; null means the
     * method never called back.
     */
    private JSONObject last(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(method)) {
                return (JSONObject) calls.get(i)[1];
            }
        }
        return null;
    }

    @Test
    public void startThenStopRecordWritesMp3Frames() throws Exception {
        recorder.jsmethod_startRecord(call("startRecord", "{\"savePath\":\"fs://a.mp3\"}"));
        assertTrue(last("startRecord").getBoolean("status"));
        // Gives the recording time to capture and encode some audio before it is stopped.
        Thread.sleep(300);
        recorder.jsmethod_stopRecord(call("stopRecord", "{}"));
        File mp3 = new File(last("stopRecord").getString("mp3Path"));
        assertEquals("a.mp3", mp3.getName());
        byte[] data = Files.readAllBytes(mp3.toPath());
        assertTrue(data.length > 100);
        // An MPEG audio frame begins with 11 set sync bits: the whole first byte and the top three
        // bits of the second.
        assertEquals((byte) 0xff, data[0]);
        assertEquals(0xe0, data[1] & 0xe0);
    }

    @Test
    public void startRecordAgainStopsTheFirstRecording() throws Exception {
        recorder.jsmethod_startRecord(call("startRecord", "{\"savePath\":\"fs://first.mp3\"}"));
        // The second start comes while the first recording is still running; afterwards no live
        // thread named "MP3Recorder" may remain.
        recorder.jsmethod_startRecord(call("startRecord", "{\"savePath\":\"fs://second.mp3\"}"));
        recorder.jsmethod_stopRecord(call("stopRecord", "{}"));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertFalse(thread.getName().equals("MP3Recorder") && thread.isAlive());
        }
    }

    @Test
    public void volumeIsReportedWhileRecording() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    // Every sample has magnitude 1000 with alternating sign, and the test expects
                    // 1000 from both getVolume and the volume listener.
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? 1000 : -1000);
                }
                return sizeInShorts;
            }
        });
        recorder.jsmethod_startRecord(call("startRecord", "{\"savePath\":\"fs://v.mp3\"}"));
        recorder.jsmethod_addVolumeListener(call("addVolumeListener", "{}"));
        Thread.sleep(400);
        recorder.jsmethod_getVolume(call("getVolume", "{}"));
        recorder.jsmethod_stopRecord(call("stopRecord", "{}"));
        // The source is a static Robolectric setting, cleared here so it does not feed later
        // tests.
        ShadowAudioRecord.clearSource();
        assertEquals(1000, last("getVolume").getInt("volume"));
        assertNotNull(last("addVolumeListener"));
        assertEquals(1000, last("addVolumeListener").getInt("volume"));
    }

    @Test
    public void getAttrGivesDurationAndLength() throws Exception {
        UZModuleContext context = call("getAttr", "{\"path\":\"fs://b.mp3\"}");
        String path = context.makeRealPath("fs://b.mp3");
        // 1234 zero bytes set the length to expect, while the duration comes only from the
        // metadata registered next, not from the file content.
        Files.write(new File(path).toPath(), new byte[1234]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2500");
        recorder.jsmethod_getAttr(context);
        assertEquals(2500, last("getAttr").getLong("duration"));
        assertEquals(1234, last("getAttr").getLong("length"));
        UZModuleContext missing = call("getAttr", "{\"path\":\"fs://none.mp3\"}");
        // The missing file is made to fail as a data source, and getAttr must then answer with
        // status false.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(missing.makeRealPath("fs://none.mp3")), new IllegalArgumentException());
        recorder.jsmethod_getAttr(missing);
        assertFalse(last("getAttr").getBoolean("status"));
    }

    @Test
    public void clearCacheEmptiesTheFolder() throws Exception {
        UZModuleContext context = call("clearCache", "{\"path\":\"cache://audio\"}");
        File folder = new File(context.makeRealPath("cache://audio"));
        // A nested folder checks that deletion reaches below the top level.
        new File(folder, "sub").mkdirs();
        Files.write(new File(folder, "x.mp3").toPath(), new byte[10]);
        Files.write(new File(folder, "sub/y.mp3").toPath(), new byte[10]);
        recorder.jsmethod_clearCache(context);
        // The folder itself must survive, with no entries left.
        assertTrue(folder.isDirectory());
        assertArrayEquals(new String[0], folder.list());
    }

    @Test
    public void startRecordOntoUnwritablePathAnswersError() throws Exception {
        recorder.jsmethod_startRecord(call("startRecord", "{\"savePath\":\"fs://missing/dir/a.mp3\"}"));
        // The last callback is read directly because its err, at index 2, carries the code -1.
        Object[] answer = calls.get(calls.size() - 1);
        assertFalse(((JSONObject) answer[1]).getBoolean("status"));
        assertEquals(-1, ((JSONObject) answer[2]).getInt("code"));
    }
}
